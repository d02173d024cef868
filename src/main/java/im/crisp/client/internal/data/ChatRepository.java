package im.crisp.client.internal.data;

// C2: the conversation's messages, grouped by day.

import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

import im.crisp.client.internal.model.ChatMessage;

public final class ChatRepository {
    private static final ChatRepository INSTANCE = new ChatRepository();
    private final TreeMap<Date, ArrayList<ChatMessage>> messagesByDate = new TreeMap<>();

    private ChatRepository() {
    }

    public static ChatRepository getInstance() {
        return INSTANCE;
    }

    public TreeMap<Date, ArrayList<ChatMessage>> getMessages() {
        return messagesByDate;
    }

    public ChatMessage getMessage(long fingerprint) {
        for (ArrayList<ChatMessage> day : messagesByDate.values()) {
            for (ChatMessage message : day) {
                if (message.getId() == fingerprint) {
                    return message;
                }
            }
        }
        return null;
    }
}
