/*
 * Translates the identity conversation flag between IdentityType and JSON. "default" stands for
 * UNDECIDED, false for PROVIDED_OR_NOT_REQUIRED, and the strings "email" and "phone" for EMAIL and
 * PHONE. toJsonElement and fromJsonElement hold the mapping, and serialize and deserialize forward
 * to them. Unlike the game flag, reading a JSON null is not accepted.
 */
package im.crisp.client.internal.json.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import im.crisp.client.internal.model.MessageEnums.ConversationFlags.IdentityType;

import java.lang.reflect.Type;

public final class IdentityTypeAdapter implements JsonDeserializer<IdentityType>, JsonSerializer<IdentityType> {
    private static final String DEFAULT_VALUE = "default";
    private static final String EMAIL_VALUE = "email";
    private static final String PHONE_VALUE = "phone";

    @NonNull
    public JsonElement toJsonElement(
        @NonNull IdentityType src,
        @Nullable Type typeOfSrc,
        @NonNull JsonSerializationContext context
    ) {
        // Any constant not listed is written as JSON null, which fromJsonElement rejects, so it
        // cannot be read back.
        switch (src) {
            case UNDECIDED:
                return new JsonPrimitive(DEFAULT_VALUE);
            case PROVIDED_OR_NOT_REQUIRED:
                return new JsonPrimitive(false);
            case EMAIL:
                return new JsonPrimitive(EMAIL_VALUE);
            case PHONE:
                return new JsonPrimitive(PHONE_VALUE);
            default:
                return JsonNull.INSTANCE;
        }
    }

    @NonNull
    public IdentityType fromJsonElement(
        @NonNull JsonElement json,
        @NonNull Type typeOfT,
        @NonNull JsonDeserializationContext context
    ) {
        try {
            // A JSON null, object or array makes getAsJsonPrimitive throw IllegalStateException,
            // which is rethrown as JsonParseException.
            JsonPrimitive primitive = json.getAsJsonPrimitive();

            // Only false maps to a value. True falls through to the exception below.
            if (primitive.isBoolean()) {
                if (!json.getAsBoolean()) {
                    return IdentityType.PROVIDED_OR_NOT_REQUIRED;
                }
            } else if (primitive.isString()) {
                String s = json.getAsString();

                // Matching is exact and case-sensitive, so "Email" is rejected.
                switch (s) {
                    case PHONE_VALUE:
                        return IdentityType.PHONE;
                    case EMAIL_VALUE:
                        return IdentityType.EMAIL;
                    case DEFAULT_VALUE:
                        return IdentityType.UNDECIDED;
                }
            }
        } catch (IllegalStateException e) {
            throw new JsonParseException(e);
        }

        // This is reached for true, for numbers and for unknown strings.
        throw new JsonParseException("identity field: expected false boolean or String, found " + json.getClass());
    }

    @Nullable
    @Override
    public IdentityType deserialize(
        @NonNull JsonElement json,
        @NonNull Type typeOfT,
        @NonNull JsonDeserializationContext context
    ) {
        return fromJsonElement(json, typeOfT, context);
    }

    @Nullable
    @Override
    public JsonElement serialize(
        @Nullable IdentityType src,
        @NonNull Type typeOfSrc,
        @NonNull JsonSerializationContext context
    ) {
        return toJsonElement(src, typeOfSrc, context);
    }
}
