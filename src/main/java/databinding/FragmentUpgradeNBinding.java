/*
 * Wraps an inflated ScrollView and looks up each named child once, in the private constructor,
 * keeping the results in final fields for the screen's code. The only way to build one is bind,
 * which casts the given view to ScrollView. Each lookup searches the whole tree under the root, so
 * an id absent from the layout leaves its field null instead of failing.
 */
package databinding;

// View binding of layout/fragment_upgrade__n.xml.

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanor.speedmine.R;

public final class FragmentUpgradeNBinding {
    public final ScrollView rootView;
    public final Spinner selectCoin;
    public final TextView txtmining;
    public final TextView txtOnmining;
    public final TextView txtOffmining;
    public final TextView liveRate;
    public final TextView txtBt;
    public final TextView status;
    public final TextView currencyName;
    public final TextView dt;
    public final TextView name;
    /**
     * miningSwitch, nav and wallet1 are typed as plain View, so only View methods such as click
     * listeners and visibility are available on them without a cast.
     */
    public final View miningSwitch;
    public final View nav;
    public final View wallet1;
    public final TextView txtt;
    public final TextView txtPayout;
    public final TextView connectionstatus;
    public final ImageView bitimg;
    public final TextView txtminers;
    public final TextView txtservers;
    public final TextView upgradeBal;
    public final RecyclerView upgradeRecycle;

    private FragmentUpgradeNBinding(ScrollView rootView) {
        this.rootView = rootView;
        // findViewById is generic, so each result is cast to the field's type on assignment, and a
        // view of another class under that id throws ClassCastException here.
        this.selectCoin = rootView.findViewById(R.id.select_coin);
        this.txtmining = rootView.findViewById(R.id.txtmining);
        this.txtOnmining = rootView.findViewById(R.id.txt_onmining);
        this.txtOffmining = rootView.findViewById(R.id.txt_offmining);
        this.liveRate = rootView.findViewById(R.id.live_rate);
        this.txtBt = rootView.findViewById(R.id.txt_bt);
        this.status = rootView.findViewById(R.id.status);
        this.currencyName = rootView.findViewById(R.id.currency_name);
        this.dt = rootView.findViewById(R.id.dt);
        this.name = rootView.findViewById(R.id.name);
        this.miningSwitch = rootView.findViewById(R.id.mining_switch);
        this.nav = rootView.findViewById(R.id.nav);
        this.wallet1 = rootView.findViewById(R.id.wallet1);
        this.txtt = rootView.findViewById(R.id.txtt);
        this.txtPayout = rootView.findViewById(R.id.txt_payout);
        this.connectionstatus = rootView.findViewById(R.id.connectionstatus);
        this.bitimg = rootView.findViewById(R.id.bitimg);
        this.txtminers = rootView.findViewById(R.id.txtminers);
        this.txtservers = rootView.findViewById(R.id.txtservers);
        this.upgradeBal = rootView.findViewById(R.id.upgrade_bal);
        this.upgradeRecycle = rootView.findViewById(R.id.upgrade_recycle);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentUpgradeNBinding bind(View view) {
        // A view that is not a ScrollView throws ClassCastException here, and a null view fails at
        // the first lookup in the constructor.
        return new FragmentUpgradeNBinding((ScrollView) view);
    }
}
