package im.crisp.client.internal.ui.adapter.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import im.crisp.client.Crisp;
import im.crisp.client.R;
import im.crisp.client.internal.ui.chat.IndexClickListener;
import im.crisp.client.internal.utils.ViewUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An image message: the image, fetched in the background; a tap shows it over the whole screen.
 */
class ImageViewHolder extends MessageRowViewHolder {
    static int width = (int) ViewUtils.dpToPx(200);
    static int height = (int) ViewUtils.dpToPx(150);
    static int horizontalMargin = (int) ViewUtils.dpToPx(8);
    static int verticalMargin = (int) ViewUtils.dpToPx(4);
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final ImageView image;

    ImageViewHolder(Context context, View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.crisp_image_file);
        image.setOnClickListener(new IndexClickListener(2));
    }

    void bind(String url) {
        image.setImageDrawable(null);
        new Thread(() -> {
            try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
                byte[] bytes = response.body().bytes();
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Crisp.runOnUiThread(() -> image.setImageBitmap(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "crisp-image").start();
    }
}
