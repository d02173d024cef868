/*
 * Shows the identity question and its options in a vertical list. Picking an option marks it
 * selected on the message content and changes the chat composer's hint. ChatFragment's send button
 * then finds that selected option and sends the typed text as the answer through setIdentity. An
 * avatar update puts a coloured circle in the avatar slot and loads the visitor's avatar from the
 * update's URL over it.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.loader.AvatarLoader;
import im.crisp.client.internal.model.avatar.AvatarUpdate;
import im.crisp.client.internal.model.content.PickerMessageContent;
import im.crisp.client.internal.utils.RoundedDrawable;
import im.crisp.client.internal.utils.Theme;

/**
 * The identity message: how the visitor wants to be reached (email or phone), and their avatar
 * once the chat knows them.
 */
class IdentityViewHolder extends MessageRowViewHolder {
    private final TextView text;
    private final RecyclerView options;
    private final ImageView visitorAvatar;

    IdentityViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.crisp_text_identity);
        options = itemView.findViewById(R.id.crisp_recycler_identity);
        visitorAvatar = itemView.findViewById(R.id.crisp_image_identity_avatar);
        // A RecyclerView lays out nothing without a layout manager; it is set once here, since
        // bind only swaps the adapter.
        options.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    void bind(PickerMessageContent content, long messageId) {
        text.setText(content.getText());
        options.setAdapter(new PickerAdapter(content.getOptions(), option -> {
            content.select(option);
            // The composer is not inside this row, so it is searched from the window's root view;
            // it may be absent, hence the null check.
            EditText composer = itemView.getRootView().findViewById(R.id.crisp_edit_composer);
            if (composer != null) {
                // Locale.ROOT keeps lowercasing independent of the device language: a label Email
                // gives the hint Your email.
                composer.setHint("Your " + option.getLabel().toLowerCase(java.util.Locale.ROOT));
            }
            ((PickerAdapter) options.getAdapter()).refreshIdentity();
        }));
    }

    void applyAvatarUpdate(AvatarUpdate update) {
        // The 32 dp circle in the theme's shade shows until the loader puts the avatar in its
        // place.
        visitorAvatar.setImageDrawable(new RoundedDrawable(Theme.Palette.getThemeColor().getShade600(), 32));
        AvatarLoader.getInstance().load(visitorAvatar, update.getUrl());
        visitorAvatar.setVisibility(View.VISIBLE);
    }
}
