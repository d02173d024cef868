/*
 * Holds direct references to the views of the home fragment layout, looked up once by id when the
 * binding is built. bind takes the inflated root, which must be a ScrollView, and getRoot gives it
 * back for the fragment to return.
 */
package databinding;

// View binding of layout/fragment_home__n.xml.

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mellanor.speedmine.R;

public final class FragmentHomeNBinding {
    /**
     * The view passed to bind. Every other field is found beneath it.
     */
    public final ScrollView root;
    public final Spinner selectCoin;
    public final TextView txtContract;
    public final TextView txtmining;
    public final TextView txtOnmining;
    public final TextView txtOffmining;
    public final TextView liveRate;
    public final TextView txtBt;
    public final TextView status;
    public final TextView currencyName;
    public final TextView dt;
    public final TextView name;
    public final RecyclerView pauoutRecycle;
    public final TextView btcBalance;
    public final TextView bchBalance;
    public final TextView ethBalance;
    /**
     * Typed as plain View, so these three accept whatever widget the layout uses for their ids.
     */
    public final View miningSwitch;
    public final View nav;
    public final View availableBal;
    public final TextView connectionstatus;
    public final TextView plan;
    public final TextView speed;
    public final ProgressBar circularProgressbar;
    public final TextView noHistory;
    public final TextView mainBal;
    public final ImageView bitimg;
    public final TextView txtt;
    public final TextView txtPayout;
    public final TextView txtservers;
    public final TextView txtminers;

    /**
     * Each lookup searches below root only. findViewById returns null for an id not found there,
     * so that field would stay null.
     */
    private FragmentHomeNBinding(ScrollView root) {
        this.root = root;
        this.selectCoin = root.findViewById(R.id.select_coin);
        this.txtContract = root.findViewById(R.id.txt_contract);
        this.txtmining = root.findViewById(R.id.txtmining);
        this.txtOnmining = root.findViewById(R.id.txt_onmining);
        this.txtOffmining = root.findViewById(R.id.txt_offmining);
        this.liveRate = root.findViewById(R.id.live_rate);
        this.txtBt = root.findViewById(R.id.txt_bt);
        this.status = root.findViewById(R.id.status);
        this.currencyName = root.findViewById(R.id.currency_name);
        this.dt = root.findViewById(R.id.dt);
        this.name = root.findViewById(R.id.name);
        this.pauoutRecycle = root.findViewById(R.id.pauout_recycle);
        this.btcBalance = root.findViewById(R.id.btc_balance);
        this.bchBalance = root.findViewById(R.id.bch_balance);
        this.ethBalance = root.findViewById(R.id.eth_balance);
        this.miningSwitch = root.findViewById(R.id.mining_switch);
        this.nav = root.findViewById(R.id.nav);
        this.availableBal = root.findViewById(R.id.available_bal);
        this.connectionstatus = root.findViewById(R.id.connectionstatus);
        this.plan = root.findViewById(R.id.plan);
        this.speed = root.findViewById(R.id.speed);
        this.circularProgressbar = root.findViewById(R.id.circular_progressbar);
        this.noHistory = root.findViewById(R.id.no_history);
        this.mainBal = root.findViewById(R.id.main_bal);
        this.bitimg = root.findViewById(R.id.bitimg);
        this.txtt = root.findViewById(R.id.txtt);
        this.txtPayout = root.findViewById(R.id.txt_payout);
        this.txtservers = root.findViewById(R.id.txtservers);
        this.txtminers = root.findViewById(R.id.txtminers);
    }

    /**
     * Returns the same ScrollView that bind received.
     */
    public ScrollView getRoot() {
        return root;
    }

    /**
     * The cast throws ClassCastException unless the given view is a ScrollView.
     */
    public static FragmentHomeNBinding bind(View view) {
        return new FragmentHomeNBinding((ScrollView) view);
    }
}
