package im.crisp.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellanor.speedmine.Activity.MainActivity;
import com.mellanor.speedmine.support.Backend;
import com.mellanor.speedmine.support.Screen;
import com.mellanor.speedmine.support.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import backend.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends ServerTest {
    private ActivityController<ChatActivity> opened;
    private ChatServer chatServer;

    @org.junit.Before
    public void startChatServer() throws Exception {
        chatServer = new ChatServer().start();
    }

    /** Each test closes its chat screen, which ends the chat's connection. */
    @org.junit.After
    public void closeChat() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        chatServer.stop();
    }

    /** Opens the chat for a visitor known by this e-mail (or unknown, when null). */
    private ChatActivity openChat(String email) {
        Crisp.configure(RuntimeEnvironment.getApplication(), "speedmine-support");
        Crisp.setUserEmail(email);
        opened = Robolectric.buildActivity(ChatActivity.class).setup();
        return opened.get();
    }

    private static boolean shows(ChatActivity chat, String text) {
        return Screen.texts(chat).contains(text);
    }

    private static View row(ChatActivity chat, String text) {
        ArrayList<View> found = new ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void theVisitorIsIdentifiedAndChatsWithAnOperator() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String email = "chat" + System.nanoTime() + "@speedmine.test";
        Backend.logIn(server, app, email);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> !new com.mellanor.speedmine.utils.StoreUserData(main).getString("user_current_mining_plan").isEmpty());
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)).setup();
        opened = controller;
        ChatActivity chat = controller.get();
        Backend.await(() -> chatServer.sessionOf(email) != null && chat.findViewById(R.id.crisp_text_banner).getVisibility() == View.GONE);
        ChatServer.Session session = chatServer.sessionOf(email);
        assertEquals("Tester", session.identity.get("nickname").getAsString());

        chatServer.operatorTyping(session.id, true);
        Backend.await(() -> shows(chat, "Typing…"));
        chatServer.operatorSays(session.id, "Hello, how can we help?");
        Backend.await(() -> shows(chat, "Hello, how can we help?") && !shows(chat, "Typing…"));

        ((EditText) chat.findViewById(R.id.crisp_edit_composer)).setText("My payout is late");
        chat.findViewById(R.id.crisp_button_send).performClick();
        Backend.await(() -> session.messages.size() == 2 && shows(chat, "My payout is late"));
        assertTrue(!shows(chat, "Read"));
        assertEquals("My payout is late", session.messages.get(1).get("content").getAsString());
        chatServer.operatorReads(session.id);
        Backend.await(() -> shows(chat, "Read"));

        chatServer.stop();
        Backend.await(() -> shows(chat, "Connection lost. Reconnecting…"));
        ((EditText) chat.findViewById(R.id.crisp_edit_composer)).setText("Are you there?");
        chat.findViewById(R.id.crisp_button_send).performClick();
        Backend.await(() -> shows(chat, "Not sent. Tap to retry"));
        row(chat, "Are you there?").performClick();
        Backend.await(() -> !shows(chat, "Are you there?"));

        chatServer.start();
        Backend.await(() -> chat.findViewById(R.id.crisp_text_banner).getVisibility() == View.GONE);
        controller.pause().stop().destroy();
        ActivityController<ChatActivity> reopened = Robolectric.buildActivity(ChatActivity.class).setup();
        opened = reopened;
        ChatActivity again = reopened.get();
        Backend.await(() -> shows(again, "Hello, how can we help?") && shows(again, "My payout is late"));
    }

    @Test
    public void operatorsChannelsSmileysAndGifs() throws Exception {
        String email = "pick" + System.nanoTime() + "@speedmine.test";
        ChatActivity chat = openChat(email);
        RecyclerView operators = chat.findViewById(R.id.crisp_recycler_operators);
        RecyclerView channels = chat.findViewById(R.id.crisp_recycler_channels);
        Backend.await(() -> shows(chat, "Speed Mine support") && operators.getChildCount() == 2 && channels.getChildCount() == 2);
        channels.getChildAt(0).performClick();
        Intent email0 = shadowOf(chat).getNextStartedActivity();
        assertEquals("mailto:support@speedmine.test", email0.getDataString());

        chat.findViewById(R.id.crisp_button_smileys).performClick();
        Backend.await(() -> chat.findViewById(R.id.crisp_recycler_smileys) != null
                && ((RecyclerView) chat.findViewById(R.id.crisp_recycler_smileys)).getChildCount() > 0);
        ((RecyclerView) chat.findViewById(R.id.crisp_recycler_smileys)).getChildAt(0).performClick();
        assertEquals("\uD83D\uDE00", ((EditText) chat.findViewById(R.id.crisp_edit_composer)).getText().toString());

        chat.findViewById(R.id.crisp_button_gifs).performClick();
        RecyclerView gifs = chat.findViewById(R.id.crisp_recycler_gifs);
        Backend.await(() -> gifs.getChildCount() == 3);
        gifs.getChildAt(1).findViewById(R.id.crisp_image_gif).performClick();
        ChatServer.Session session = chatServer.sessionOf(email);
        Backend.await(() -> session.messages.size() == 1);
        assertEquals("animation", session.messages.get(0).get("type").getAsString());
        assertTrue(session.messages.get(0).getAsJsonObject("content").get("url").getAsString().endsWith("/gif/party.gif"));
        Backend.await(() -> chat.findViewById(R.id.crisp_image_animation) != null);
    }

    @Test
    public void identityPickerFieldAudioAndGameMessages() throws Exception {
        ChatActivity chat = openChat(null);
        Backend.await(() -> shows(chat, "How can we reach you?") && shows(chat, "Email"));
        ArrayList<View> email = new ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(email, "Email", View.FIND_VIEWS_WITH_TEXT);
        email.get(0).performClick();
        assertEquals("Your email", ((EditText) chat.findViewById(R.id.crisp_edit_composer)).getHint().toString());

        ChatServer.Session session = chatServer.sessionOf("");
        chatServer.avatarChanged(session.id, "http://127.0.0.1/avatar.png");
        Backend.await(() -> chat.findViewById(R.id.crisp_image_identity_avatar).getVisibility() == View.VISIBLE);

        chatServer.operatorSends(session.id, "picker", com.google.gson.JsonParser.parseString(
                "{\"id\":\"p1\",\"text\":\"Was your payout received?\",\"choices\":[{\"value\":\"yes\",\"label\":\"Yes\"},{\"value\":\"no\",\"label\":\"No\"}]}"));
        chatServer.operatorSends(session.id, "field", com.google.gson.JsonParser.parseString("{\"id\":\"f1\",\"text\":\"Your wallet address\",\"explain\":\"Starts with bc1\"}"));
        chatServer.operatorSends(session.id, "audio", com.google.gson.JsonParser.parseString("{\"url\":\"http://127.0.0.1/a.mp3\",\"duration\":65}"));
        chatServer.operatorPlays(session.id, com.google.gson.JsonParser.parseString("{\"id\":\"g1\",\"text\":\"Rock, paper or scissors?\",\"choices\":[{\"value\":\"rock\",\"label\":\"Rock\"}]}"));
        Backend.await(() -> shows(chat, "Was your payout received?") && shows(chat, "Your wallet address\nStarts with bc1") && shows(chat, "1:05")
                && shows(chat, "Rock, paper or scissors?"));
        ArrayList<View> yes = new ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(yes, "Yes", View.FIND_VIEWS_WITH_TEXT);
        yes.get(0).performClick();
        com.google.gson.JsonObject yesChoice = session.messages.get(0).getAsJsonObject("content").getAsJsonArray("choices").get(0).getAsJsonObject();
        Backend.await(() -> yesChoice.has("selected") && yesChoice.get("selected").getAsBoolean());
    }

    private static void pick(ChatActivity chat, java.io.File file) {
        chat.findViewById(R.id.crisp_button_attach).performClick();
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
    }

    @Test
    public void photosAndFilesAreUploadedShownOpenedAndShared() throws Exception {
        String email = "files" + System.nanoTime() + "@speedmine.test";
        ChatActivity chat = openChat(email);
        Backend.await(() -> chatServer.sessionOf(email) != null && chat.findViewById(R.id.crisp_text_banner).getVisibility() == View.GONE);
        ChatServer.Session session = chatServer.sessionOf(email);

        java.io.File photo = new java.io.File(java.nio.file.Files.createTempDirectory("chat").toFile(), "photo.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(chat, photo);
        Backend.await(() -> session.messages.size() == 1 && chat.findViewById(R.id.crisp_image_file) != null
                && ((android.widget.ImageView) chat.findViewById(R.id.crisp_image_file)).getDrawable() != null);
        assertEquals("image/png", session.messages.get(0).getAsJsonObject("content").get("type").getAsString());
        chat.findViewById(R.id.crisp_image_file).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        java.io.File notes = new java.io.File(photo.getParentFile(), "notes.txt");
        java.nio.file.Files.writeString(notes.toPath(), "wallet bc1q...");
        pick(chat, notes);
        Backend.await(() -> shows(chat, "notes.txt"));
        String url = session.messages.get(1).getAsJsonObject("content").get("url").getAsString();
        ArrayList<View> name = new ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(name, "notes.txt", View.FIND_VIEWS_WITH_TEXT);
        name.get(0).performClick();
        Backend.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        android.app.AlertDialog actions = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        shadowOf(actions).clickOnItem(0);
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(url, open.getDataString());
        assertEquals("wallet bc1q...", new String(new java.net.URL(url).openStream().readAllBytes()));

        // An upload that fails shows on the screen.
        chatServer.stop();
        pick(chat, notes);
        Backend.await(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("Something went wrong: "));
        chatServer.start();
    }
}
