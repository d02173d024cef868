/*
 * An empty fragment whose one static button handler has an empty body.
 */
package im.crisp.client.internal.ui.chat;

// The share screen.

import android.view.View;

import androidx.fragment.app.Fragment;

public class ShareFragment extends Fragment {

    public static void onButtonClick(ShareFragment fragment, View view) {
    }
}
