/*
 * Base holder for message rows: it finds the shared row views, and the list adapter calls it to
 * set alignment, avatar, grouping margin and the read, sending and error indicators. The error
 * retry label is passed through TextFormatter once, when the holder is built.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.model.MessageSender;
import im.crisp.client.internal.loader.AvatarLoader;
import im.crisp.client.internal.utils.TextFormatter;
import im.crisp.client.internal.utils.ViewUtils;

class MessageRowViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView avatar;
    public final View content;
    private final LinearLayout messageLine;
    private final FrameLayout statusFrame;
    private final LinearLayout readStatus;
    private final LinearLayout errorStatus;
    private boolean rightAligned;

    public MessageRowViewHolder(@NonNull View itemView) {
        super(itemView);
        this.messageLine = itemView.findViewById(R.id.crisp_message_line);
        this.avatar = itemView.findViewById(R.id.crisp_message_avatar);
        this.content = itemView.findViewById(R.id.crisp_message_content);
        this.statusFrame = itemView.findViewById(R.id.crisp_message_status);
        this.readStatus = itemView.findViewById(R.id.crisp_message_status_read);
        this.errorStatus = itemView.findViewById(R.id.crisp_message_status_error);
        AppCompatTextView errorRetryText = itemView.findViewById(R.id.crisp_message_status_error_retry);

        errorRetryText.setText(TextFormatter.format(errorRetryText.getText().toString()));
    }

    /**
     * The first flag wins: when it is set, the read view shows, the error view hides, and the
     * frame shows only if showSending is set. Otherwise everything hides unless an error is to
     * show on a row that is not hidden, in which case the error view shows inside the frame. For
     * example, (false, false, true, false) shows the error, while (false, false, true, true) shows
     * nothing.
     */
    public final void applyStatusVisibility(boolean showDelivered, boolean showSending, boolean showError, boolean hidden) {
        if (showDelivered) {
            this.readStatus.setVisibility(View.VISIBLE);
            this.errorStatus.setVisibility(View.GONE);
            this.statusFrame.setVisibility(showSending ? View.VISIBLE : View.GONE);
        } else if (!showError || hidden) {
            this.readStatus.setVisibility(View.GONE);
            this.errorStatus.setVisibility(View.GONE);
            this.statusFrame.setVisibility(View.GONE);
        } else {
            this.errorStatus.setVisibility(View.VISIBLE);
            this.readStatus.setVisibility(View.GONE);
            this.statusFrame.setVisibility(View.VISIBLE);
        }
    }

    public final void bindAvatar(MessageSender sender) {
        // Asks AvatarLoader to fill the avatar view at 32dp converted to pixels.
        int size = (int) ViewUtils.dpToPx(32);
        AvatarLoader.getInstance().load(this.avatar, size, sender);
    }

    /**
     * Passes false for both read flags, so only the error state or nothing at all can show.
     */
    public final void setStatus(boolean hasFailed, boolean hidden) {
        applyStatusVisibility(false, false, hasFailed, hidden);
    }

    public void setRightAligned(boolean rightAligned) {
        this.rightAligned = rightAligned;
        int horizontal = rightAligned ? Gravity.END : Gravity.START;
        this.messageLine.setGravity(Gravity.BOTTOM | horizontal);
        // INVISIBLE rather than GONE keeps the avatar's space in the row.
        this.avatar.setVisibility(rightAligned ? View.INVISIBLE : View.VISIBLE);
    }

    public void setAvatarVisible(boolean visible) {
        // Right-aligned rows never show the avatar, whatever the flag says.
        this.avatar.setVisibility(visible && !this.rightAligned ? View.VISIBLE : View.INVISIBLE);
    }

    public void setGrouped(boolean grouped) {
        // Assumes the content's parent is a LinearLayout; only the top margin changes and the
        // other margins are kept.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.content.getLayoutParams();
        // Ungrouped rows pull the content up by 8dp
        int topMargin = grouped ? 0 : (int) ViewUtils.dpToPx(-8);
        params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin);
        this.content.setLayoutParams(params);
        this.messageLine.invalidate();
    }
}
