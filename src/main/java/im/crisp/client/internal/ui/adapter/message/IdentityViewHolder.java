package im.crisp.client.internal.ui.adapter.message;

// C4: the identity message row (email or phone, avatar).

import android.view.View;

import im.crisp.client.internal.model.avatar.AvatarUpdate;
import im.crisp.client.internal.model.content.PickerMessageContent;

class IdentityViewHolder extends MessageRowViewHolder {

    IdentityViewHolder(View itemView) {
        super(itemView);
    }

    void bind(PickerMessageContent content, long messageId) {
    }

    void applyAvatarUpdate(AvatarUpdate update) {
    }
}
