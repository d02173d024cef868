/*
 * Backs the list of choices inside either a picker message or the identity message, in one of two
 * modes fixed by the constructor. In picker mode the adapter is its own listener: a tap selects
 * the option in the message content, locks the list as answered and sends the choice through
 * ChatEventDispatcher. In identity mode the caller supplies the options and the listener, so taps
 * go to that listener, and this adapter only redraws when refreshIdentity is called.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.network.ChatEventDispatcher;
import im.crisp.client.internal.model.content.PickerMessageContent;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PickerAdapter extends RecyclerView.Adapter implements PickerItemViewHolder.PickerItemListener {
    public enum PickerMode {
        PICKER_MESSAGE,
        IDENTITY_MESSAGE
    }

    private final PickerMode type;
    private final PickerItemViewHolder.PickerItemListener listener;
    private final long messageId;
    private PickerMessageContent content;
    private final List<PickerMessageContent.PickerOption> identityOptions;
    private boolean answered;

    /**
     * Starts as answered when any option is already selected, so a message answered earlier shows
     * as locked.
     */
    public PickerAdapter(PickerMessageContent content, long messageId) {
        this.type = PickerMode.PICKER_MESSAGE;
        this.listener = this;
        this.messageId = messageId;
        this.content = content;
        Iterator<PickerMessageContent.PickerOption> iterator = content.getOptions().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isSelected()) {
                this.answered = true;
                break;
            }
        }
        this.identityOptions = Collections.emptyList();
    }

    /**
     * This mode has no message id or content; answered starts false, and rows report taps to the
     * given listener rather than to this adapter.
     */
    public PickerAdapter(List<PickerMessageContent.PickerOption> identityOptions,
                         PickerItemViewHolder.PickerItemListener listener) {
        this.type = PickerMode.IDENTITY_MESSAGE;
        this.listener = listener;
        this.identityOptions = identityOptions;
        this.messageId = -1;
        this.content = null;
        this.answered = false;
    }

    /**
     * Rebinds every row in identity mode and does nothing in picker mode.
     */
    public final void refreshIdentity() {
        if (this.type == PickerMode.IDENTITY_MESSAGE) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onOptionSelected(@NonNull PickerMessageContent.PickerOption option) {
        // The content is updated before the rebind, so every row draws with the new selection and
        // the answered flag.
        this.content.select(option);
        this.answered = true;
        notifyDataSetChanged();
        ChatEventDispatcher.getInstance().selectOption(this.messageId, this.content);
    }

    @Override
    public int getItemCount() {
        switch (this.type) {
            case PICKER_MESSAGE:
                return this.content.getOptions().size();
            case IDENTITY_MESSAGE:
                return this.identityOptions.size();
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        List<PickerMessageContent.PickerOption> options;
        switch (this.type) {
            case PICKER_MESSAGE:
                PickerItemViewHolder itemViewHolder = (PickerItemViewHolder) viewHolder;
                options = this.content.getOptions();
                // Each row gets the shared answered flag along with its own option.
                itemViewHolder.bind(options.get(position), this.answered);
                break;
            case IDENTITY_MESSAGE:
                PickerItemViewHolder identityHolder = (PickerItemViewHolder) viewHolder;
                options = this.identityOptions;
                identityHolder.bind(options.get(position), this.answered);
                break;
            default:
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.crisp_row_message_content_picker, parent, false);
        // Both modes use one row layout, and rows report taps to listener, which is this adapter
        // itself in picker mode.
        return new PickerItemViewHolder(itemView, this.listener);
    }
}
