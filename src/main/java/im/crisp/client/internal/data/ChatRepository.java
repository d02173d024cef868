package im.crisp.client.internal.data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeMap;

import im.crisp.client.internal.model.ChatMessage;
import im.crisp.client.internal.utils.ViewUtils;

/**
 * The conversation's messages, grouped by day; the typing indicator sits after the last day.
 */
public final class ChatRepository {
    /** Id of the local message that asks the visitor how to reach them. */
    public static final long IDENTITY_ID = -10002L;
    /** Id of the local message that shows an operator is typing. */
    public static final long TYPING_ID = -10003L;
    private static final ChatRepository INSTANCE = new ChatRepository();
    private final TreeMap<Date, ArrayList<ChatMessage>> messagesByDate = new TreeMap<>();

    private ChatRepository() {
    }

    public static ChatRepository getInstance() {
        return INSTANCE;
    }

    /** A copy of the messages as they are now; the list on screen changes only when it reloads. */
    public synchronized TreeMap<Date, ArrayList<ChatMessage>> getMessages() {
        TreeMap<Date, ArrayList<ChatMessage>> copy = new TreeMap<>();
        messagesByDate.forEach((day, messages) -> copy.put(day, new ArrayList<>(messages)));
        return copy;
    }

    public synchronized ChatMessage getMessage(long fingerprint) {
        for (ArrayList<ChatMessage> day : messagesByDate.values()) {
            for (ChatMessage message : day) {
                if (message.getId() == fingerprint) {
                    return message;
                }
            }
        }
        return null;
    }

    /** Adds the message to its day, or replaces the one with the same id; consecutive messages of one sender are grouped. */
    public synchronized void put(ChatMessage message) {
        remove(message.getId());
        Date key = message.getId() == TYPING_ID ? ViewUtils.SPECIAL_DATE_B : dayOf(message.getTime());
        ArrayList<ChatMessage> day = messagesByDate.computeIfAbsent(key, k -> new ArrayList<>());
        int at = day.size();
        while (at > 0 && day.get(at - 1).getTime().after(message.getTime())) {
            at--;
        }
        day.add(at, message);
        for (int i = 0; i < day.size(); i++) {
            boolean sameAsPrevious = i > 0 && day.get(i - 1).isOutgoing() == day.get(i).isOutgoing();
            boolean sameAsNext = i + 1 < day.size() && day.get(i + 1).isOutgoing() == day.get(i).isOutgoing();
            day.get(i).setGrouping(sameAsPrevious, !sameAsNext);
        }
    }

    public synchronized void remove(long fingerprint) {
        for (Date key : new ArrayList<>(messagesByDate.keySet())) {
            ArrayList<ChatMessage> day = messagesByDate.get(key);
            day.removeIf(message -> message.getId() == fingerprint);
            if (day.isEmpty()) {
                messagesByDate.remove(key);
            }
        }
    }

    public synchronized void clear() {
        messagesByDate.clear();
    }

    private static Date dayOf(Date time) {
        Calendar day = Calendar.getInstance();
        day.setTime(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTime();
    }
}
