package bindings;

// Views of layout/item_offer.xml, found by the adapter that builds it.

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemOfferBinding {
    public final RelativeLayout rootView;
    public final TextView txt;

    public ItemOfferBinding(RelativeLayout rootView, TextView txt) {
        this.rootView = rootView;
        this.txt = txt;
    }
}
