/*
 * Holds one message's wire fields together with the display state the chat list needs. The fields
 * from the server are final, while read, sent, failed, hidden, grouped and showAvatar can change
 * later. MessageType maps each wire name to a content class. Whether a message is outgoing comes
 * from its sender alone.
 */
package im.crisp.client.internal.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import im.crisp.client.internal.model.content.AnimationMessageContent;
import im.crisp.client.internal.model.content.AudioMessageContent;
import im.crisp.client.internal.model.content.FieldMessageContent;
import im.crisp.client.internal.model.content.FileMessageContent;
import im.crisp.client.internal.model.content.MessageContent;
import im.crisp.client.internal.model.content.PickerMessageContent;
import im.crisp.client.internal.model.content.TextContent;

/**
 * One message of the conversation. Its id is the fingerprint the server gives it.
 */
public class ChatMessage {
    /**
     * A reflected type for List<String>, so Gson can rebuild the preview list with its element
     * type; the anonymous subclass is how TypeToken captures the generic despite erasure.
     */
    public static final Type PREVIEW_TYPE = new TypeToken<List<String>>() {
    }.getType();

    /** The kind of content, as the wire names it. */
    public enum MessageType {
        @SerializedName("text") TEXT("text"),
        @SerializedName("file") FILE("file"),
        @SerializedName("animation") ANIMATION("animation"),
        @SerializedName("audio") AUDIO("audio"),
        @SerializedName("picker") PICKER("picker"),
        @SerializedName("field") FIELD("field");

        /**
         * Filled once by the static block; all six constants have an entry, so looking up any
         * MessageType finds a content class.
         */
        public static final Map<MessageType, Class<? extends MessageContent>> TYPE_TO_CLASS = new HashMap<>();

        static {
            TYPE_TO_CLASS.put(TEXT, TextContent.class);
            TYPE_TO_CLASS.put(FILE, FileMessageContent.class);
            TYPE_TO_CLASS.put(ANIMATION, AnimationMessageContent.class);
            TYPE_TO_CLASS.put(AUDIO, AudioMessageContent.class);
            TYPE_TO_CLASS.put(PICKER, PickerMessageContent.class);
            TYPE_TO_CLASS.put(FIELD, FieldMessageContent.class);
        }

        private final String key;

        MessageType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /** Who the message comes from: the visitor (user) or the website's side (operator). */
    public enum MessageSender {
        @SerializedName("user") USER,
        @SerializedName("operator") OPERATOR
    }

    /** Where the message was written (chat, email, urn:...). */
    public static final class MessageOrigin {
        private final String value;

        public MessageOrigin(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final MessageContent content;
    private final long fingerprint;
    private final MessageSender from;
    private final boolean isMe;
    private final MessageOrigin origin;
    private final List<String> preview;
    private final Date timestamp;
    private final MessageType type;
    private boolean read;
    private final MessageUser user;
    /**
     * A new message counts as sent and shows its avatar until told otherwise; failed, hidden and
     * grouped start false.
     */
    private boolean sent = true;
    private boolean failed;
    private boolean hidden;
    private boolean grouped;
    private boolean showAvatar = true;

    public ChatMessage(MessageContent content, long fingerprint, MessageSender from, boolean isMe, MessageOrigin origin,
                       List<String> preview, Date timestamp, MessageType type, boolean read, MessageUser user) {
        this.content = content;
        this.fingerprint = fingerprint;
        this.from = from;
        this.isMe = isMe;
        this.origin = origin;
        this.preview = preview;
        this.timestamp = timestamp;
        this.type = type;
        this.read = read;
        this.user = user;
    }

    public MessageType getType() {
        return type;
    }

    /**
     * ChatRepository.put removes any message with this id before adding, so a second message with
     * the same fingerprint replaces the first.
     */
    public long getId() {
        return fingerprint;
    }

    public MessageContent getContent() {
        return content;
    }

    public Date getTime() {
        return timestamp;
    }

    public boolean isOutgoing() {
        // Only USER counts as outgoing; a null sender counts as incoming, like OPERATOR.
        return from == MessageSender.USER;
    }

    public boolean hasUser() {
        // True only for a user that has an id; a user without one counts the same as no user.
        return user != null && user.getUserId() != null;
    }

    public String getUserId() {
        return user == null ? null : user.getUserId();
    }

    public String getUserAvatar() {
        return user == null ? null : user.getAvatar();
    }

    public boolean isSystem() {
        return user != null && user.isWebsite();
    }

    public boolean isRead() {
        return read;
    }

    public boolean isSent() {
        return sent;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean showAvatar() {
        return showAvatar;
    }

    public boolean isGrouped() {
        return grouped;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * ChatRepository sets both flags for every message of a day after each insert: grouped when
     * the previous message has the same direction, showAvatar when the next one does not. Three
     * outgoing messages in a row get (false,false), (true,false), (true,true).
     */
    public void setGrouping(boolean grouped, boolean showAvatar) {
        this.grouped = grouped;
        this.showAvatar = showAvatar;
    }
}
