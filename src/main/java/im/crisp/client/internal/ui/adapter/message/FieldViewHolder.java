package im.crisp.client.internal.ui.adapter.message;

import android.view.View;
import android.widget.TextView;

import im.crisp.client.R;
import im.crisp.client.internal.model.content.FieldMessageContent;

/**
 * A field message: what the operator asks and how to fill it in.
 */
class FieldViewHolder extends MessageRowViewHolder {
    private final TextView text;

    FieldViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.crisp_text_field);
    }

    void bind(FieldMessageContent content, long messageId) {
        text.setText(content.getExplain() == null ? content.getText() : content.getText() + "\n" + content.getExplain());
    }
}
