/*
 * Shows the chat messages in a RecyclerView backed by a MessageListAdapter built from
 * ChatRepository's message list. The adapter lives from onAttach to onDetach and the view from
 * onCreateView. The MessagesListener field is registered with ChatEventDispatcher only between
 * onStart and onStop. While registered, it posts events to the UI thread and applies them through
 * getAdapter, getRecyclerView and scrollToBottom, skipping them once the adapter has been cleared.
 */
package im.crisp.client.internal.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.data.ChatRepository;
import im.crisp.client.internal.network.ChatEventDispatcher;
import im.crisp.client.internal.ui.adapter.message.MessageListAdapter;

public final class MessagesFragment extends Fragment {

    @Nullable
    private RecyclerView recyclerView;

    @Nullable
    private MessageListAdapter adapter;

    /**
     * One listener per fragment, so the same object is added in onStart and removed in onStop.
     */
    @NonNull
    private final ChatEventDispatcher.EventListener listener = new MessagesListener(this);

    /* package */
    @Nullable
    MessageListAdapter getAdapter() {
        return adapter;
    }

    /* package */
    @Nullable
    RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Scroll message list to the bottom (last message position) */
    /* package */
    void scrollToBottom() {
        // Reads the field once so the null check and the use see the same adapter. The target is
        // the last index: with 20 messages the list scrolls to position 19.
        MessageListAdapter currentAdapter = adapter;
        if (currentAdapter != null) {
            recyclerView.scrollToPosition(currentAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Built at attach time so it already exists when onCreateView binds it.
        adapter = new MessageListAdapter(context, ChatRepository.getInstance().getMessages());
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            @Nullable Bundle bundle) {

        View rootView = layoutInflater.inflate(R.layout.crisp_fragment_messages, viewGroup, false);
        recyclerView = rootView.findViewById(R.id.crisp_fragment_messages);
        recyclerView.setAdapter(adapter);
        // Scrolling right after binding opens the list on the newest message.
        scrollToBottom();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unbinding the adapter from the view before clearing the field lets the view drop its
        // reference. After this, every MessagesListener handler finds a null adapter and returns
        // without doing anything.
        recyclerView.setAdapter(null);
        adapter = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are delivered only while the fragment is started; anything dispatched while it is
        // stopped is not replayed.
        ChatEventDispatcher.getInstance().addListener(listener);
    }

    @Override
    public void onStop() {
        super.onStop();
        ChatEventDispatcher.getInstance().removeListener(listener);
    }
}
