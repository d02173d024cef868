/*
 * Fills one operator cell either with an avatar image or with round, theme-colored text showing a
 * count. Each mode hides the other view.
 */
package im.crisp.client.internal.ui.adapter.avatar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.loader.AvatarLoader;
import im.crisp.client.internal.model.MessageSender;
import im.crisp.client.internal.utils.RoundedDrawable;
import im.crisp.client.internal.utils.Theme;
import im.crisp.client.internal.utils.ViewUtils;

final class OperatorViewHolder extends RecyclerView.ViewHolder {
    private final AppCompatImageView avatarView;
    private final AppCompatTextView moreText;

    public OperatorViewHolder(final View view) {
        super(view);
        this.avatarView = view.findViewById(R.id.crisp_image_operator);
        this.moreText = view.findViewById(R.id.crisp_text_more);
    }

    public final void showCount(final int count) {
        // Both modes set both visibilities, because a recycled holder may last have shown the
        // other mode.
        this.avatarView.setVisibility(View.GONE);
        this.moreText.setVisibility(View.VISIBLE);
        // The full count followed by a plus sign, so 7 becomes "7+".
        this.moreText.setText(String.format("%s+", count));
        // A new rounded background in the current theme shade is built on every call, so a theme
        // change shows on the next bind.
        this.moreText.setBackgroundDrawable(new RoundedDrawable(Theme.Palette.getThemeColor().getShade600(), 32));
    }

    public final void showOperator(@NonNull final MessageSender operator) {
        this.moreText.setVisibility(View.GONE);
        this.avatarView.setVisibility(View.VISIBLE);
        AvatarLoader.getInstance().load(this.avatarView, (int) ViewUtils.dpToPx(32), operator);
    }
}
