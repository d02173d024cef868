/*
 * Casts the given view to LinearLayout in bind and looks up three TextViews under it once, in the
 * private constructor.
 */
package dialogbinding;

// View binding of layout/dialog_upgrade.xml.

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellanor.speedmine.R;

public final class DialogUpgradeBinding {
    public final LinearLayout root;
    public final TextView txtMessage;
    public final TextView txtSecondary;
    public final TextView txtOk;

    private DialogUpgradeBinding(LinearLayout root) {
        this.root = root;
        this.txtMessage = root.findViewById(R.id.txt_message);
        this.txtSecondary = root.findViewById(R.id.txt_secondary);
        this.txtOk = root.findViewById(R.id.txt_ok);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DialogUpgradeBinding bind(View view) {
        // A root that is not a LinearLayout throws ClassCastException here.
        return new DialogUpgradeBinding((LinearLayout) view);
    }
}
