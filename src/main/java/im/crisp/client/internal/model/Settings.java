package im.crisp.client.internal.model;

import java.util.ArrayList;
import java.util.List;

import im.crisp.client.internal.data.ChannelData;

/**
 * The website's chat settings: its name, the operators on duty, the contact channels and the
 * GIFs the visitor can send.
 */
public final class Settings {
    public String website;
    public List<Operator> operators = new ArrayList<>();
    public List<ChannelData.Channel> channels = new ArrayList<>();
    public List<String> gifs = new ArrayList<>();

    /** One operator on duty. */
    public static final class Operator {
        public String user_id;
        public String nickname;
        public String avatar;
    }

    public static Settings empty() {
        return new Settings();
    }
}
