/*
 * Holds the seven views of one redeem history row, so an adapter looks them up once and then only
 * sets the method image, amount, date, status and title on them. rl1 and llStatus keep the names
 * of their layout ids.
 */
package bindings;

// Views of layout/layout_redeem_history.xml, found by the adapter that builds it.

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class LayoutRedeemHistoryBinding {
    public final ImageView imgMethod;
    public final LinearLayout llStatus;
    public final TextView rAmount;
    public final TextView rDate;
    public final TextView rStatus;
    public final TextView rTitle;
    public final RelativeLayout rl1;

    public LayoutRedeemHistoryBinding(ImageView imgMethod, LinearLayout llStatus, TextView rAmount, TextView rDate, TextView rStatus, TextView rTitle, RelativeLayout rl1) {
        this.imgMethod = imgMethod;
        this.llStatus = llStatus;
        this.rAmount = rAmount;
        this.rDate = rDate;
        this.rStatus = rStatus;
        this.rTitle = rTitle;
        this.rl1 = rl1;
    }
}
