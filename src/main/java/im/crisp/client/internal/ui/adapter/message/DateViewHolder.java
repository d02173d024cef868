/*
 * Day header row whose whole view is the TextView; bind writes the date in the default locale's
 * medium date form.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.Date;

/**
 * The day header above a day's messages.
 */
class DateViewHolder extends RecyclerView.ViewHolder {

    DateViewHolder(View itemView) {
        super(itemView);
    }

    void bind(Date date) {
        ((TextView) itemView).setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(date));
    }
}
