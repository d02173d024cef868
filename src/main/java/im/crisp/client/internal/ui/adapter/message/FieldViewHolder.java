package im.crisp.client.internal.ui.adapter.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import im.crisp.client.R;
import im.crisp.client.internal.model.content.FieldMessageContent;
import im.crisp.client.internal.network.ChatEventDispatcher;

/**
 * A field message: what the operator asks and how to fill it in; the visitor's value once given.
 */
class FieldViewHolder extends MessageRowViewHolder {
    private final TextView text;
    private final EditText value;
    private final View send;
    private long boundId;

    FieldViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.crisp_text_field);
        value = itemView.findViewById(R.id.crisp_edit_field);
        send = itemView.findViewById(R.id.crisp_button_field);
    }

    void bind(FieldMessageContent content, long messageId) {
        text.setText(content.getExplain() == null ? content.getText() : content.getText() + "\n" + content.getExplain());
        boolean answered = content.getValue() != null;
        // The list binds its rows again on every change: what the visitor is typing stays.
        if (answered || messageId != boundId) {
            value.setText(answered ? content.getValue() : "");
        }
        boundId = messageId;
        value.setEnabled(!answered);
        send.setVisibility(answered ? View.GONE : View.VISIBLE);
        send.setOnClickListener(v -> {
            String given = value.getText().toString().trim();
            if (!given.isEmpty()) {
                ChatEventDispatcher.getInstance().fillField(messageId, content, given);
            }
        });
    }
}
