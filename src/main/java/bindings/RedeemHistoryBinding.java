package bindings;

// Views of layout/redeem_history.xml, found by the adapter that builds it.

import android.widget.TextView;

public final class RedeemHistoryBinding {
    public final TextView rAmount;
    public final TextView rDate;
    public final TextView rTitle;

    public RedeemHistoryBinding(TextView rAmount, TextView rDate, TextView rTitle) {
        this.rAmount = rAmount;
        this.rDate = rDate;
        this.rTitle = rTitle;
    }
}
