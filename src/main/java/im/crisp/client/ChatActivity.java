package im.crisp.client;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import im.crisp.client.internal.network.ChatEventDispatcher;
import im.crisp.client.internal.ui.chat.MessagesFragment;

/**
 * The chat screen: the conversation, a banner for the connection and the composer.
 */
public class ChatActivity extends AppCompatActivity {
    private TextView banner;

    private final ChatEventDispatcher.EventListener connection = new ChatEventDispatcher.EventListener() {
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
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crisp_activity_chat);
        banner = findViewById(R.id.crisp_text_banner);
        showBanner("Connecting…");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.crisp_container, new MessagesFragment()).commit();
        }
        EditText composer = findViewById(R.id.crisp_edit_composer);
        findViewById(R.id.crisp_button_send).setOnClickListener(v -> {
            String text = composer.getText().toString().trim();
            if (!text.isEmpty()) {
                ChatEventDispatcher.getInstance().send(text);
                composer.setText("");
            }
        });
        ChatEventDispatcher.getInstance().addListener(connection);
        ChatEventDispatcher.getInstance().connect();
    }

    @Override
    protected void onDestroy() {
        ChatEventDispatcher.getInstance().removeListener(connection);
        ChatEventDispatcher.getInstance().disconnect();
        super.onDestroy();
    }

    private void showBanner(String text) {
        banner.setText(text == null ? "" : text);
        banner.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
