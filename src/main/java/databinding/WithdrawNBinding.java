/*
 * Binds the withdrawal screen's views: inflate creates the layout and passes it to bind, which
 * requires a ScrollView root and looks up each child once into final fields.
 */
package databinding;

// View binding of layout/withdraw_n.xml.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellanor.speedmine.R;

public final class WithdrawNBinding {
    public final ScrollView root;
    public final View btnWithdraw;
    public final View nav;
    public final Spinner selectCoin;
    public final TextView btcTotalBalance;
    public final ImageView bitImage;
    public final TextView nameCur;
    public final EditText withdrawSatoshi;
    public final TextView minimumSatoshi;

    private WithdrawNBinding(ScrollView root) {
        this.root = root;
        // btnWithdraw and nav are plain View, so a click listener can be set on them without
        // casting, but no Button-specific methods are available.
        this.btnWithdraw = root.findViewById(R.id.btn_withdraw);
        this.nav = root.findViewById(R.id.nav);
        this.selectCoin = root.findViewById(R.id.select_coin);
        this.btcTotalBalance = root.findViewById(R.id.btc_total_balance);
        this.bitImage = root.findViewById(R.id.bit_image);
        this.nameCur = root.findViewById(R.id.name_cur);
        this.withdrawSatoshi = root.findViewById(R.id.withdraw_satoshi);
        this.minimumSatoshi = root.findViewById(R.id.minimum_satoshi);
    }

    public ScrollView getRoot() {
        return root;
    }

    public static WithdrawNBinding bind(View view) {
        return new WithdrawNBinding((ScrollView) view);
    }

    public static WithdrawNBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a non-null parent, LayoutInflater returns the parent, not
        // the new layout, so bind then casts and searches the parent instead.
        return bind(inflater.inflate(R.layout.withdraw_n, parent, attachToParent));
    }
}
