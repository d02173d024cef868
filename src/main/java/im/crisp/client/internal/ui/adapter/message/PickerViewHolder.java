/*
 * Shows a picker's question and a vertical list of its options, built on each bind by a new
 * PickerAdapter from the content and message id.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.model.content.PickerMessageContent;

/**
 * A picker message: its question and its options.
 */
class PickerViewHolder extends MessageRowViewHolder {
    private final TextView text;
    private final RecyclerView options;

    PickerViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.crisp_text_picker);
        options = itemView.findViewById(R.id.crisp_recycler_picker);
        // Set once here, because a RecyclerView lays out nothing without a layout manager.
        options.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    void bind(PickerMessageContent content, long messageId) {
        text.setText(content.getText());
        // A fresh adapter on every bind, so a recycled row never keeps the options of its previous
        // message.
        options.setAdapter(new PickerAdapter(content, messageId));
    }
}
