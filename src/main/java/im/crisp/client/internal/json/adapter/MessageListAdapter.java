/*
 * Rewrites the JSON of outgoing MESSAGE events so that each text message in the data array carries
 * its text as a plain string in content, matching how a single Message is written. Other event
 * types and reading are left unchanged.
 */
package im.crisp.client.internal.json.adapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.crisp.client.internal.json.payload.outgoing.Event;
import im.crisp.client.internal.model.ChatMessage;

public final class MessageListAdapter extends HookedTypeAdapterFactory<Event> {
    public MessageListAdapter() {
        super(Event.class);
    }

    @Override
    public void afterRead(JsonElement out, Event value) {
        /* Nothing to do */
    }

    @Override
    public void beforeWrite(Event value, JsonElement out) {
        if (value.getType() == Event.EventType.MESSAGE) {
            // Precondition for MESSAGE events: data is an array whose entries are objects with a
            // string type field.
            JsonArray messages = out.getAsJsonObject().getAsJsonArray("data");
            for (int i = 0, size = messages.size(); i < size; i++) {
                JsonObject message = messages.get(i).getAsJsonObject();
                if (message.get("type").getAsString()
                    .equals(ChatMessage.MessageType.TEXT.getKey())) {
                    // Text content is sent as a raw string rather than as an object.
                    JsonElement content = message.get("content");
                    // addProperty overwrites the existing key, so content {"text":"hi"} becomes
                    // "hi" while the other fields stay as they are.
                    message.addProperty("content", content.getAsJsonObject().get("text").getAsString());
                }
            }
        }
    }
}
