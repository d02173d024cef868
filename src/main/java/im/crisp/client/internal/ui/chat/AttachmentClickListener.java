/*
 * Turns clicks on a view into calls to ChatFragment.onAttachmentClick, passing the attachment and
 * context fixed when the listener was built along with the view that was clicked.
 */
package im.crisp.client.internal.ui.chat;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import im.crisp.client.internal.model.attachment.Attachment;

/**
 * One instance serves one attachment. Attach a new listener to each view that shows a different
 * attachment.
 */
public final class AttachmentClickListener implements View.OnClickListener {

    @NonNull
    private final Attachment attachment;

    @NonNull
    private final Context context;

    public AttachmentClickListener(@NonNull final Context context, @NonNull final Attachment attachment) {
        this.attachment = attachment;
        this.context = context;
    }

    @Override
    public final void onClick(final View v) {
        ChatFragment.onAttachmentClick(this.attachment, this.context, v);
    }
}
