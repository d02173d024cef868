/*
 * Sends a view click either to AttachmentHandler's action handler or to ShareFragment's button
 * handler, depending on the code stored with the fragment.
 */
package im.crisp.client.internal.ui.chat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class FragmentClickTask implements View.OnClickListener {

    @NonNull
    private final Fragment fragment;

    private final int type;

    public FragmentClickTask(@NonNull Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // Here 0 selects AttachmentHandler and any non-zero code selects ShareFragment, the
        // reverse of FragmentClickListener, so the same number means different things in the two
        // classes.
        if (this.type != 0) {
            ShareFragment.onButtonClick((ShareFragment) this.fragment, v);
        } else {
            AttachmentHandler.onActionClick((AttachmentHandler) this.fragment, v);
        }
    }
}
