/*
 * Models a contact channel as a type plus a target string and maps the type to an icon and to the
 * intent that opens the target.
 */
package im.crisp.client.internal.data;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import im.crisp.client.R;

/**
 * The website's contact channels, shown as buttons.
 */
public final class ChannelData {
    private ChannelData() {
    }

    public enum ChannelType {
        /**
         * Gson reads these lower-case JSON names into the constants.
         */
        @SerializedName("helpdesk") HELPDESK,
        @SerializedName("email") EMAIL,
        @SerializedName("phone") PHONE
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
            // HELPDESK has no drawable and gets 0.
            return type == ChannelType.EMAIL ? R.drawable.crisp_channel_email : type == ChannelType.PHONE ? R.drawable.crisp_channel_phone : 0;
        }

        /** Opens the channel in the app that handles it. */
        public void open(Activity activity) {
            // EMAIL becomes a mailto: URI sent with ACTION_SENDTO, PHONE a tel: URI opened with
            // ACTION_DIAL, and anything else is parsed as a full URI for ACTION_VIEW; if no app
            // handles the intent, startActivity throws ActivityNotFoundException.
            Uri uri = type == ChannelType.EMAIL ? Uri.parse("mailto:" + target) : type == ChannelType.PHONE ? Uri.parse("tel:" + target) : Uri.parse(target);
            activity.startActivity(new Intent(type == ChannelType.EMAIL ? Intent.ACTION_SENDTO : type == ChannelType.PHONE ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, uri));
        }
    }
}
