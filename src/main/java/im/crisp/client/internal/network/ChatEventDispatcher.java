/*
 * Single instance that links the chat screens to the chat server through plain HTTP calls. connect
 * starts a daemon thread that opens a session, then keeps polling the events endpoint and turns
 * each event into repository changes. Texts, files, animations and answers from the visitor each
 * go out from a short-lived thread of their own. Each repository write here goes through tell,
 * which runs the change and then the listener calls together on the main thread. The session id,
 * settings and poller reference are volatile fields shared across these threads.
 */
package im.crisp.client.internal.network;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import im.crisp.client.Crisp;
import im.crisp.client.internal.data.ChatRepository;
import im.crisp.client.internal.json.adapter.GsonProvider;
import im.crisp.client.internal.json.event.message.FormMessage;
import im.crisp.client.internal.json.event.message.GameMessage;
import im.crisp.client.internal.model.ChatMessage;
import im.crisp.client.internal.model.MessageUser;
import im.crisp.client.internal.model.Settings;
import im.crisp.client.internal.model.avatar.AvatarUpdate;
import im.crisp.client.internal.model.content.AnimationMessageContent;
import im.crisp.client.internal.model.content.FieldMessageContent;
import im.crisp.client.internal.model.content.FileMessageContent;
import im.crisp.client.internal.model.content.MessageContent;
import im.crisp.client.internal.model.content.PickerMessageContent;
import im.crisp.client.internal.model.content.TextContent;
import im.crisp.client.internal.network.socket.events.PresenceEvent;
import im.crisp.client.internal.network.socket.events.ReadEvent;
import im.crisp.client.internal.network.socket.events.SessionEvent;
import im.crisp.client.internal.network.socket.events.SmileyUpdateEvent;
import im.crisp.client.internal.network.socket.events.SocketEvent;
import im.crisp.client.internal.network.socket.events.TypingEvent;
import im.crisp.client.internal.utils.SmileyList;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The chat's event bus and its link to the chat server: it opens the visitor's session, sends the
 * visitor's messages, polls the server for what operators do, keeps the repository and tells the
 * screens. Listeners are called after the repository changed, on the main thread.
 */
public final class ChatEventDispatcher {
    private static final ChatEventDispatcher INSTANCE = new ChatEventDispatcher();
    private static final MediaType JSON = MediaType.parse("application/json");
    /**
     * A copy-on-write list, so a listener that is added or removed during a notification does not
     * disturb the loop in tell, which walks a snapshot.
     */
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Source of the fingerprints given to outgoing messages.
     */
    private final Random random = new Random();
    /**
     * Written by the poller each time a session opens and read by the send, upload and answer
     * threads; it is null until the first session opens.
     */
    private volatile String sessionId;
    /**
     * The running poller thread. run loops only while this still points at its own thread, so
     * clearing or replacing it ends that loop.
     */
    private volatile Thread poller;
    /**
     * Stays empty until the first session replaces it with the server's settings; each reconnect
     * replaces it again.
     */
    private volatile Settings settings = Settings.empty();

    /** What the screens hear of the conversation; each listener picks what it needs. */
    public interface EventListener {
        default void onSession(SessionEvent event) {
        }

        default void onPresence(PresenceEvent event) {
        }

        default void onTyping(TypingEvent event) {
        }

        default void onRead(ReadEvent event) {
        }

        default void onSocket(SocketEvent event) {
        }

        default void onSmileyUpdate(SmileyUpdateEvent event) {
        }

        default void onError(Throwable error) {
        }

        default void onConnected() {
        }

        default void onConnectionLost() {
        }

        default void onReconnected() {
        }

        default void onRefresh() {
        }

        /**
         * Gets the id of every stored message after a session reload, just before onRefresh.
         */
        default void onMessageIds(List<Long> ids) {
        }

        default void onMessageReceivedEvent(ChatMessage message) {
        }

        default void onMessageSentEvent(ChatMessage message) {
        }

        default void onMessageUpdateEvent(ChatMessage message) {
        }

        default void onMessageDeletedEvent(ChatMessage message) {
        }

        default void onMessageReadEvent(ChatMessage message) {
        }

        default void onMessageAddedEvent(ChatMessage message) {
        }

        default void onAvatarUpdateEvent(AvatarUpdate update) {
        }

