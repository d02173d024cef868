/*
 * Binds one channel to a round icon button. It sets the icon, makes the button a square with side
 * margins, and tints icon and background from the theme for the pressed and normal states. It then
 * installs a ChannelClickListener, whose click goes through handleClick to open the channel.
 * Helpdesk channels get extra trailing space and swapped colors.
 */
package im.crisp.client.internal.ui.adapter.avatar;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.Crisp;
import im.crisp.client.R;
import im.crisp.client.internal.data.ChannelData.Channel;
import im.crisp.client.internal.data.ChannelData.ChannelType;
import im.crisp.client.internal.utils.RoundedDrawable;
import im.crisp.client.internal.utils.Theme;
import im.crisp.client.internal.utils.ViewUtils;

import androidx.core.view.ViewCompat;

final class ChannelViewHolder extends RecyclerView.ViewHolder {

    private static final int PADDING = 4;
    private static final int ICON_SIZE = 30;
    private static final int MARGIN = 6;
    private final AppCompatImageButton button;

    public ChannelViewHolder(final View view) {
        super(view);
        this.button = view.findViewById(R.id.crisp_image_channel);
    }

    private static void selectChannel(@NonNull final Channel channel, @NonNull final Activity activity, final View view) {
        channel.open(activity);
    }

    private void applyMargins(final boolean helpdesk) {
        final int iconSize = (int) ViewUtils.dpToPx(ICON_SIZE),
                margin = (int) ViewUtils.dpToPx(MARGIN),
                padding = (int) ViewUtils.dpToPx(helpdesk ? PADDING : 0);
        // The button is a square of ICON_SIZE dp. A helpdesk button gets 6 dp before it and 4 dp
        // after it; any other button gets 6 dp before it and none after.
        final ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(iconSize, iconSize);
        // In right-to-left layouts the leading side is the right one, so the two horizontal
        // margins swap places.
        if (ViewUtils.isRtl()) {
            lp.setMargins(padding, 0, margin, 0);
        } else {
            lp.setMargins(margin, 0, padding, 0);
        }
        button.setLayoutParams(lp);
    }

    public static void handleClick(@NonNull Channel channel, @NonNull Activity activity, View view) {
        selectChannel(channel, activity, view);
    }

    public final void bind(@NonNull final Activity activity, @NonNull final Channel channel) {
        // A zero resource id skips the call and leaves the button's current image in place.
        if (channel.getIconRes() != 0)
            button.setImageResource(channel.getIconRes());
        applyMargins(channel.getType() == ChannelType.HELPDESK);
        // Without a context no color can be read, so tinting is skipped; the click listener below
        // is still set.
        final Context context = Crisp.getContext();
        if (context != null) {
            final int white = context.getResources().getColor(R.color.crisp_white_regular);
            final int shade600 = Theme.Palette.getThemeColor().getShade600();
            // A state list uses its first matching entry, and the empty set matches every state,
            // so the pressed entry must come first.
            final int[][] states = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}};
            button.setBackgroundDrawable(new RoundedDrawable(white, ICON_SIZE));
            final ColorStateList stateForeground, stateBackground;
            // Helpdesk buttons show a theme-colored icon on white and invert while pressed. Other
            // channels show a white icon on the theme color and also invert while pressed.
            if (channel.getType() == ChannelType.HELPDESK) {
                stateForeground = new ColorStateList(states, new int[]{white, shade600});
                stateBackground = new ColorStateList(states, new int[]{shade600, white});
            } else {
                stateForeground = new ColorStateList(states, new int[]{shade600, white});
                stateBackground = new ColorStateList(states, new int[]{white, shade600});
            }
            button.setImageTintList(stateForeground);
            // Applies the background tint list to the button
            ViewCompat.setBackgroundTintList(button, stateBackground);
        }
        // Each bind replaces the previous listener, so a recycled button opens the channel it was
        // bound to last.
        button.setOnClickListener(new ChannelClickListener(activity, channel));
    }
}
