/*
 * Binds nothing: it keeps only its item view, and start has an empty body.
 */
package im.crisp.client.internal.ui.adapter.message;

// The operator-is-typing row.

import android.view.View;

class TypingViewHolder extends MessageRowViewHolder {

    TypingViewHolder(View itemView) {
        super(itemView);
    }

    void start() {
    }
}
