/*
 * Converts Date to and from a JSON number holding milliseconds since the epoch. For example, 1000
 * stands for one second after the epoch and reads back as that same instant. The Gson-facing
 * serialize and deserialize forward to toJsonPrimitive and fromJsonElement.
 */
package im.crisp.client.internal.json.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {
    @NonNull
    public JsonElement toJsonPrimitive(
        @NonNull Date src,
        @NonNull Type typeOfSrc,
        @NonNull JsonSerializationContext context
    ) {
        // getTime gives epoch milliseconds with no time zone or text format, so the value
        // round-trips exactly.
        return new JsonPrimitive(src.getTime());
    }

    @NonNull
    public Date fromJsonElement(
        @NonNull JsonElement json,
        @NonNull Type typeOfT,
        @NonNull JsonDeserializationContext context
    ) {
        try {
            // Only a ClassCastException is turned into a JsonParseException here, and any other
            // failure from getAsLong propagates unchanged.
            return new Date(json.getAsLong());
        } catch (ClassCastException e) {
            throw new JsonParseException(e);
        }
    }

    @Nullable
    @Override
    public Date deserialize(
        @NonNull JsonElement json,
        @NonNull Type typeOfT,
        @NonNull JsonDeserializationContext context
    ) {
        return fromJsonElement(json, typeOfT, context);
    }

    @Nullable
    @Override
    public JsonElement serialize(
        @Nullable Date src,
        @NonNull Type typeOfSrc,
        @NonNull JsonSerializationContext context
    ) {
        return toJsonPrimitive(src, typeOfSrc, context);
    }
}
