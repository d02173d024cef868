/*
 * Builds the two shared Gson instances once, in a static initializer, from a single GsonBuilder
 * carrying every adapter and factory of this package. Both instances use the same adapters and
 * differ only in whether null fields are written. Callers take them through getGson and
 * getGsonWithNulls.
 */
package im.crisp.client.internal.json.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import im.crisp.client.internal.json.event.message.CachedMessage;
import im.crisp.client.internal.json.event.message.FormMessage;
import im.crisp.client.internal.json.event.message.GameMessage;
import im.crisp.client.internal.model.ChatMessage;
import im.crisp.client.internal.model.ChatMessage.MessageOrigin;
import im.crisp.client.internal.model.MessageEnums.ConversationFlags.GameState;
import im.crisp.client.internal.model.MessageEnums.ConversationFlags.IdentityType;
import im.crisp.client.internal.model.MessageUser;

import java.util.Date;

public final class GsonProvider {
    /**
     * The builder is kept because both instances are created from it in turn.
     */
    private static final GsonBuilder builder;

    /**
     * The Gson instance setup for default purposes.
     * <p>
     * This Gson instance does not include nulls.
     */
    private static final Gson gson;

    /**
     * The Gson instance setup with the same adapters.
     * <p>
     * This Gson instance does include nulls.
     */
    private static final Gson gsonWithNulls;

    static {
        // Each serializer or deserializer is bound to one exact type, while the three factories
        // decide for each requested type whether they handle it. MessageUser is bound to
        // SenderDeserializer.
        builder = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateAdapter())
            .registerTypeAdapter(IdentityType.class, new IdentityTypeAdapter())
            .registerTypeAdapter(GameState.class, new GameStateAdapter())
            .registerTypeAdapter(ChatMessage.class, new MessageDeserializer())
            .registerTypeAdapter(MessageOrigin.class, new OriginAdapter())
            .registerTypeAdapter(MessageUser.class, new SenderDeserializer())
            .registerTypeAdapterFactory(new MessageAdapter())
            .registerTypeAdapter(GameMessage.class, new GameMessageDeserializer())
            .registerTypeAdapter(FormMessage.class, new FormMessageDeserializer())
            .registerTypeAdapter(CachedMessage.class, new CachedMessageDeserializer())
            .registerTypeAdapterFactory(new SettingsAdapter())
            .registerTypeAdapterFactory(new MessageListAdapter());
        // create runs before serializeNulls, so this instance omits null fields.
        // GsonBuilder.create takes a snapshot of the settings, so the later change does not reach
        // it.
        gson = builder.create();
        builder.serializeNulls();
        // This instance has the same adapters but writes null fields explicitly.
        gsonWithNulls = builder.create();
    }

    /**
     * Get a default Gson instance.
     */
    public static Gson getGson() {
        return gson;
    }

    /**
     * Get a Gson instance with null handling.
     */
    public static Gson getGsonWithNulls() {
        return gsonWithNulls;
    }
}
