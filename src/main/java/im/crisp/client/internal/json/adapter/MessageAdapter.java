/*
 * Customizes Gson handling of outgoing Message payloads. Reading is left unchanged, and when
 * writing, a text message's content object in the JSON tree is replaced by its plain text string.
 */
package im.crisp.client.internal.json.adapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import im.crisp.client.internal.json.payload.outgoing.Message;
import im.crisp.client.internal.model.ChatMessage;
import im.crisp.client.internal.model.content.TextContent;

public final class MessageAdapter extends HookedTypeAdapterFactory<Message> {
    public MessageAdapter() {
        super(Message.class);
    }

    @Override
    public void afterRead(JsonElement out, Message value) {
        /* Nothing to do */
    }

    @Override
    public void beforeWrite(Message value, JsonElement out) {
        // Only TEXT messages are touched, and the cast below relies on them carrying TextContent.
        // Other types keep their content object as serialized.
        if (value.getType() == ChatMessage.MessageType.TEXT) {
            // Text content is sent as a raw string rather than as an object.
            String content = ((TextContent) value.getContent()).getText();
            out.getAsJsonObject().add("content", new JsonPrimitive(content));
        }
    }
}
