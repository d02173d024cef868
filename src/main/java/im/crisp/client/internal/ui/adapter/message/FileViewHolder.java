/*
 * Shows a file message's name and sends a tap on it to the dispatcher's requestFileAction,
 * carrying the message content.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import im.crisp.client.R;
import im.crisp.client.internal.model.content.FileMessageContent;
import im.crisp.client.internal.network.ChatEventDispatcher;

/**
 * A file message: its name; a tap offers to open, save or share it.
 */
class FileViewHolder extends MessageRowViewHolder {
    private final TextView name;

    FileViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.crisp_text_file_name);
    }

    void bind(Context context, FileMessageContent content) {
        name.setText(content.getName());
        // The listener is set again on each bind, so a recycled row acts on the content it shows
        // now.
        name.setOnClickListener(view -> ChatEventDispatcher.getInstance().requestFileAction(content));
    }
}
