/*
 * Turns a sender JSON object into a MessageUser, or null when the input is not an object or names
 * no sender. Nickname, user_id, avatar and type are each read the same way and kept only when
 * present as JSON strings. A user_id yields a user built from nickname, id and avatar. Without
 * one, a type equal to website yields the website sender.
 */
package im.crisp.client.internal.json.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import im.crisp.client.internal.model.MessageUser;

import java.lang.reflect.Type;

/** Builds a {@link MessageUser} from a sender JSON object. */
public final class SenderDeserializer implements JsonDeserializer<MessageUser> {
    private static final String NICKNAME_KEY = "nickname";
    private static final String USER_ID_KEY = "user_id";
    private static final String TYPE_KEY = "type";
    /**
     * Used as the value compared against type, not as a key to read.
     */
    private static final String WEBSITE_KEY = "website";
    private static final String AVATAR_KEY = "avatar";

    @Override
    public MessageUser deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Arrays and primitives yield null rather than throwing.
        if (!json.isJsonObject()) return null;

        JsonObject object = json.getAsJsonObject();

        String nickname = null;
        if (object.has(NICKNAME_KEY)) {
            JsonPrimitive primitive = object.get(NICKNAME_KEY).isJsonPrimitive() ? object.getAsJsonPrimitive(NICKNAME_KEY) : null;
            // Only string values are kept; a null, object, number or boolean in these fields
            // leaves the field null.
            if (primitive != null && primitive.isString()) {
                nickname = primitive.getAsString();
            }
        }
        String userId = null;
        if (object.has(USER_ID_KEY)) {
            JsonPrimitive primitive = object.get(USER_ID_KEY).isJsonPrimitive() ? object.getAsJsonPrimitive(USER_ID_KEY) : null;
            if (primitive != null && primitive.isString()) {
                userId = primitive.getAsString();
            }
        }
        String avatar = null;
        if (object.has(AVATAR_KEY)) {
            JsonPrimitive primitive = object.get(AVATAR_KEY).isJsonPrimitive() ? object.getAsJsonPrimitive(AVATAR_KEY) : null;
            if (primitive != null && primitive.isString()) {
                avatar = primitive.getAsString();
            }
        }
        String type = null;
        if (object.has(TYPE_KEY)) {
            JsonPrimitive primitive = object.get(TYPE_KEY).isJsonPrimitive() ? object.getAsJsonPrimitive(TYPE_KEY) : null;
            if (primitive != null && primitive.isString()) {
                type = primitive.getAsString();
            }
        }

        // user_id takes precedence over type, so {"user_id":"u1","type":"website"} gives a regular
        // user, while {"type":"operator"} with no user_id returns null.
        MessageUser sender = null;
        if (userId != null) {
            // Nickname and avatar may still be null here if they were absent or not strings.
            sender = new MessageUser(nickname, userId, avatar);
        } else if (WEBSITE_KEY.equals(type)) {
            sender = MessageUser.createWebsite();
        }

        return sender;
    }
}
