/*
 * Receives ChatEventDispatcher events for MessagesFragment and applies the message-related ones to
 * its adapter. Each event callback that acts checks that the fragment still has an activity. It
 * then posts an ActivityTask, MessageActionTask or MessageStatusTask through runOnUiThread with an
 * int code, and the task calls back into a package-private method here. Those methods run the
 * adapter change on the UI thread. Each one does nothing if getAdapter returns null, so late
 * events after onDetach are dropped. Events that are not about messages, ids or avatars are
 * ignored.
 */
package im.crisp.client.internal.ui.chat;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.internal.model.ChatMessage;
import im.crisp.client.internal.model.avatar.AvatarUpdate;
import im.crisp.client.internal.model.content.AnimationMessageContent;
import im.crisp.client.internal.model.content.FileMessageContent;
import im.crisp.client.internal.network.ChatEventDispatcher;
import im.crisp.client.internal.network.socket.events.PresenceEvent;
import im.crisp.client.internal.network.socket.events.ReadEvent;
import im.crisp.client.internal.network.socket.events.SessionEvent;
import im.crisp.client.internal.network.socket.events.SmileyUpdateEvent;
import im.crisp.client.internal.network.socket.events.SocketEvent;
import im.crisp.client.internal.network.socket.events.TypingEvent;
import im.crisp.client.internal.utils.SmileyList;

import java.util.List;

