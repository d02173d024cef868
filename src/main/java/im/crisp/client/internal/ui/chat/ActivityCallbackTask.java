/*
 * Runs one of three listener callbacks that take a payload, chosen by an int code fixed at
 * construction. The task is a Runnable, so the caller can post it to a thread or queue and have
 * the chosen static helper applied later to the stored listener and payload.
 */
package im.crisp.client.internal.ui.chat;

import android.app.Activity;

import androidx.annotation.NonNull;

import im.crisp.client.internal.model.content.FileMessageContent;
import im.crisp.client.internal.network.ChatEventDispatcher;

import java.util.List;

/**
 * Holds a listener, a payload and a code until run, so one class can carry three different
 * callbacks.
 */
public final class ActivityCallbackTask implements Runnable {

    @NonNull
    private final ChatEventDispatcher.EventListener listener;

    @NonNull
    private final Object payload;

    private final int type;

    public ActivityCallbackTask(
            @NonNull ChatEventDispatcher.EventListener listener, @NonNull Object payload, int type) {
        this.type = type;
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The code decides which cast applies to both fields, so the listener and payload classes
        // must match it or run throws ClassCastException. Any value other than 0 or 1 falls to the
        // share branch, which needs an Activity payload.
        switch (this.type) {
            case 0:
                ChatFragmentListener.showFile(
                        (ChatFragmentListener) this.listener, (FileMessageContent) this.payload);
                break;
            case 1:
                DocumentListener.applyDocuments(
                        (DocumentListener) this.listener, (List) this.payload);
                break;
            default:
                ShareListener.applyToActivity((ShareListener) this.listener, (Activity) this.payload);
                break;
        }
    }
}
