package im.crisp.client.internal.data;

// C3: the website's contact channels shown as buttons.

import android.app.Activity;

public final class ChannelData {
    private ChannelData() {
    }

    public enum ChannelType {
        HELPDESK, EMAIL, PHONE, MESSENGER, WHATSAPP
    }

    /** One contact channel. */
    public static final class Channel {
        private final ChannelType type;
        private final String target;

        public Channel(ChannelType type, String target) {
            this.type = type;
            this.target = target;
        }

        public ChannelType getType() {
            return type;
        }

        public int getIconRes() {
            return 0;
        }

        public void open(Activity activity) {
        }
    }
}
