/*
 * Groups nine already-found views of one list row into final fields, so the code that fills the
 * row reaches each one by name without searching the layout again.
 */
package databinding;

// Views of layout/fragment_list_n.xml, found by the adapter that builds it.

import android.widget.ImageView;
import android.widget.TextView;

public final class FragmentListNBinding {
    public final TextView active;
    public final TextView bal;
    public final ImageView bigicon;
    public final TextView duration;
    public final TextView expiry;
    public final TextView minWithdrawal;
    public final TextView plan;
    public final TextView speed;
    public final TextView txtPayout;

    /**
     * Eight of the nine parameters are TextViews, so swapping two arguments still compiles, and
     * callers must pass them in this declared order.
     */
    public FragmentListNBinding(TextView active, TextView bal, ImageView bigicon, TextView duration, TextView expiry, TextView minWithdrawal, TextView plan, TextView speed, TextView txtPayout) {
        this.active = active;
        this.bal = bal;
        this.bigicon = bigicon;
        this.duration = duration;
        this.expiry = expiry;
        this.minWithdrawal = minWithdrawal;
        this.plan = plan;
        this.speed = speed;
        this.txtPayout = txtPayout;
    }
}
