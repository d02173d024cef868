/*
 * Listens to ChatEventDispatcher for SmileysFragment and reacts only to smiley updates. When one
 * arrives, it posts a DispatchRunnable with code 3 to the fragment's activity, and that runnable
 * calls refreshSmileys on the UI thread, which in turn calls the fragment's refresh. The fragment
 * registers this listener in onStart and removes it in onStop.
 */
package im.crisp.client.internal.ui.chat;

import android.app.Activity;

import androidx.annotation.NonNull;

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

/* package */ class SmileysListener implements ChatEventDispatcher.EventListener {

    /**
     * The fragment to refresh, fixed at construction. Its getActivity decides whether an update
     * can be posted.
     */
    @NonNull
    public final SmileysFragment fragment;

    public SmileysListener(@NonNull SmileysFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every callback with an empty body, including onSmileysLoaded, leaves the smiley grid
     * untouched.
     */
    @Override
    public void onSession(@NonNull SessionEvent sessionEvent) {
    }

    @Override
    public void onMessageReceivedEvent(@NonNull ChatMessage chatMessage) {
    }

    @Override
    public void onMessageSentEvent(@NonNull ChatMessage chatMessage) {
    }

    @Override
    public void onMessageDeletedEvent(@NonNull ChatMessage chatMessage) {
    }

    @Override
    public void onMessageUpdateEvent(@NonNull ChatMessage chatMessage) {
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
        // With no attached activity there is no UI thread to post to, so the update is dropped.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            // Code 3 reaches DispatchRunnable's default branch, which casts the target back to
            // SmileysListener and calls refreshSmileys.
            activity.runOnUiThread(new DispatchRunnable(this, 3));
        }
    }

    /* package */
    void refreshSmileys() {
        // Runs on the UI thread when reached through DispatchRunnable, so the fragment's refresh
        // can touch views.
        this.fragment.refresh();
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onMessageIds(@NonNull List<Long> messages) {
    }

    @Override
    public void onMessageReadEvent(@NonNull ChatMessage chatMessage) {
    }

    @Override
    public void onMessageAddedEvent(@NonNull ChatMessage chatMessage) {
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
    public void onSmileysLoaded(@NonNull SmileyList smileyList) {
    }

    @Override
    public void onAnimation(@NonNull AnimationMessageContent animationMessageContent) {
    }

    @Override
    public void onAnimationsToggled(boolean enabled) {
    }

    @Override
    public void onFile(@NonNull FileMessageContent fileMessageContent) {
    }

    @Override
    public void onAvatarUpdateEvent(@NonNull AvatarUpdate update) {
    }
}
