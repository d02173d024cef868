/*
 * Fills a message row's body, formatted by TextFormatter, and its time of day, through two
 * separate bind methods.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

import im.crisp.client.R;
import im.crisp.client.internal.utils.TextFormatter;

/**
 * A text message and its time.
 */
class TextViewHolder extends MessageRowViewHolder {
    private final TextView text;
    private final TextView time;

    TextViewHolder(Context context, View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.crisp_text_message);
        time = itemView.findViewById(R.id.crisp_text_time);
    }

    void bind(String message) {
        text.setText(TextFormatter.format(message));
    }

    void bind(Context context, Date date) {
        // The time follows the device's 12 or 24 hour setting; a null date leaves the time blank
        // instead of throwing.
        time.setText(date == null ? "" : DateFormat.getTimeFormat(context).format(date));
    }
}
