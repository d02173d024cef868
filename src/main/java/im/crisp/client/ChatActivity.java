package im.crisp.client;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import im.crisp.client.internal.model.MessageSender;
import im.crisp.client.internal.model.Settings;
import im.crisp.client.internal.model.content.AnimationMessageContent;
import im.crisp.client.internal.network.ChatEventDispatcher;
import im.crisp.client.internal.ui.adapter.avatar.ChannelAdapter;
import im.crisp.client.internal.ui.adapter.avatar.OperatorAdapter;
import im.crisp.client.internal.ui.adapter.gif.GifAdapter;
import im.crisp.client.internal.model.content.FileMessageContent;
import im.crisp.client.internal.ui.chat.ActivityCallbackTask;
import im.crisp.client.internal.ui.chat.AttachmentHandler;
import im.crisp.client.internal.ui.chat.ChatFragmentListener;
import im.crisp.client.internal.ui.chat.FragmentClickListener;
import im.crisp.client.internal.ui.chat.MessagesFragment;
import im.crisp.client.internal.ui.chat.SmileysFragment;

/**
 * The chat screen: the website's operators and channels, the conversation, a banner for the
 * connection, and the composer with its attachment, smiley and GIF pickers.
 */
public class ChatActivity extends AppCompatActivity {
    private TextView banner;
    private final GifAdapter gifAdapter = new GifAdapter();

    private final ChatEventDispatcher.EventListener connection = new ChatListener();

    /** The screen's part of the conversation: connection, settings and file actions. */
    private final class ChatListener implements ChatEventDispatcher.EventListener, ChatFragmentListener {
        @Override
        public void onConnected() {
            showBanner(null);
        }

        @Override
        public void onConnectionLost() {
            showBanner("Connection lost. Reconnecting…");
        }

        @Override
        public void onReconnected() {
            showBanner(null);
        }

        @Override
        public void onRefresh() {
            showSettings(ChatEventDispatcher.getInstance().getSettings());
        }

        @Override
        public void onFile(FileMessageContent content) {
            runOnUiThread(new ActivityCallbackTask(this, content, 0));
        }

        @Override
        public void showFileActions(FileMessageContent content) {
            Uri file = Uri.parse(content.getUrl());
            new AlertDialog.Builder(ChatActivity.this).setTitle(content.getName()).setItems(new String[]{"Open", "Save", "Share"}, (dialog, which) -> {
                if (which == 0) {
                    startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(file, content.getType()));
                } else if (which == 1) {
                    ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(file)
                            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, content.getName()));
                } else {
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, content.getUrl()), content.getName()));
                }
            }).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crisp_activity_chat);
        banner = findViewById(R.id.crisp_text_banner);
        showBanner("Connecting…");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.crisp_container, new MessagesFragment())
                    .add(new AttachmentHandler(), "attachments").commitNow();
        }
        findViewById(R.id.crisp_button_attach).setOnClickListener(new FragmentClickListener(getSupportFragmentManager().findFragmentByTag("attachments"), 1));
        EditText composer = findViewById(R.id.crisp_edit_composer);
        findViewById(R.id.crisp_button_send).setOnClickListener(v -> {
            String text = composer.getText().toString().trim();
            if (!text.isEmpty()) {
                ChatEventDispatcher.getInstance().send(text);
                composer.setText("");
            }
        });
        ((RecyclerView) findViewById(R.id.crisp_recycler_operators)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) findViewById(R.id.crisp_recycler_channels)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView gifs = findViewById(R.id.crisp_recycler_gifs);
        gifs.setLayoutManager(new GridLayoutManager(this, 3));
        gifs.setAdapter(gifAdapter);
        findViewById(R.id.crisp_button_smileys).setOnClickListener(v -> toggleSmileys());
        findViewById(R.id.crisp_button_gifs).setOnClickListener(v -> gifs.setVisibility(gifs.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        ChatEventDispatcher.getInstance().addListener(connection);
        ChatEventDispatcher.getInstance().connect();
    }

    @Override
    protected void onDestroy() {
        ChatEventDispatcher.getInstance().removeListener(connection);
        ChatEventDispatcher.getInstance().disconnect();
        super.onDestroy();
    }

    /** The website's name, operators on duty, contact channels and GIFs. */
    private void showSettings(Settings settings) {
        ((TextView) findViewById(R.id.crisp_text_website)).setText(settings.website);
        List<MessageSender> operators = new ArrayList<>();
        for (Settings.Operator operator : settings.operators) {
            operators.add(MessageSender.of(operator.user_id));
        }
        ((RecyclerView) findViewById(R.id.crisp_recycler_operators)).setAdapter(new OperatorAdapter(operators));
        ((RecyclerView) findViewById(R.id.crisp_recycler_channels)).setAdapter(new ChannelAdapter(this, new ArrayList<>(settings.channels)));
        List<AnimationMessageContent> animations = new ArrayList<>();
        for (String url : settings.gifs) {
            animations.add(new AnimationMessageContent(url));
        }
        gifAdapter.setItems(animations);
    }

    private void toggleSmileys() {
        Fragment smileys = getSupportFragmentManager().findFragmentById(R.id.crisp_container_smileys);
        if (smileys == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.crisp_container_smileys, new SmileysFragment()).commit();
        } else {
            getSupportFragmentManager().beginTransaction().remove(smileys).commit();
        }
    }

    private void showBanner(String text) {
        banner.setText(text == null ? "" : text);
        banner.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
