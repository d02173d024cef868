/*
 * Forwards a clicked view to one of three static click handlers. The listener keeps only an int
 * code, so it can be shared by any number of views.
 */
package im.crisp.client.internal.ui.chat;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {

    private final int type;

    public IndexClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(final View v) {
        // Code 0 goes to ChatFragment and 1 to ReplyHandler. Any other value opens the ImageViewer
        // path.
        switch (this.type) {
            case 0:
                ChatFragment.onViewClick(v);
                break;
            case 1:
                ReplyHandler.onViewClick(v);
                break;
            default:
                ImageViewer.onViewClick(v);
                break;
        }
    }
}
