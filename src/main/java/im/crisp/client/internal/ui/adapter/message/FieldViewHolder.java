package im.crisp.client.internal.ui.adapter.message;

// C4: a field message row.

import android.view.View;
import android.widget.TextView;

import im.crisp.client.R;
import im.crisp.client.internal.model.content.FieldMessageContent;

class FieldViewHolder extends MessageRowViewHolder {
    private final TextView text;

    FieldViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.crisp_text_field);
    }

    void bind(FieldMessageContent content, long messageId) {
        text.setText(content.getText());
    }
}
