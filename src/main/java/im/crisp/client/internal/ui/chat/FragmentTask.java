/*
 * Defers a header or footer update of a ChatFragment as a Runnable, with the part chosen by an int
 * code fixed at construction.
 */
package im.crisp.client.internal.ui.chat;

import androidx.annotation.NonNull;

public final class FragmentTask implements Runnable {

    @NonNull
    private final ChatFragment fragment;

    private final int type;

    public FragmentTask(@NonNull final ChatFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Only 0 updates the header. Every other value, negatives included, updates the footer.
        switch (this.type) {
            case 0:
                ChatFragmentListener.updateHeader(this.fragment);
                break;
            default:
                ChatFragmentListener.updateFooter(this.fragment);
                break;
        }
    }
}
