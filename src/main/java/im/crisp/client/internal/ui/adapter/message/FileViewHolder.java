package im.crisp.client.internal.ui.adapter.message;

// C5: a file message row.

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import im.crisp.client.R;
import im.crisp.client.internal.model.content.FileMessageContent;

class FileViewHolder extends MessageRowViewHolder {
    private final TextView name;

    FileViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.crisp_text_file_name);
    }

    void bind(Context context, FileMessageContent content) {
        name.setText(content.getName());
    }
}
