/*
 * Rebuilds a cached message from JSON that carries a fingerprint and content. The message type is
 * not read from the JSON: it comes from the chat message that the ChatRepository singleton already
 * holds under that fingerprint. Content is decoded as in the other message deserializers: a plain
 * string for text, otherwise an object handed back to Gson as the class mapped from the type.
 * parseCachedMessage does the work, and deserialize, the Gson entry point, forwards to it.
 */
package im.crisp.client.internal.json.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import im.crisp.client.internal.data.ChatRepository;
import im.crisp.client.internal.json.event.message.CachedMessage;
import im.crisp.client.internal.model.ChatMessage;
import im.crisp.client.internal.model.ChatMessage.MessageType;
import im.crisp.client.internal.model.content.MessageContent;
import im.crisp.client.internal.model.content.TextContent;

import java.lang.reflect.Type;

public final class CachedMessageDeserializer implements JsonDeserializer<CachedMessage> {
    @Nullable
    public CachedMessage parseCachedMessage(
        @NonNull JsonElement json,
        @NonNull Type typeOfT,
        @NonNull JsonDeserializationContext context
    ) {
        try {
            JsonObject object = json.getAsJsonObject();

            /* Fingerprint */
            long fingerprint = object.getAsJsonPrimitive("fingerprint").getAsLong();

            /* Cached message */
            ChatMessage message = ChatRepository.getInstance().getMessage(fingerprint);

            // The repository must already hold a message with this fingerprint. Otherwise the
            // IllegalArgumentException is caught below and rethrown as a JsonParseException.
            if (message == null) {
                throw new IllegalArgumentException("message with fingerprint " + fingerprint + "not found");
            }

            /* Content Type */
            MessageType type = message.getType();
            // TYPE_TO_CLASS maps the stored message's type to its content class, and a type with
            // no entry is rejected.
            Class<? extends MessageContent> contentTypeFromMessageType = MessageType.TYPE_TO_CLASS.get(type);

            if (contentTypeFromMessageType == null) {
                throw new JsonParseException("type field: expected one of [text, file, animation, audio, picker, field] found "
                    + type);
            }

            /* Content */
            MessageContent content = null;
            JsonElement rawContent = object.get("content");

            // Text content must be a JSON string. Any other shape leaves content null, so the
            // method returns null instead of throwing.
            if (type == MessageType.TEXT) {
                if (rawContent.isJsonPrimitive() && rawContent.getAsJsonPrimitive().isString()) {
                    String s = rawContent.getAsString();
                    content = new TextContent(s);
                }
            } else {
                // Non-text content must be a JSON object. It is decoded through the context as the
                // mapped class, so adapters registered with Gson apply to it.
                content = context.deserialize(rawContent.getAsJsonObject(), contentTypeFromMessageType);
            }

            CachedMessage out = null;

            if (content != null) {
                out = new CachedMessage(
                    fingerprint,
                    content
                );
            }

            return out;
        } catch (JsonParseException | IllegalArgumentException e) {
            // Both exception kinds are wrapped, so callers see only JsonParseException, including
            // for an unknown fingerprint.
            throw new JsonParseException(e);
        }
    }

    @Nullable
    @Override
    public CachedMessage deserialize(
        @NonNull JsonElement json,
        @NonNull Type typeOfT,
        @NonNull JsonDeserializationContext context
    ) {
        return parseCachedMessage(json, typeOfT, context);
    }
}
