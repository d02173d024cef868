/*
 * Binds one picker option to a row whose item view is a TextView, showing its label and selected
 * state. While the picker is unanswered, a tap hands the option to the listener given at
 * construction.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.internal.model.content.PickerMessageContent;

/**
 * One option of a picker; a tap picks it until one is picked.
 */
public class PickerItemViewHolder extends RecyclerView.ViewHolder {
    private final PickerItemListener listener;

    /** Told which option was picked. */
    public interface PickerItemListener {
        void onOptionSelected(PickerMessageContent.PickerOption option);
    }

    PickerItemViewHolder(View itemView, PickerItemListener listener) {
        super(itemView);
        this.listener = listener;
    }

    /**
     * The item view must itself be a TextView, or the cast below throws ClassCastException.
     */
    void bind(PickerMessageContent.PickerOption option, boolean answered) {
        ((TextView) itemView).setText(option.getLabel());
        itemView.setSelected(option.isSelected());
        itemView.setEnabled(!answered);
        // Once answered the row is disabled and gets a null listener, so the answer can't change;
        // null also clears a listener left by an earlier bind of this recycled row.
        itemView.setOnClickListener(answered ? null : view -> onOptionClick(this, option, view));
    }

    /** The option's click. */
    public static void onOptionClick(PickerItemViewHolder holder, PickerMessageContent.PickerOption option, View view) {
        holder.listener.onOptionSelected(option);
    }
}
