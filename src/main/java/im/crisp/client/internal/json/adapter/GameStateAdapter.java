/*
 * Maps the game conversation flag between GameState and JSON. The string "default" stands for
 * POSSIBLE, boolean false for ALREADY_PLAYED_OR_DECLINED, and JSON null for no state.
 * toJsonElement writes and fromJsonElement reads, and the Gson serialize and deserialize methods
 * forward to them.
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

import im.crisp.client.internal.model.MessageEnums.ConversationFlags.GameState;

import java.lang.reflect.Type;

public final class GameStateAdapter implements JsonDeserializer<GameState>, JsonSerializer<GameState> {
    private static final String DEFAULT_VALUE = "default";

    @NonNull
    public JsonElement toJsonElement(
        @NonNull GameState src,
        @Nullable Type typeOfSrc,
        @NonNull JsonSerializationContext context
    ) {
        // Any other constant is written as JSON null, which reads back as null rather than as that
        // constant.
        switch (src) {
            case POSSIBLE:
                return new JsonPrimitive(DEFAULT_VALUE);
            case ALREADY_PLAYED_OR_DECLINED:
                return new JsonPrimitive(false);
            default:
                return JsonNull.INSTANCE;
        }
    }

    @Nullable
    public GameState fromJsonElement(
        @NonNull JsonElement json,
        @NonNull Type typeOfT,
        @NonNull JsonDeserializationContext context
    ) {
        // JSON null is accepted and yields no state instead of an error.
        if (json.isJsonNull()) {
            return null;
        }

        try {
            JsonPrimitive primitive = json.getAsJsonPrimitive();

            // Only false maps to a state. True falls through to the exception at the end.
            if (primitive.isBoolean()) {
                if (!json.getAsBoolean()) {
                    return GameState.ALREADY_PLAYED_OR_DECLINED;
                }
            } else if (primitive.isString() && DEFAULT_VALUE.equals(json.getAsString())) {
                return GameState.POSSIBLE;
            }
        } catch (IllegalStateException e) {
            // getAsJsonPrimitive throws IllegalStateException for an object or array, which is
            // reported as JsonParseException.
            throw new JsonParseException(e);
        }

        // This is reached for true, for numbers and for any string other than "default".
        throw new JsonParseException("game field: expected false boolean, " + DEFAULT_VALUE + " String or null, found " + json.getClass());
    }

    @Nullable
    @Override
    public GameState deserialize(
        @NonNull JsonElement json,
        @NonNull Type typeOfT,
        @NonNull JsonDeserializationContext context
    ) {
        return fromJsonElement(json, typeOfT, context);
    }

    @Nullable
    @Override
    public JsonElement serialize(
        @Nullable GameState src,
        @NonNull Type typeOfSrc,
        @NonNull JsonSerializationContext context
    ) {
        return toJsonElement(src, typeOfSrc, context);
    }
}
