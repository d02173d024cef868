/*
 * Holds the root row and the three text views of one refund list item, so an adapter can fill the
 * date, id and reason without repeated view lookups.
 */
package bindings;

// Views of layout/item_refund.xml, found by the adapter that builds it.

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemRefundBinding {
    public final LinearLayout mainRefundList;
    public final TextView oDate;
    public final TextView oId;
    public final TextView reason;

    public ItemRefundBinding(LinearLayout mainRefundList, TextView oDate, TextView oId, TextView reason) {
        this.mainRefundList = mainRefundList;
        this.oDate = oDate;
        this.oId = oId;
        this.reason = reason;
    }
}
