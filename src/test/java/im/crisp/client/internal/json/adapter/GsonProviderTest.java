/*
 * Checks the Gson instance from GsonProvider against chat payload JSON. message() builds one
 * operator message with fingerprint, origin, timestamp, user, type and content. Tests vary it by
 * appending extra fields or by replacing parts of the string. They cover text, file and picker
 * content, a preview that is missing, null or a list, a website user, content of the wrong shape,
 * settings without their key, and writing a null message.
 */
package im.crisp.client.internal.json.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import im.crisp.client.internal.model.ChatMessage;
import im.crisp.client.internal.model.content.FileMessageContent;
import im.crisp.client.internal.model.content.PickerMessageContent;
import im.crisp.client.internal.model.content.TextContent;

public class GsonProviderTest {
    private final Gson gson = GsonProvider.getGson();

    private static String message(String type, String content, String extra) {
        // extra is placed inside the object after content, so it must be empty or start with a
        // comma.
        return "{\"fingerprint\":42,\"from\":\"operator\",\"origin\":\"chat\",\"timestamp\":1700000000000,"
                + "\"user\":{\"nickname\":\"Ann\",\"user_id\":\"op-1\"},\"type\":\"" + type + "\",\"content\":" + content + extra + "}";
    }

    @Test
    public void textMessageFromAnOperator() {
        ChatMessage message = gson.fromJson(message("text", "\"Hello\"", ",\"read\":true"), ChatMessage.class);
        // The fingerprint becomes the message id; 42 goes in and 42 comes out.
        assertEquals(42, message.getId());
        assertEquals(ChatMessage.MessageType.TEXT, message.getType());
        assertEquals("Hello", ((TextContent) message.getContent()).getText());
        assertEquals("op-1", message.getUserId());
        assertTrue(message.isRead());
        // A message from an operator is not outgoing.
        assertFalse(message.isOutgoing());
        // The timestamp is read as milliseconds, so the Date holds exactly 1700000000000.
        assertEquals(1700000000000L, message.getTime().getTime());
    }

    @Test
    public void fileAndPickerContentWithMissingNullAndGivenPreview() {
        ChatMessage file = gson.fromJson(message("file", "{\"name\":\"a.png\",\"url\":\"http://127.0.0.1/a.png\",\"type\":\"image/png\"}", ",\"preview\":null"), ChatMessage.class);
        assertTrue(((FileMessageContent) file.getContent()).isImage());
        assertEquals("http://127.0.0.1/a.png", ((FileMessageContent) file.getContent()).getUrl());

        ChatMessage picker = gson.fromJson(message("picker", "{\"id\":\"p1\",\"text\":\"Pick one\",\"choices\":[{\"value\":\"a\",\"label\":\"A\"},{\"value\":\"b\",\"label\":\"B\",\"selected\":true}]}",
                ",\"preview\":[\"http://127.0.0.1/p\"]"), ChatMessage.class);
        PickerMessageContent content = (PickerMessageContent) picker.getContent();
        assertEquals("Pick one", content.getText());
        assertEquals(2, content.getOptions().size());
        // The second option carries "selected": true, while the first, without that key, is still
        // read.
        assertTrue(content.getOptions().get(1).isSelected());

        // A message with no preview field at all still parses.
        assertEquals(ChatMessage.MessageType.TEXT, gson.fromJson(message("text", "\"no preview\"", ""), ChatMessage.class).getType());
    }

    @Test
    public void websiteUserAndRejectedShapes() {
        // Replacing the user with {"type":"website"} makes a system message with no user id.
        ChatMessage message = gson.fromJson(message("text", "\"Welcome\"", "").replace("{\"nickname\":\"Ann\",\"user_id\":\"op-1\"}", "{\"type\":\"website\"}"), ChatMessage.class);
        assertTrue(message.isSystem());
        assertNull(message.getUserId());
        // Object content on a text message yields null instead of an exception.
        assertNull(gson.fromJson(message("text", "{\"text\":\"not a string\"}", ""), ChatMessage.class));
        ChatMessage nullNickname = gson.fromJson(message("text", "\"Hi\"", "").replace("\"Ann\"", "null"), ChatMessage.class);
        // A null nickname still keeps the user id.
        assertEquals("op-1", nullNickname.getUserId());
    }

    @Test
    public void settingsWithoutTheirKeyAndANullMessageAreNoError() {
        assertTrue(gson.fromJson("{}", im.crisp.client.internal.json.payload.incoming.SettingsResponse.class).settings != null);
        // Writing a null message gives the JSON literal null.
        assertEquals("null", gson.toJson(null, im.crisp.client.internal.json.payload.outgoing.Message.class));
    }
}
