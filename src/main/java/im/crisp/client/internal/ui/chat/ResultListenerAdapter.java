/*
 * Lets one object serve as both an activity result callback for a Uri and a fragment result
 * listener. Each result is forwarded to a static AttachmentHandler method together with the
 * handler given at construction.
 */
package im.crisp.client.internal.ui.chat;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

/** Forwards activity and fragment results to the {@link AttachmentHandler}. */
public final class ResultListenerAdapter implements ActivityResultCallback<Uri>, FragmentResultListener {
    public final AttachmentHandler handler;

    public ResultListenerAdapter(AttachmentHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onActivityResult(Uri result) {
        // The Uri is passed on unchanged, null included.
        AttachmentHandler.handleUri(handler, result);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        AttachmentHandler.handleFragmentResult(handler, requestKey, result);
    }
}
