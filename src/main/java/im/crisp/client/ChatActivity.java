package im.crisp.client;

// C1/C2: the chat screen.

import androidx.appcompat.app.AppCompatActivity;

public class ChatActivity extends AppCompatActivity {
}
