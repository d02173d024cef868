package im.crisp.client.internal.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The website's chat settings: its name, the operators on duty and the contact channels.
 */
public final class Settings {
    public String website;
    public List<Operator> operators = new ArrayList<>();
    public List<String> channels = new ArrayList<>();

    /** One operator on duty. */
    public static final class Operator {
        public String user_id;
        public String nickname;
    }

    public static Settings empty() {
        return new Settings();
    }
}
