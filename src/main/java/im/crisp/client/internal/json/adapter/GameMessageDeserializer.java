/*
 * Builds a GameMessage from a message JSON object, reading the same fields as the chat and form
 * message deserializers: fingerprint, from, is_me, origin, preview, read, timestamp, user, type
 * and content. Typed fields are decoded through the context, so the adapters registered in
 * GsonProvider handle dates, origins and users. MessageType.TYPE_TO_CLASS picks the class used for
 * non-text content. parseGameMessage holds the logic and the Gson deserialize method forwards to
 * it.
 */
package im.crisp.client.internal.json.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import im.crisp.client.internal.json.event.message.GameMessage;
import im.crisp.client.internal.model.ChatMessage;
import im.crisp.client.internal.model.ChatMessage.MessageOrigin;
import im.crisp.client.internal.model.ChatMessage.MessageSender;
import im.crisp.client.internal.model.ChatMessage.MessageType;
import im.crisp.client.internal.model.MessageUser;
import im.crisp.client.internal.model.content.MessageContent;
import im.crisp.client.internal.model.content.TextContent;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class GameMessageDeserializer implements JsonDeserializer<GameMessage> {
    @Nullable
    public GameMessage parseGameMessage(
        @NonNull JsonElement json,
        @NonNull Type typeOfT,
        @NonNull JsonDeserializationContext context
    ) {
        try {
            // Anything other than a JSON object fails here with IllegalStateException, and the
            // catch below turns it into JsonParseException.
            JsonObject object = json.getAsJsonObject();

            /* Fingerprint */
            long fingerprint = object.getAsJsonPrimitive("fingerprint").getAsLong();

            /* Sender */
            MessageSender sender = context.deserialize(object.getAsJsonPrimitive("from"), MessageSender.class);

            /* isMe */
            boolean isMe = object.has("is_me") && object.getAsJsonPrimitive("is_me").getAsBoolean();

            /* Origin */
            MessageOrigin origin = context.deserialize(object.getAsJsonPrimitive("origin"), MessageOrigin.class);

            /* Preview */
            List<String> preview = null;
            // The preview list is read only when the key exists. is_me and read are treated as
            // false when missing.
            if (object.has("preview")) {
                preview = context.deserialize(object.getAsJsonArray("preview"), ChatMessage.PREVIEW_TYPE);
            }

            /* Read */
            boolean isRead = object.has("read") && object.getAsJsonPrimitive("read").getAsBoolean();

            /* Timestamp */
            Date timestamp = context.deserialize(object.getAsJsonPrimitive("timestamp"), Date.class);

            /* User */
            MessageUser user = context.deserialize(object.getAsJsonObject("user"), MessageUser.class);

            /* Type */
            MessageType type = context.deserialize(object.getAsJsonPrimitive("type"), MessageType.class);
            // The type decides the content class, and a type missing from TYPE_TO_CLASS stops
            // parsing with a JsonParseException.
            Class<? extends MessageContent> contentTypeFromMessageType = MessageType.TYPE_TO_CLASS.get(type);

            if (contentTypeFromMessageType == null) {
                throw new JsonParseException("type field: expected one of [text, file, animation, audio, picker, field] found "
                    + type);
            }

            /* Content */
            MessageContent content = null;
            JsonElement rawContent = object.get("content");

            // A text message keeps its content only if the content is a JSON string. Otherwise
            // content stays null and the whole result is null.
            if (type == MessageType.TEXT) {
                if (rawContent.isJsonPrimitive() && rawContent.getAsJsonPrimitive().isString()) {
                    String s = rawContent.getAsString();
                    content = new TextContent(s);
                }
            } else {
                // Non-text content must be a JSON object, decoded by the context as the mapped
                // class.
                content = context.deserialize(rawContent.getAsJsonObject(), contentTypeFromMessageType);
            }

            GameMessage out = null;

            // A game message is produced only when content was decoded. Otherwise null is
            // returned.
            if (content != null) {
                out = new GameMessage(
                    content,
                    fingerprint,
                    sender,
                    isMe,
                    origin,
                    preview,
                    timestamp,
                    type,
                    isRead,
                    user
                );
            }

            return out;
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            // IllegalStateException and NumberFormatException, such as a non-numeric fingerprint
            // string, are rethrown as JsonParseException.
            throw new JsonParseException(e);
        }
    }

    @Nullable
    @Override
    public GameMessage deserialize(
        @NonNull JsonElement json,
        @NonNull Type typeOfT,
        @NonNull JsonDeserializationContext context
    ) {
        return parseGameMessage(json, typeOfT, context);
    }
}
