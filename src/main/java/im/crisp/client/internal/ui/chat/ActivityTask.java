/*
 * Carries a listener, a payload and an int code into a Runnable so a chat event can be replayed
 * later, for example on the UI thread. When run, the code picks a static helper or a
 * MessagesListener method and casts both stored objects to the types that branch expects.
 * MessagesListener builds these tasks with codes 3, 4 and 5 and posts them through
 * Activity.runOnUiThread.
 */
package im.crisp.client.internal.ui.chat;

import android.app.Activity;

import androidx.annotation.NonNull;

import im.crisp.client.internal.model.ChatMessage;
import im.crisp.client.internal.model.avatar.AvatarUpdate;
import im.crisp.client.internal.network.ChatEventDispatcher;
import im.crisp.client.internal.utils.SmileyList;

import java.util.List;

/**
 * The code fixes both the listener and payload classes: 0 needs ChatFragmentListener with a FragmentManager, 1
 * AttachmentListener with SmileyList, 2 ShareListener with Activity, 3 MessagesListener with
 * ChatMessage, and 4 MessagesListener with AvatarUpdate. Any other value needs MessagesListener
 * with a List.
 */
public final class ActivityTask implements Runnable {

    @NonNull
    private final ChatEventDispatcher.EventListener listener;

    @NonNull
    private final Object payload;

    private final int type;

    /**
     * Stores the three values without checking them; a wrong pairing of code and classes shows up
     * only when run is called.
     */
    public ActivityTask(
            @NonNull ChatEventDispatcher.EventListener listener, @NonNull Object payload, int type) {
        this.type = type;
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Cases 3, 4 and the default call MessagesListener methods directly. The other cases go
        // through static helpers that take the listener as their first argument.
        switch (this.type) {
            case 0:
                ChatFragmentListener.applyFragment(
                        (ChatFragmentListener) this.listener,
                        (androidx.fragment.app.FragmentManager) this.payload);
                break;
            case 1:
                AttachmentListener.applySmileys(
                        (AttachmentListener) this.listener, (SmileyList) this.payload);
                break;
            case 2:
                ShareListener.updateActivity((ShareListener) this.listener, (Activity) this.payload);
                break;
            case 3:
                ((MessagesListener) this.listener)
                        .onMessageSent((ChatMessage) this.payload);
                break;
            case 4:
                ((MessagesListener) this.listener)
                        .onAvatarUpdate((AvatarUpdate) this.payload);
                break;
            // MessagesListener.onMessageIds posts code 5, which lands here. The cast to List<Long>
            // is unchecked, so a list of another element type passes this line and fails only when
            // its elements are read as Long.
            default:
                ((MessagesListener) this.listener)
                        .onMessagesLoaded((List<Long>) this.payload);
                break;
        }
    }
}
