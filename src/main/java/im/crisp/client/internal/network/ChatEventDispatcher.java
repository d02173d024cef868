package im.crisp.client.internal.network;

// C2: the chat's event bus between the chat server and the screens.

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import im.crisp.client.internal.model.ChatMessage;
import im.crisp.client.internal.model.avatar.AvatarUpdate;
import im.crisp.client.internal.model.content.AnimationMessageContent;
import im.crisp.client.internal.model.content.FileMessageContent;
import im.crisp.client.internal.model.content.MessageContent;
import im.crisp.client.internal.model.content.PickerMessageContent;
import im.crisp.client.internal.network.socket.events.PresenceEvent;
import im.crisp.client.internal.network.socket.events.ReadEvent;
import im.crisp.client.internal.network.socket.events.SessionEvent;
import im.crisp.client.internal.network.socket.events.SmileyUpdateEvent;
import im.crisp.client.internal.network.socket.events.SocketEvent;
import im.crisp.client.internal.network.socket.events.TypingEvent;
import im.crisp.client.internal.utils.SmileyList;

public final class ChatEventDispatcher {
    private static final ChatEventDispatcher INSTANCE = new ChatEventDispatcher();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    /** What the screens hear of the conversation. */
    public interface EventListener {
        void onSession(SessionEvent event);

        void onPresence(PresenceEvent event);

        void onTyping(TypingEvent event);

        void onRead(ReadEvent event);

        void onSocket(SocketEvent event);

        void onSmileyUpdate(SmileyUpdateEvent event);

        void onError(Throwable error);

        void onConnected();

        void onConnectionLost();

        void onReconnected();

        void onRefresh();

        void onMessageIds(List<Long> ids);

        void onMessageReceivedEvent(ChatMessage message);

        void onMessageSentEvent(ChatMessage message);

        void onMessageUpdateEvent(ChatMessage message);

        void onMessageDeletedEvent(ChatMessage message);

        void onMessageReadEvent(ChatMessage message);

        void onMessageAddedEvent(ChatMessage message);

        void onAvatarUpdateEvent(AvatarUpdate update);

        void onFile(FileMessageContent content);

        void onAnimation(AnimationMessageContent content);

        void onAnimationsToggled(boolean enabled);

        void onSmileysLoaded(SmileyList smileys);
    }

    private ChatEventDispatcher() {
    }

    public static ChatEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void notifyMessage(ChatMessage message) {
    }

    public void resend(long id, MessageContent content) {
    }

    public void discard(ChatMessage message) {
    }

    public void requestFileAction(FileMessageContent content) {
    }

    public void selectOption(long messageId, PickerMessageContent content) {
    }

    public void dispatch(AnimationMessageContent content) {
    }
}