        default void onFile(FileMessageContent content) {
        }

        default void onAnimation(AnimationMessageContent content) {
        }

        default void onAnimationsToggled(boolean enabled) {
        }

        default void onSmileysLoaded(SmileyList smileys) {
        }
    }

    /** One kind of call to the listeners. */
    private interface Notice {
        void tell(EventListener listener);
    }

    private ChatEventDispatcher() {
    }

    public static ChatEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * Both run in one task posted to the main thread, the change first and then each listener in
     * turn, so a listener that reads the repository already sees the change. Any thread may call
     * this; an empty change only posts the notice.
     */
    private void tell(Runnable change, Notice notice) {
        Crisp.runOnUiThread(() -> {
            change.run();
            for (EventListener listener : listeners) {
                notice.tell(listener);
            }
        });
    }

    /** The chat server of the app's settings (CHAT_SERVER_URL). */
    private static final String SERVER_URL = loadServerUrl();

    /**
     * Reads CHAT_SERVER_URL from settings.properties on the classpath. If the file fails to load,
     * the error is printed and the value falls back to an empty string.
     */
    private static String loadServerUrl() {
        Properties properties = new Properties();
        try (InputStream in = ChatEventDispatcher.class.getResourceAsStream("/settings.properties")) {
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties.getProperty("CHAT_SERVER_URL", "");
    }

    private static String serverUrl() {
        return SERVER_URL;
    }

    /**
     * The path is appended to the server URL with no separator added. A null body makes a GET and
     * any other body a JSON POST. A non-2xx answer or a missing body throws an IOException
     * carrying the status code; otherwise the answer is parsed as one JSON object.
     */
    private JsonObject call(String path, JsonObject body) throws IOException {
        HttpUrl url = HttpUrl.get(serverUrl() + path);
        Request.Builder request = new Request.Builder().url(url);
        if (body != null) {
            request.post(RequestBody.create(JSON, body.toString()));
        }
        // try-with-resources closes the response on every path, including the throw.
        try (Response response = http.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("chat server answered " + response.code());
            }
            return GsonProvider.getGson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** Opens the visitor's session (website and identity from Crisp) and keeps it up to date. */
    public synchronized void connect() {
        if (poller != null) {
            return;
        }
        poller = new Thread(this::run, "crisp-chat");
        poller.setDaemon(true);
        poller.start();
    }

    /**
     * Clearing the field makes the loop stop at its next check, and the interrupt ends a pending
     * sleep. A later connect starts a fresh thread, which opens a new session.
     */
    public synchronized void disconnect() {
        if (poller != null) {
            poller.interrupt();
            poller = null;
        }
    }

    /**
     * Runs a small state machine over online and lost. While offline, each pass first opens a
     * session, resets since to 0 and announces onConnected the first time or onReconnected after a
     * loss. Any failure while online announces onConnectionLost once; failures while offline only
     * retry every 500 ms. Example: the open succeeds, giving onConnected; a poll throws, giving
     * onConnectionLost; the next open succeeds, giving onReconnected and a full reload.
     */
    private void run() {
        Thread self = Thread.currentThread();
        long since = 0;
        boolean online = false;
        boolean lost = false;
        while (poller == self) {
            try {
                if (!online) {
                    openSession();
                    online = true;
                    since = 0;
                    tell(() -> { }, lost ? EventListener::onReconnected : EventListener::onConnected);
                    lost = false;
                }
                // since is the server's cursor: each answer's next becomes the since of the
                // following poll, and it starts again at 0 after every session open.
                JsonObject events = call("events?session_id=" + sessionId + "&since=" + since, null);
                since = events.get("next").getAsLong();
                for (JsonElement event : events.getAsJsonArray("events")) {
                    apply(event.getAsJsonObject());
                }
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                if (online) {
                    online = false;
                    lost = true;
                    tell(() -> { }, EventListener::onConnectionLost);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    /**
     * Sends the identity taken from Crisp: website id, email, nickname and session data. The
     * session id and settings from the answer are stored right away on this thread, while the
     * history is applied later in the queued main-thread task.
     */
    private void openSession() throws IOException {
        JsonObject identity = new JsonObject();
        identity.addProperty("website_id", Crisp.getWebsiteId());
        identity.addProperty("email", Crisp.getUserEmail());
        identity.addProperty("nickname", Crisp.getUserNickname());
        identity.add("data", GsonProvider.getGson().toJsonTree(Crisp.getSessionData()));
        JsonObject session = call("session", identity);
        sessionId = session.get("session_id").getAsString();
        settings = GsonProvider.getGson().fromJson(session.get("settings"), Settings.class);
        JsonArray history = session.getAsJsonArray("messages");
        tell(() -> {
            // The visitor's messages that failed are not on the server; they stay to be sent again.
            List<ChatMessage> failed = new java.util.ArrayList<>();
            ChatRepository.getInstance().getMessages().values().forEach(day -> day.stream().filter(ChatMessage::isFailed).forEach(failed::add));
            // The server history then replaces everything, and the failed messages are put back
            // after it.
            ChatRepository.getInstance().clear();
            for (JsonElement message : history) {
                ChatRepository.getInstance().put(GsonProvider.getGson().fromJson(message, ChatMessage.class));
            }
            failed.forEach(ChatRepository.getInstance()::put);
            // When no email is known, the visitor is asked how to be reached through a picker with
            // email and phone options, stored under the fixed identity id.
            if (Crisp.getUserEmail() == null || Crisp.getUserEmail().isEmpty()) {
                List<PickerMessageContent.PickerOption> options = new java.util.ArrayList<>();
                options.add(new PickerMessageContent.PickerOption("email", "Email"));
                options.add(new PickerMessageContent.PickerOption("phone", "Phone"));
                ChatRepository.getInstance().put(identityMessage("How can we reach you?", options, new Date()));
            }
        }, listener -> {
            // Ids are gathered inside the notice, after the rebuild, so each listener gets its own
            // list of every message now stored.
            List<Long> ids = new java.util.ArrayList<>();
            ChatRepository.getInstance().getMessages().values().forEach(day -> day.forEach(message -> ids.add(message.getId())));
            listener.onMessageIds(ids);
            listener.onRefresh();
        });
    }

    /** The message that asks a visitor the chat does not know how to reach them, or tells their answer. */
    private static ChatMessage identityMessage(String text, List<PickerMessageContent.PickerOption> options, Date time) {
        // Always uses the identity id, the operator side, the picker type and the website as
        // author; an empty options list makes the answered form.
        return new ChatMessage(new PickerMessageContent("identity", text, options), ChatRepository.IDENTITY_ID,
                ChatMessage.MessageSender.OPERATOR, false, new ChatMessage.MessageOrigin("chat"), null, time,
                ChatMessage.MessageType.PICKER, true, MessageUser.createWebsite());
    }

    /**
     * Chooses the action by the event's type string; types not listed here are ignored.
     */
    private void apply(JsonObject event) {
        switch (event.get("type").getAsString()) {
            case "message":
            case "game":
            case "form": {
                // Game and form events decode into their own message classes, and any other
                // message into ChatMessage.
                Class<? extends ChatMessage> kind = event.get("type").getAsString().equals("game") ? GameMessage.class
                        : event.get("type").getAsString().equals("form") ? FormMessage.class : ChatMessage.class;
                ChatMessage message = GsonProvider.getGson().fromJson(event.get("message"), kind);
                tell(() -> {
                    // An incoming message clears any typing indicator before it is stored.
                    ChatRepository.getInstance().remove(ChatRepository.TYPING_ID);
                    ChatRepository.getInstance().put(message);
                }, listener -> listener.onMessageReceivedEvent(message));
                break;
            }
            case "typing": {
                boolean typing = event.get("typing").getAsBoolean();
                // The indicator is an empty text message under the fixed typing id, authored by
                // the website. It is built whether typing started or stopped, and listeners get it
                // as an update in both cases.
                ChatMessage indicator = new ChatMessage(new TextContent(""), ChatRepository.TYPING_ID, ChatMessage.MessageSender.OPERATOR, false,
                        new ChatMessage.MessageOrigin("chat"), null, new Date(), ChatMessage.MessageType.TEXT, true, MessageUser.createWebsite());
                tell(() -> {
                    if (typing) {
                        ChatRepository.getInstance().put(indicator);
                    } else {
                        ChatRepository.getInstance().remove(ChatRepository.TYPING_ID);
                    }
                }, listener -> listener.onMessageUpdateEvent(indicator));
                break;
            }
            case "avatar": {
                AvatarUpdate update = new AvatarUpdate(event.get("url").getAsString());
                tell(() -> { }, listener -> listener.onAvatarUpdateEvent(update));
                break;
            }
            case "read":
                // Each fingerprint is looked up among the stored messages. Unknown ones are
                // skipped, and each known one is marked read in its own main-thread task.
                for (JsonElement fingerprint : event.getAsJsonArray("fingerprints")) {
                    ChatMessage message = ChatRepository.getInstance().getMessage(fingerprint.getAsLong());
                    if (message != null) {
                        tell(() -> message.setRead(true), listener -> listener.onMessageReadEvent(message));
                    }
                }
                break;
            default:
                break;
        }
    }

    /** Sends a text from the visitor: shown at once as sending, then sent or failed. */
    public void send(String text) {
        send(new TextContent(text), ChatMessage.MessageType.TEXT);
    }

    private void send(MessageContent content, ChatMessage.MessageType type) {
        // Gives a fingerprint from 1 to 10^12. The remainder lies within plus or minus (10^12 −
        // 1), so abs cannot overflow, and adding 1 keeps the result above 0. For example, a
        // remainder of -5 gives 6.
        long fingerprint = Math.abs(random.nextLong() % 1_000_000_000_000L) + 1;
        ChatMessage message = new ChatMessage(content, fingerprint, ChatMessage.MessageSender.USER, true,
                new ChatMessage.MessageOrigin("chat"), null, new Date(), type, false, null);
        // The message counts as unsent until deliver reports back, so the row shows as sending in
        // the meantime.
        message.setSent(false);
        // The row is added before the network call starts.
        tell(() -> ChatRepository.getInstance().put(message), listener -> listener.onMessageAddedEvent(message));
        deliver(message);
    }

    /**
     * Posts the message from its own thread with the current session id and the message's
     * fingerprint. Text goes as a bare JSON string, and other content as its Gson tree.
     */
    private void deliver(ChatMessage message) {
        new Thread(() -> {
            JsonObject body = new JsonObject();
            body.addProperty("session_id", sessionId);
            body.addProperty("fingerprint", message.getId());
            body.addProperty("type", message.getType().getKey());
            body.add("content", message.getContent() instanceof TextContent
                    ? new com.google.gson.JsonPrimitive(((TextContent) message.getContent()).getText())
                    : GsonProvider.getGson().toJsonTree(message.getContent()));
            boolean sent;
            try {
                call("message", body);
                sent = true;
            } catch (Exception e) {
                sent = false;
            }
            // sent is assigned in both branches, so it is not effectively final; this copy is what
            // the lambda captures.
            boolean delivered = sent;
            tell(() -> {
                // After each attempt, sent and failed are opposite.
                message.setSent(delivered);
                message.setFailed(!delivered);
            }, listener -> listener.onMessageSentEvent(message));
        }, "crisp-send").start();
    }

    public void notifyMessage(ChatMessage message) {
    }

    /** Sends a failed message again. */
    public void resend(long id, MessageContent content) {
        // An unknown id does nothing. The failed flag is cleared first so the row leaves its
        // failed state, then the same message is delivered again under its old fingerprint.
        ChatMessage message = ChatRepository.getInstance().getMessage(id);
        if (message != null) {
            tell(() -> message.setFailed(false), listener -> listener.onMessageUpdateEvent(message));
            deliver(message);
        }
    }

    /** Drops a failed message. */
    public void discard(ChatMessage message) {
        // Removes by the message's id and passes the message object itself to the listeners.
        tell(() -> ChatRepository.getInstance().remove(message.getId()), listener -> listener.onMessageDeletedEvent(message));
    }

    /** Asks the screens to offer what can be done with a file (open, save, share). */
    public void requestFileAction(FileMessageContent content) {
        tell(() -> { }, listener -> listener.onFile(content));
    }

    /** Uploads a file the visitor picked and sends it as a file message; done runs after, on the main thread. */
    public void sendFile(Context context, Uri uri, Runnable done) {
        // Reads the whole file into memory and uploads it with its name, type and session id as
        // query parameters. The stored address from the answer is then sent as a file message
        // through the usual send path. An IOException reaches the screens through onError, and
        // done is posted after either outcome.
        new Thread(() -> {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                String name = displayName(context, uri);
                String type = context.getContentResolver().getType(uri);
                if (type == null) {
                    // When the content provider gives no type, it is guessed from the file name's
                    // extension; for example, photo.png gives image/png.
                    type = URLConnection.guessContentTypeFromName(name);
                }
                byte[] bytes = readAll(in);
                HttpUrl url = HttpUrl.get(serverUrl() + "upload").newBuilder().addQueryParameter("session_id", sessionId)
                        .addQueryParameter("name", name).addQueryParameter("type", type).build();
                try (Response response = http.newCall(new Request.Builder().url(url).post(RequestBody.create(MediaType.parse(type), bytes)).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("upload refused: " + response.code());
                    }
                    String stored = GsonProvider.getGson().fromJson(response.body().string(), JsonObject.class).get("url").getAsString();
                    send(new FileMessageContent(name, stored, type), ChatMessage.MessageType.FILE);
                }
            } catch (IOException e) {
                tell(() -> { }, listener -> listener.onError(e));
            }
            Crisp.runOnUiThread(done);
        }, "crisp-upload").start();
    }

    /** The name the file's provider gives it, else the address's last segment. */
    private static String displayName(Context context, Uri uri) {
        // Asks the provider for the display-name column. A null cursor, an empty result, a null
        // name or a runtime error from the provider all fall back to the last path segment.
        try (android.database.Cursor cursor = context.getContentResolver().query(uri, new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return uri.getLastPathSegment();
    }

    /**
     * Copies in 8 KiB chunks until read returns -1 or 0 and returns all the bytes; the caller
     * closes the stream.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** Tells the server which option the visitor picked. */
    public void selectOption(long messageId, PickerMessageContent content) {
        // Sends one request per option flagged selected. When selection went through select, that
        // is at most one request; with nothing selected, nothing is sent.
        for (PickerMessageContent.PickerOption option : content.getOptions()) {
            if (option.isSelected()) {
                post("message/select", messageId, "value", option.getValue());
            }
        }
    }

    /** Answers a field message with the visitor's value; the row shows it from then on. */
    public void fillField(long messageId, FieldMessageContent content, String value) {
        // The value is stored on the content on the main thread, and listeners are told with the
        // stored message for that id; the post to the server runs independently.
        ChatMessage message = ChatRepository.getInstance().getMessage(messageId);
        tell(() -> content.setValue(value), listener -> listener.onMessageUpdateEvent(message));
        post("message/field", messageId, "value", value);
    }

    /** Answers the identity message: how to reach the visitor (type "email" or "phone"). */
    public void setIdentity(String type, String value) {
        // Only the email type is saved to Crisp, but every type is sent to the server as its own
        // key, with fingerprint 0. The identity question must already be stored, since its time is
        // read. It is replaced by an answered message with no options, under the same id and time.
        if (type.equals("email")) {
            Crisp.setUserEmail(value);
        }
        ChatMessage answered = identityMessage("We will reach you at " + value, new java.util.ArrayList<>(),
                ChatRepository.getInstance().getMessage(ChatRepository.IDENTITY_ID).getTime());
        tell(() -> ChatRepository.getInstance().put(answered), listener -> listener.onMessageUpdateEvent(answered));
        post("session/identity", 0, type, value);
    }

    /** Posts one of the visitor's answers to the server; a failure reaches the screens. */
    private void post(String path, long messageId, String key, String value) {
        // The body is built on the caller's thread and sent on a new one. The key names the answer
        // field, for example "value" or "email".
        JsonObject body = new JsonObject();
        body.addProperty("session_id", sessionId);
        body.addProperty("fingerprint", messageId);
        body.addProperty(key, value);
        new Thread(() -> {
            try {
                call(path, body);
            } catch (IOException e) {
                tell(() -> { }, listener -> listener.onError(e));
            }
        }, "crisp-answer").start();
    }

    /** Sends the animation the visitor picked. */
    public void dispatch(AnimationMessageContent content) {
        // Goes through the same send path as a text, typed as an animation.
        send(content, ChatMessage.MessageType.ANIMATION);
    }
}
