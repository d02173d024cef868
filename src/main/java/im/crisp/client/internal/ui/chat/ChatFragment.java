/*
 * Runs the chat screen. It inflates the layout, wires the composer and toolbar, places the
 * messages and attachment fragments on a first creation, and then registers its listener with the
 * ChatEventDispatcher singleton before connecting. Each dispatcher callback posts its work to the
 * UI thread with runOnUiThread. The view and the connection share one lifetime: onDestroyView
 * removes the listener and disconnects. Static click handlers read the composer, the identity
 * message in ChatRepository and the child fragments to send text, answer the identity question or
 * toggle the smiley and GIF pickers.
 */
package im.crisp.client.internal.ui.chat;

// The chat screen's fragment (header, messages, composer, footer).

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.data.ChatRepository;
import im.crisp.client.internal.model.ChatMessage;
import im.crisp.client.internal.model.content.PickerMessageContent;
import im.crisp.client.internal.model.attachment.Attachment;
import im.crisp.client.internal.model.content.FileMessageContent;
import im.crisp.client.internal.network.ChatEventDispatcher;
import im.crisp.client.internal.ui.adapter.gif.GifAdapter;

public class ChatFragment extends Fragment {
    /* package */ final GifAdapter gifAdapter = new GifAdapter();
    /**
     * A single instance for the fragment's life, so removeListener in onDestroyView drops the very
     * object onViewCreated added.
     */
    private final ChatListener listener = new ChatListener();

    /** The screen's part of the conversation: connection, settings, errors and file actions. */
    private final class ChatListener implements ChatEventDispatcher.EventListener, ChatFragmentListener {
        /**
         * Lets the static ChatFragmentListener helpers reach this screen for its context, view,
         * banner and GIF adapter.
         */
        @Override
        public ChatFragment getFragment() {
            return ChatFragment.this;
        }

        @Override
        public void onConnected() {
            // Like each callback here, it only posts a task; views are then touched on the UI
            // thread, the only thread Android allows for it.
            requireActivity().runOnUiThread(new ListenerRunnable(this, 0));
        }

        @Override
        public void onConnectionLost() {
            requireActivity().runOnUiThread(new ListenerTask(this, 0));
        }

        @Override
        public void onReconnected() {
            requireActivity().runOnUiThread(new ListenerTask(this, 1));
        }

        @Override
        public void onRefresh() {
            requireActivity().runOnUiThread(new DispatchTask(this, 1));
        }

        @Override
        public void onError(Throwable error) {
            // The error travels inside the task, so the message is shown on the UI thread.
            requireActivity().runOnUiThread(new ErrorTask(this, error, 0));
        }

        @Override
        public void onFile(FileMessageContent content) {
            // The file content travels inside the task to the UI thread, where a dialog can be
            // shown.
            requireActivity().runOnUiThread(new ActivityCallbackTask(this, content, 0));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.crisp_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called on the main thread, runOnUiThread runs each task at once, so these steps run in
        // this order before the listener is added.
        requireActivity().runOnUiThread(new ListenerRunnable(listener, 1));
        // Only on a first creation: after a configuration change the fragment manager restores the
        // child fragments itself, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            requireActivity().runOnUiThread(new ActivityTask(listener, getChildFragmentManager(), 0));
        }
        requireActivity().runOnUiThread(new DispatchRunnable(this, 0));
        requireActivity().runOnUiThread(new DispatchTask(this, 0));
        // Added before connect, so no event from the new connection arrives before the listener is
        // in place.
        ChatEventDispatcher.getInstance().addListener(listener);
        ChatEventDispatcher.getInstance().connect();
    }

    @Override
    public void onDestroyView() {
        // The reverse of onViewCreated: the listener goes first, so no callback reaches a screen
        // whose view is gone, then the connection closes.
        ChatEventDispatcher.getInstance().removeListener(listener);
        ChatEventDispatcher.getInstance().disconnect();
        super.onDestroyView();
    }

    public static void onAttachmentClick(Attachment attachment, Context context, View view) {
    }

    /**
     * The composer's send button: sends what the visitor wrote, or, once they chose how to be
     * reached in the identity message, answers it.
     */
    public static void onButtonClick(ChatFragment fragment, View view) {
        EditText composer = fragment.requireView().findViewById(R.id.crisp_edit_composer);
        // Trimmed, so text of only spaces sends nothing and leaves the composer as it is.
        String text = composer.getText().toString().trim();
        if (!text.isEmpty()) {
            // With an option selected in the identity message, the text is the way to reach the
            // visitor, sent to setIdentity with that option's value instead of as a chat message.
            PickerMessageContent.PickerOption way = chosenIdentity();
            if (way != null) {
                ChatEventDispatcher.getInstance().setIdentity(way.getValue(), text);
                // The hint IdentityViewHolder set, such as Your email, goes back to the usual one.
                composer.setHint("Compose your message…");
            } else {
                ChatEventDispatcher.getInstance().send(text);
            }
            // Cleared only after something was sent.
            composer.setText("");
        }
    }

    /** How the visitor chose to be reached in the identity message not yet answered, or null. */
    private static PickerMessageContent.PickerOption chosenIdentity() {
        // Looked up under a fixed id; with no such message there is nothing to answer, and null is
        // returned.
        ChatMessage identity = ChatRepository.getInstance().getMessage(ChatRepository.IDENTITY_ID);
        if (identity != null) {
            // The cast expects picker content under that id; the first selected option in list
            // order is returned.
            for (PickerMessageContent.PickerOption option : ((PickerMessageContent) identity.getContent()).getOptions()) {
                if (option.isSelected()) {
                    return option;
                }
            }
        }
        return null;
    }

    /** The toolbar's smiley and GIF buttons: each opens or closes its picker. */
    public static void onViewClick(View view) {
        // findFragment walks up from the view to the fragment that owns it, so this static handler
        // needs no stored reference.
        ChatFragment fragment = FragmentManager.findFragment(view);
        // Any view other than the smiley button is handled as the GIF button.
        if (view.getId() == R.id.crisp_button_smileys) {
            Fragment smileys = fragment.getChildFragmentManager().findFragmentById(R.id.crisp_container_smileys);
            // Toggled by presence: no fragment in the container counts as closed, so one is added;
            // otherwise the one there is removed.
            if (smileys == null) {
                fragment.getChildFragmentManager().beginTransaction().add(R.id.crisp_container_smileys, new SmileysFragment()).commit();
            } else {
                fragment.getChildFragmentManager().beginTransaction().remove(smileys).commit();
            }
        } else {
            RecyclerView gifs = fragment.requireView().findViewById(R.id.crisp_recycler_gifs);
            // Toggled by visibility alone; the adapter stays set, so the grid keeps its items
            // while hidden.
            gifs.setVisibility(gifs.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /* package */ void showBanner(String text) {
        TextView banner = requireView().findViewById(R.id.crisp_text_banner);
        // Null hides the banner and clears it; any other string, even an empty one, shows it.
        banner.setText(text == null ? "" : text);
        banner.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
