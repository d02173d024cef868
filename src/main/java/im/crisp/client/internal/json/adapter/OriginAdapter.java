/*
 * Writes a MessageOrigin as the bare JSON string from getValue. Reading wraps the element's string
 * in a new MessageOrigin, so an origin round-trips as its value string. serialize and deserialize
 * forward to toJsonElement and fromJsonElement.
 */
package im.crisp.client.internal.json.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import im.crisp.client.internal.model.ChatMessage.MessageOrigin;

import java.lang.reflect.Type;

public class OriginAdapter implements JsonDeserializer<MessageOrigin>, JsonSerializer<MessageOrigin> {
    @NonNull
    public JsonElement toJsonElement(
        @NonNull MessageOrigin src,
        @Nullable Type typeOfSrc,
        @NonNull JsonSerializationContext context
    ) {
        return new JsonPrimitive(src.getValue());
    }

    @NonNull
    public MessageOrigin fromJsonElement(
        @NonNull JsonElement json,
        @NonNull Type typeOfT,
        @NonNull JsonDeserializationContext context
    ) {
        // getAsString also accepts a number or boolean primitive and uses its text form, so such
        // input is not rejected here.
        return new MessageOrigin(json.getAsString());
    }

    @Nullable
    @Override
    public MessageOrigin deserialize(
        @NonNull JsonElement json,
        @NonNull Type typeOfT,
        @NonNull JsonDeserializationContext context
    ) {
        return fromJsonElement(json, typeOfT, context);
    }

    @Nullable
    @Override
    public JsonElement serialize(
        @Nullable MessageOrigin src,
        @NonNull Type typeOfSrc,
        @NonNull JsonSerializationContext context
    ) {
        return toJsonElement(src, typeOfSrc, context);
    }
}
