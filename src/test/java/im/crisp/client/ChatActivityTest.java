/*
 * Runs the Crisp chat screen against a local ChatServer started for each test and the backend from
 * ServerTest. It checks identity, operator messages, typing and read marks, losing and regaining
 * the connection, retrying, smileys, GIFs, pickers, fields, audio and file uploads. Each test
 * opens ChatActivity, either through openChat or through Robolectric directly, and keeps its
 * controller in opened so closeChat can tear it down. It then calls the server's operator methods
 * and waits on what Screen.texts and the views show. Documents is the content provider the attach
 * flow reads picked files from. pick registers each file in its map and returns its address as the
 * picker's result.
 */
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

/**
 * The tall screen lets each RecyclerView lay out more of its rows as children, where
 * findViewsWithText and getChildAt can reach them.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class ChatActivityTest extends ServerTest {
    private ActivityController<ChatActivity> opened;
    private ChatServer chatServer;

    @org.junit.Before
    public void startChatServer() throws Exception {
        // A new server for each test means sessions and messages never carry over; start() returns
        // the server itself.
        chatServer = new ChatServer().start();
    }

    /** Each test closes its chat screen, which ends the chat's connection. */
    @org.junit.After
    public void closeChat() {
        if (opened != null) {
            // Goes through pause, stop and destroy in lifecycle order before the chat server is
            // stopped.
            opened.pause().stop().destroy();
        }
        chatServer.stop();
    }

    /** Opens the chat for a visitor known by this e-mail (or unknown, when null). */
    private ChatActivity openChat(String email) {
        // Configuration and the e-mail are set before the activity is built, because setup() runs
        // onCreate at once.
        Crisp.configure(RuntimeEnvironment.getApplication(), "speedmine-support");
        Crisp.setUserEmail(email);
        opened = Robolectric.buildActivity(ChatActivity.class).setup();
        return opened.get();
    }

    private static boolean shows(ChatActivity chat, String text) {
        // Matches whole texts only, so "Read" is not found inside a longer string.
        return Screen.texts(chat).contains(text);
    }

    private static View row(ChatActivity chat, String text) {
        ArrayList<View> found = new ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view showing the text; the text must sit inside a RecyclerView row for
        // the loop below to end.
        View view = found.get(0);
        // Climbs from the text view to the RecyclerView's direct child, so clicks and findViewById
        // act on the whole row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Whether the view shows an image that was fetched (not the placeholder disc). */
    private static boolean loaded(View view) {
        return ((android.widget.ImageView) view).getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
    }

    @Test
    public void theVisitorIsIdentifiedAndChatsWithAnOperator() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The nanoTime suffix gives each run its own address, since the chat server finds sessions
        // by e-mail.
        String email = "chat" + System.nanoTime() + "@speedmine.test";
        Backend.logIn(server, app, email);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting until MainActivity has stored a mining plan means its startup calls to the
        // backend have finished before the chat opens.
        Backend.await(() -> !new com.mellanor.speedmine.utils.StoreUserData(main).getString("user_current_mining_plan").isEmpty());
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class)).setup();
        opened = controller;
        ChatActivity chat = controller.get();
        // The banner is gone once the chat is connected; the steps after the server stops and
        // restarts rely on the same sign.
        Backend.await(() -> chatServer.sessionOf(email) != null && chat.findViewById(R.id.crisp_text_banner).getVisibility() == View.GONE);
        ChatServer.Session session = chatServer.sessionOf(email);
        assertEquals("Tester", session.identity.get("nickname").getAsString());

        chatServer.operatorTyping(session.id, true);
        Backend.await(() -> shows(chat, "Typing…"));
        chatServer.operatorSays(session.id, "Hello, how can we help?");
        // The typing line must disappear once the operator's message arrives.
        Backend.await(() -> shows(chat, "Hello, how can we help?") && !shows(chat, "Typing…"));
        // The operator's row must show an avatar that was actually fetched.
        Backend.await(() -> loaded(row(chat, "Hello, how can we help?").findViewById(R.id.crisp_message_avatar)));

        ((EditText) chat.findViewById(R.id.crisp_edit_composer)).setText("My payout is late");
        chat.findViewById(R.id.crisp_button_send).performClick();
        // The session then holds two messages: the operator's greeting at index 0 and the
        // visitor's message at index 1.
        Backend.await(() -> session.messages.size() == 2 && shows(chat, "My payout is late"));
        // The "Read" mark may appear only after operatorReads.
        assertTrue(!shows(chat, "Read"));
        assertEquals("My payout is late", session.messages.get(1).get("content").getAsString());
        chatServer.operatorReads(session.id);
        Backend.await(() -> shows(chat, "Read"));

        chatServer.stop();
        // Stopping the server mid-chat must show the reconnecting banner, and a message sent
        // meanwhile is marked as not sent.
        Backend.await(() -> shows(chat, "Connection lost. Reconnecting…"));
        ((EditText) chat.findViewById(R.id.crisp_edit_composer)).setText("Are you there?");
        chat.findViewById(R.id.crisp_button_send).performClick();
        Backend.await(() -> shows(chat, "Not sent. Tap to retry"));

        // The same ChatServer object is restarted and keeps its sessions, so the session read
        // earlier receives the resent message as its third.
        chatServer.start();
        Backend.await(() -> chat.findViewById(R.id.crisp_text_banner).getVisibility() == View.GONE);
        // Tapping the failed row sends it again.
        row(chat, "Are you there?").performClick();
        Backend.await(() -> session.messages.size() == 3 && !shows(chat, "Not sent. Tap to retry"));
        assertEquals("Are you there?", session.messages.get(2).get("content").getAsString());
        controller.pause().stop().destroy();
        // A rebuilt chat screen must show the earlier conversation again.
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
        // The chat should show the support title, two operators and two channels.
        Backend.await(() -> shows(chat, "Speed Mine support") && operators.getChildCount() == 2 && channels.getChildCount() == 2);
        // The image of the first operator row must be a fetched bitmap.
        Backend.await(() -> loaded(((android.view.ViewGroup) operators.getChildAt(0)).getChildAt(0)));
        // The first channel opens an e-mail intent to the support address.
        channels.getChildAt(0).performClick();
        Intent email0 = shadowOf(chat).getNextStartedActivity();
        assertEquals("mailto:support@speedmine.test", email0.getDataString());

        chat.findViewById(R.id.crisp_button_smileys).performClick();
        // The smiley list is looked up again on each check, because it may not exist until the
        // button is tapped.
        Backend.await(() -> chat.findViewById(R.id.crisp_recycler_smileys) != null
                && ((RecyclerView) chat.findViewById(R.id.crisp_recycler_smileys)).getChildCount() > 0);
        ((RecyclerView) chat.findViewById(R.id.crisp_recycler_smileys)).getChildAt(0).performClick();
        // Tapping the first smiley puts its character into the composer.
        assertEquals("\uD83D\uDE00", ((EditText) chat.findViewById(R.id.crisp_edit_composer)).getText().toString());

        chat.findViewById(R.id.crisp_button_gifs).performClick();
        RecyclerView gifs = chat.findViewById(R.id.crisp_recycler_gifs);
        Backend.await(() -> gifs.getChildCount() == 3);
        // The picker's adapter leaves its list and comes back to it.
        RecyclerView.Adapter<?> picker = gifs.getAdapter();
        gifs.setAdapter(null);
        gifs.setAdapter(picker);
        // After the adapter is detached and attached again, the list must lay out all three GIFs
        // again.
        Backend.await(() -> gifs.getChildCount() == 3);
        // The second GIF is sent as an "animation" message whose address ends in party.gif.
        gifs.getChildAt(1).findViewById(R.id.crisp_image_gif).performClick();
        ChatServer.Session session = chatServer.sessionOf(email);
        Backend.await(() -> session.messages.size() == 1);
        assertEquals("animation", session.messages.get(0).get("type").getAsString());
        assertTrue(session.messages.get(0).getAsJsonObject("content").get("url").getAsString().endsWith("/gif/party.gif"));
        // The sent GIF's row plays its frames, each a colour of its own.
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        // Colours collects the top-left pixel of the sent GIF's frame on each check until three
        // different ones have been seen, which shows the row is moving through its frames.
        Backend.await(() -> {
            android.widget.ImageView animation = chat.findViewById(R.id.crisp_image_animation);
            if (animation != null && animation.getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
                colours.add(((android.graphics.drawable.BitmapDrawable) animation.getDrawable()).getBitmap().getPixel(0, 0));
            }
            return colours.size() == 3;
        });
    }

    /** The colour each GIF row of the conversation shows now, top to bottom. */
    private static ArrayList<Integer> animationColours(ChatActivity chat) {
        // Yields one entry per row that has an animation image, in child order, with null while
        // the row shows no bitmap yet. Index 0 is therefore the first GIF row, and text rows are
        // skipped.
        ArrayList<Integer> colours = new ArrayList<>();
        RecyclerView messages = chat.findViewById(R.id.crisp_fragment_messages);
        for (int i = 0; i < messages.getChildCount(); i++) {
            android.widget.ImageView animation = messages.getChildAt(i).findViewById(R.id.crisp_image_animation);
            if (animation != null) {
                android.graphics.drawable.Drawable frame = animation.getDrawable();
                colours.add(frame instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) frame).getBitmap().getPixel(0, 0) : null);
            }
        }
        return colours;
    }

    @Test
    public void eachGifRowPlaysItsOwnGifWhateverOrderTheyLoadIn() throws Exception {
        String email = "gifs" + System.nanoTime() + "@speedmine.test";
        ChatActivity chat = openChat(email);
        Backend.await(() -> chatServer.sessionOf(email) != null && chat.findViewById(R.id.crisp_text_banner).getVisibility() == View.GONE);
        ChatServer.Session session = chatServer.sessionOf(email);
        // The first GIF comes from an address that answers only when the test lets it.
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        com.sun.net.httpserver.HttpServer slow = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // The handler blocks on the latch, so it runs on its own pool thread instead of the
        // server's dispatch thread.
        slow.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        slow.createContext("/", exchange -> {
            try (java.io.InputStream in = ChatServer.class.getResourceAsStream("gifs/thumbs-up.gif")) {
                byte[] gif = in.readAllBytes();
                // The GIF is read first, but nothing is sent until the test counts down the latch.
                answer.await();
                exchange.sendResponseHeaders(200, gif.length);
                exchange.getResponseBody().write(gif);
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            exchange.close();
        });
        slow.start();
        chatServer.operatorSends(session.id, "animation", com.google.gson.JsonParser.parseString(
                "{\"url\":\"http://127.0.0.1:" + slow.getAddress().getPort() + "/thumbs-up.gif\",\"type\":\"image/gif\"}"));
        chatServer.operatorSends(session.id, "animation", com.google.gson.JsonParser.parseString(
                "{\"url\":\"http://127.0.0.1:8766/gif/thanks.gif\",\"type\":\"image/gif\"}"));
        java.util.Set<Integer> thanks = new java.util.HashSet<>();
        Backend.await(() -> {
            ArrayList<Integer> now = animationColours(chat);
            if (now.size() == 2 && now.get(1) != null) {
                thanks.add(now.get(1));
            }
            return thanks.size() == 3;
        });
        assertEquals(null, animationColours(chat).get(0));

        // A new message makes the list bind its rows again, yet the first GIF row must still be
        // empty.
        chatServer.operatorSays(session.id, "Here you are");
        Backend.await(() -> shows(chat, "Here you are"));
        assertEquals(null, animationColours(chat).get(0));
        // Releasing the slow answer lets the first GIF arrive after the second.
        answer.countDown();
        java.util.Set<Integer> first = new java.util.HashSet<>(), second = new java.util.HashSet<>();
        // Frames are gathered per row with nulls dropped, until each row has shown at least three
        // colours.
        Backend.await(() -> {
            ArrayList<Integer> now = animationColours(chat);
            first.add(now.get(0));
            second.add(now.get(1));
            first.remove(null);
            second.remove(null);
            return first.size() >= 3 && second.size() >= 3;
        });
        slow.stop(0);
        // The second row still shows exactly the thanks frames, while the first shows other ones,
        // so a late load lands only in its own row.
        assertEquals(thanks, second);
        org.junit.Assert.assertNotEquals(thanks, first);
    }

    @Test
    public void identityPickerFieldAudioAndGameMessages() throws Exception {
        // With no e-mail the visitor is unknown, and the chat asks how to reach them.
        ChatActivity chat = openChat(null);
        Backend.await(() -> shows(chat, "How can we reach you?") && shows(chat, "Email"));
        ArrayList<View> email = new ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(email, "Email", View.FIND_VIEWS_WITH_TEXT);
        email.get(0).performClick();
        // Picking "Email" turns the composer into an e-mail entry, as its hint shows.
        assertEquals("Your email", ((EditText) chat.findViewById(R.id.crisp_edit_composer)).getHint().toString());
        ChatServer.Session session = chatServer.sessionOf("");
        ((EditText) chat.findViewById(R.id.crisp_edit_composer)).setText("ivy@speedmine.test");
        chat.findViewById(R.id.crisp_button_send).performClick();
        Backend.await(() -> chatServer.sessionOf("ivy@speedmine.test") == session && shows(chat, "We will reach you at ivy@speedmine.test"));
        assertTrue(session.messages.isEmpty());

        // An avatar change from the server must show as a fetched image in the identity view.
        chatServer.avatarChanged(session.id, "http://127.0.0.1:8766/avatar/visitor.png");
        Backend.await(() -> loaded(chat.findViewById(R.id.crisp_image_identity_avatar)));

        chatServer.operatorSends(session.id, "picker", com.google.gson.JsonParser.parseString(
                "{\"id\":\"p1\",\"text\":\"Was your payout received?\",\"choices\":[{\"value\":\"yes\",\"label\":\"Yes\"},{\"value\":\"no\",\"label\":\"No\"}]}"));
        chatServer.operatorSends(session.id, "field", com.google.gson.JsonParser.parseString("{\"id\":\"f1\",\"text\":\"Your wallet address\",\"explain\":\"Starts with bc1\"}"));
        chatServer.operatorSends(session.id, "audio", com.google.gson.JsonParser.parseString("{\"url\":\"http://127.0.0.1/a.mp3\",\"duration\":65}"));
        chatServer.operatorPlays(session.id, com.google.gson.JsonParser.parseString("{\"id\":\"g1\",\"text\":\"Rock, paper or scissors?\",\"choices\":[{\"value\":\"rock\",\"label\":\"Rock\"}]}"));
        // A field shows its text and explanation on two lines. The audio length of 65 seconds
        // shows as 1:05 (one minute, five seconds).
        Backend.await(() -> shows(chat, "Was your payout received?") && shows(chat, "Your wallet address\nStarts with bc1") && shows(chat, "1:05")
                && shows(chat, "Rock, paper or scissors?"));
        ArrayList<View> yes = new ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(yes, "Yes", View.FIND_VIEWS_WITH_TEXT);
        yes.get(0).performClick();
        // This reads the JSON object the session holds for the picker, the session's first
        // message. The wait below sees "selected" only if the server changes that same object in
        // place.
        com.google.gson.JsonObject yesChoice = session.messages.get(0).getAsJsonObject("content").getAsJsonArray("choices").get(0).getAsJsonObject();
        Backend.await(() -> yesChoice.has("selected") && yesChoice.get("selected").getAsBoolean());

        View field = row(chat, "Your wallet address\nStarts with bc1");
        ((EditText) field.findViewById(R.id.crisp_edit_field)).setText("bc1qivy");
        field.findViewById(R.id.crisp_button_field).performClick();
        com.google.gson.JsonObject fieldContent = session.messages.get(1).getAsJsonObject("content");
        Backend.await(() -> fieldContent.has("value") && !row(chat, "Your wallet address\nStarts with bc1").findViewById(R.id.crisp_edit_field).isEnabled());
        assertEquals("bc1qivy", fieldContent.get("value").getAsString());
        assertEquals("bc1qivy", ((EditText) row(chat, "Your wallet address\nStarts with bc1").findViewById(R.id.crisp_edit_field)).getText().toString());

        // The device plays the audio at the message's address: a tap starts it, a second stops it.
        android.media.MediaPlayer[] player = new android.media.MediaPlayer[1];
        // Captures the MediaPlayer the chat creates, so the test can ask whether it is playing.
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        // Robolectric's media player shadow needs media info for a data source before it can
        // prepare it; here it gets 65000 ms to match the message.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource("http://127.0.0.1/a.mp3"),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(65000, 0));
        row(chat, "1:05").findViewById(R.id.crisp_message_content).performClick();
        Backend.await(() -> player[0] != null && player[0].isPlaying());
        row(chat, "1:05").findViewById(R.id.crisp_message_content).performClick();
        // The second tap leaves the player in the END state, that is, released.
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
    }

    /** The device's document provider: it serves picked files under addresses that don't name them. */
    public static class Documents extends android.content.ContentProvider {
        /**
         * Maps the last path segment of a document address to the file behind it. It is static and
         * shared by every instance, and pick fills it.
         */
        static final java.util.Map<String, java.io.File> FILES = new java.util.HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{FILES.get(uri.getLastPathSegment()).getName()});
            return cursor;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // Hands out the file read-only, so the chat can read the bytes it uploads.
            return android.os.ParcelFileDescriptor.open(FILES.get(uri.getLastPathSegment()), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void pick(ChatActivity chat, java.io.File file) {
        // Ids grow with the map's size: the first pick gets msf:1000000057, the next 1000000058.
        // Picking the same file again gets a new id.
        String id = "msf:" + (1000000057 + Documents.FILES.size());
        Documents.FILES.put(id, file);
        chat.findViewById(R.id.crisp_button_attach).performClick();
        // The attach button must have started an activity for a result, and the test answers it
        // with RESULT_OK and a content address served by Documents.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://chat.test.documents/document/" + id)));
    }

    @Test
    public void photosAndFilesAreUploadedShownOpenedAndShared() throws Exception {
        String email = "files" + System.nanoTime() + "@speedmine.test";
        // Registers Documents under the authority that pick's addresses use.
        Robolectric.setupContentProvider(Documents.class, "chat.test.documents");
        ChatActivity chat = openChat(email);
        Backend.await(() -> chatServer.sessionOf(email) != null && chat.findViewById(R.id.crisp_text_banner).getVisibility() == View.GONE);
        ChatServer.Session session = chatServer.sessionOf(email);

        java.io.File photo = new java.io.File(java.nio.file.Files.createTempDirectory("chat").toFile(), "photo.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
            // Writes an 8 by 8 PNG so the upload is recognised as an image.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(chat, photo);
        // Waits until the server has the upload and the row shows its image.
        Backend.await(() -> session.messages.size() == 1 && chat.findViewById(R.id.crisp_image_file) != null
                && ((android.widget.ImageView) chat.findViewById(R.id.crisp_image_file)).getDrawable() != null);
        assertEquals("image/png", session.messages.get(0).getAsJsonObject("content").get("type").getAsString());
        assertEquals("photo.png", session.messages.get(0).getAsJsonObject("content").get("name").getAsString());
        chat.findViewById(R.id.crisp_image_file).performClick();
        // Tapping the image opens a dialog.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        java.io.File notes = new java.io.File(photo.getParentFile(), "notes.txt");
        java.nio.file.Files.writeString(notes.toPath(), "wallet bc1q...");
        pick(chat, notes);
        Backend.await(() -> shows(chat, "notes.txt"));
        String url = session.messages.get(1).getAsJsonObject("content").get("url").getAsString();
        ArrayList<View> name = new ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(name, "notes.txt", View.FIND_VIEWS_WITH_TEXT);
        name.get(0).performClick();
        // Tapping a non-image file's name opens a list of actions. Its first item starts
        // ACTION_VIEW on the uploaded address.
        Backend.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        android.app.AlertDialog actions = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        shadowOf(actions).clickOnItem(0);
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(url, open.getDataString());
        // Fetching that address returns the file's text, so the upload reached the server whole.
        assertEquals("wallet bc1q...", new String(new java.net.URL(url).openStream().readAllBytes()));

        // An upload that fails shows on the screen.
        chatServer.stop();
        // With the server stopped the upload fails and a toast reports it. The server is started
        // again so the @After method can stop it.
        pick(chat, notes);
        Backend.await(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("Something went wrong: "));
        chatServer.start();
    }
}
