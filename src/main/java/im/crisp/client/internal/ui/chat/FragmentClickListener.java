/*
 * Routes view clicks to the button handler of one of two fragment classes, picked by an int code
 * given with the fragment at construction.
 */
package im.crisp.client.internal.ui.chat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class FragmentClickListener implements View.OnClickListener {

    @NonNull
    private final Fragment fragment;

    private final int type;

    public FragmentClickListener(@NonNull Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // Only 0 goes to ChatFragment. Every other value casts the fragment to AttachmentHandler,
        // so the code and the fragment's class must agree or the click throws ClassCastException.
        if (this.type != 0) {
            AttachmentHandler.onButtonClick((AttachmentHandler) this.fragment, v);
        } else {
            ChatFragment.onButtonClick((ChatFragment) this.fragment, v);
        }
    }
}