/* package */ class MessagesListener implements ChatEventDispatcher.EventListener {

    /**
     * The fragment whose adapter and RecyclerView every handler reads. It is fixed for this
     * listener's lifetime.
     */
    @NonNull
    public final MessagesFragment fragment;

    public MessagesListener(@NonNull MessagesFragment fragment) {
        this.fragment = fragment;
    }

    /* package */
    void onMessagesLoaded(@NonNull List<Long> messages) {
        // Reached through ActivityTask's default branch from onMessageIds. The ids are dropped if
        // the adapter is already gone.
        if (fragment.getAdapter() != null) {
            fragment.getAdapter().onMessagesLoaded(messages);
        }
    }

    @Override
    public void onAvatarUpdateEvent(@NonNull AvatarUpdate update) {
        // getActivity is null when the fragment is not attached, and the update is then discarded
        // rather than kept for later.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            // Code 4 makes ActivityTask call onAvatarUpdate.
            activity.runOnUiThread(new ActivityTask(this, update, 4));
        }
    }

    /* package */
    void onAvatarUpdate(@NonNull AvatarUpdate update) {
        if (this.fragment.getAdapter() != null) {
            // If the adapter reports no identity row (NO_POSITION), the update is neither stored
            // nor scrolled to.
            int identityIndex = this.fragment.getAdapter().findIdentityPosition();
            if (identityIndex != RecyclerView.NO_POSITION) {
                // The pending update is set before the scroll, so any row binding that the scroll
                // triggers can already read it.
                this.fragment.getAdapter().setPendingAvatarUpdate(update);
                this.fragment.getRecyclerView().scrollToPosition(identityIndex);
            }
        }
    }

    /**
     * This listener ignores session events, like every other callback here that has an empty body.
     */
    @Override
    public void onSession(@NonNull SessionEvent sessionEvent) {
    }

    /* package */
    void onMessageReceived(@NonNull ChatMessage chatMessage) {
        // Reached via MessageStatusTask code 1. A received message is applied as an update to its
        // row, then the list scrolls to the bottom and the dispatcher is told about the message.
        // All three steps are skipped once the adapter is gone.
        if (fragment.getAdapter() != null) {
            fragment.getAdapter().onMessageUpdated(chatMessage);
            fragment.scrollToBottom();
            ChatEventDispatcher.getInstance().notifyMessage(chatMessage);
        }
    }

    /* package */
    void onMessageAdded(@NonNull ChatMessage chatMessage) {
        // Unlike received and updated messages, an added message does not scroll the list.
        if (fragment.getAdapter() != null) {
            fragment.getAdapter().onMessageAdded(chatMessage);
        }
    }

    @Override
    public void onMessageUpdateEvent(@NonNull ChatMessage chatMessage) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            // Code 1 makes MessageActionTask call onMessageUpdated.
            activity.runOnUiThread(new MessageActionTask(this, chatMessage, 1));
        }
    }

    @Override
    public void onPresence(@NonNull PresenceEvent presenceEvent) {
    }

    @Override
    public void onTyping(@NonNull TypingEvent typingEvent) {
    }

    @Override
    public void onRead(@NonNull ReadEvent readEvent) {
    }

    @Override
    public void onSocket(@NonNull SocketEvent socketEvent) {
    }

    @Override
    public void onSmileyUpdate(@NonNull SmileyUpdateEvent smileyUpdateEvent) {
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
    }

    @Override
    public void onMessageIds(@NonNull List<Long> messages) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            // Code 5 falls to ActivityTask's default branch, which calls onMessagesLoaded with
            // this list.
            activity.runOnUiThread(new ActivityTask(this, messages, 5));
        }
    }

    /* package */
    void onMessageRead(@NonNull ChatMessage chatMessage) {
        // Reached via MessageStatusTask code 0; only the adapter is told, with no scrolling.
        if (this.fragment.getAdapter() != null) {
            this.fragment.getAdapter().onMessageRead(chatMessage);
        }
    }

    @Override
    public void onMessageReadEvent(@NonNull ChatMessage chatMessage) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            // Code 0 makes MessageStatusTask call onMessageRead.
            activity.runOnUiThread(new MessageStatusTask(this, chatMessage, 0));
        }
    }

    @Override
    public void onMessageAddedEvent(@NonNull ChatMessage chatMessage) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            // Code 2 reaches MessageStatusTask's default branch, which calls onMessageAdded.
            activity.runOnUiThread(new MessageStatusTask(this, chatMessage, 2));
        }
    }

    @Override
    public void onMessageReceivedEvent(@NonNull ChatMessage chatMessage) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            // Code 1 makes MessageStatusTask call onMessageReceived.
            activity.runOnUiThread(new MessageStatusTask(this, chatMessage, 1));
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onReconnected() {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onMessageSentEvent(@NonNull ChatMessage chatMessage) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            // Code 3 makes ActivityTask call onMessageSent.
            activity.runOnUiThread(new ActivityTask(this, chatMessage, 3));
        }
    }

    @Override
    public void onMessageDeletedEvent(@NonNull ChatMessage chatMessage) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            // Code 0 makes MessageActionTask call onMessageDeleted.
            activity.runOnUiThread(new MessageActionTask(this, chatMessage, 0));
        }
    }

    /* package */
    void onMessageUpdated(@NonNull ChatMessage chatMessage) {
        if (this.fragment.getAdapter() != null) {
            // This is the same adapter call and scroll as onMessageReceived, but without notifying
            // the dispatcher.
            this.fragment.getAdapter().onMessageUpdated(chatMessage);
            this.fragment.scrollToBottom();
        }
    }

    /* package */
    void onMessageDeleted(@NonNull ChatMessage chatMessage) {
        // Reached via MessageActionTask code 0; the list is not scrolled after a deletion.
        if (this.fragment.getAdapter() != null) {
            this.fragment.getAdapter().onMessageDeleted(chatMessage);
        }
    }

    /* package */
    void onMessageSent(@NonNull ChatMessage chatMessage) {
        // Reached via ActivityTask code 3; only the adapter is told.
        if (this.fragment.getAdapter() != null) {
            this.fragment.getAdapter().onMessageSent(chatMessage);
        }
    }

    @Override
    public void onFile(FileMessageContent fileMessageContent) {
    }

    @Override
    public void onAnimation(@NonNull AnimationMessageContent animationMessageContent) {
    }

    @Override
    public void onAnimationsToggled(boolean enabled) {
    }

    @Override
    public void onSmileysLoaded(@NonNull SmileyList smileyList) {
    }
}
