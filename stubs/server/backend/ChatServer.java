/*
 * Stand-in for the live-chat service (its servers can't be had here): a plain HTTP server on this
 * machine that keeps each visitor's conversation in memory. The app opens a session with the
 * visitor's identity, sends messages and polls for events; operators act through the operator*
 * methods (or POST /operator/message, /operator/typing, /operator/read). Visitors upload files
 * (POST /upload) that are then served back under /files/, answer field messages
 * (/message/field) and say how to reach them (/session/identity). Website settings (operators on
 * duty with avatars served from avatars/, channels, the GIF catalogue served from gifs/) come from
 * chat.json; the port is the app's CHAT_PORT setting.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Serves one local HTTP server whose single synchronized handler routes every request, keeping
 * uploaded files and each session's messages and events in memory maps. Opening a session first
 * checks the website id against the settings. It then reuses the session whose identity has the
 * same email, or creates a new one, and returns the site settings (with GIF paths turned into
 * local URLs) along with the stored messages. Visitor messages keep the fingerprint the client
 * sends, while operator messages carry a copy of the first operator and a fingerprint counted up
 * from 1000; each operator message, typing change, read and avatar change is also added as an
 * event. Clients poll /events with an index and receive the events from that index onward, plus
 * the next index to ask for. Any runtime exception on the JSON routes yields an empty 400 reply.
 */
public class ChatServer {
    private final Gson gson = new Gson();
    private final JsonObject website;
    private final Properties settings = new Properties();
    private final Map<String, Session> sessions = new HashMap<>();
    /** Uploaded files by path: name, type and bytes. */
    private final Map<String, Object[]> files = new HashMap<>();
    private HttpServer server;
    private long nextFingerprint = 1000;

    /** One visitor's conversation. */
    public static final class Session {
        public final String id = UUID.randomUUID().toString();
        public JsonObject identity;
        public final List<JsonObject> messages = new ArrayList<>();
        final List<JsonObject> events = new ArrayList<>();
    }

    public ChatServer() throws IOException {
        try (InputStream in = ChatServer.class.getResourceAsStream("/settings.properties")) {
            settings.load(in);
        }
        try (InputStream in = ChatServer.class.getResourceAsStream("chat.json")) {
            website = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (com.google.gson.JsonElement operator : website.getAsJsonArray("operators")) {
            operator.getAsJsonObject().addProperty("avatar", "http://127.0.0.1:" + settings.getProperty("CHAT_PORT") + "/" + operator.getAsJsonObject().get("avatar").getAsString());
        }
    }

    public ChatServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(settings.getProperty("CHAT_PORT"))), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Session sessionOf(String email) {
        for (Session session : sessions.values()) {
            String known = session.identity.get("email").isJsonNull() ? "" : session.identity.get("email").getAsString();
            if (email.equals(known)) {
                return session;
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (path.startsWith("/files/")) {
            Object[] file = files.get(path);
            if (file == null) {
                send(exchange, 404, "");
                return;
            }
            exchange.getResponseHeaders().add("Content-Type", (String) file[1]);
            exchange.sendResponseHeaders(200, ((byte[]) file[2]).length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write((byte[]) file[2]);
            }
            return;
        }
        if (path.equals("/upload")) {
            String[] pairs = query.split("&");
            Map<String, String> params = new HashMap<>();
            for (String pair : pairs) {
                params.put(pair.substring(0, pair.indexOf('=')), java.net.URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
            }
            if (!sessions.containsKey(params.get("session_id"))) {
                send(exchange, 400, "");
                return;
            }
            String stored = "/files/" + UUID.randomUUID() + "/" + params.get("name");
            files.put(stored, new Object[]{params.get("name"), params.get("type"), exchange.getRequestBody().readAllBytes()});
            JsonObject reply = new JsonObject();
            reply.addProperty("url", "http://127.0.0.1:" + settings.getProperty("CHAT_PORT") + stored);
            send(exchange, 200, reply.toString());
            return;
        }
        if (path.startsWith("/gif/") || path.startsWith("/avatar/")) {
            try (InputStream in = ChatServer.class.getResourceAsStream(path.startsWith("/gif/") ? "gifs/" + path.substring(5) : "avatars/" + path.substring(8))) {
                byte[] gif = in.readAllBytes();
                exchange.sendResponseHeaders(200, gif.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(gif);
                }
            }
            return;
        }
        try {
            JsonObject body = exchange.getRequestMethod().equals("POST")
                    ? JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject() : null;
            Map<String, String> params = new HashMap<>();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                params.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            JsonObject reply;
            switch (path) {
                case "/session":
                    reply = openSession(body);
                    break;
                case "/events":
                    reply = events(sessions.get(params.get("session_id")), Integer.parseInt(params.get("since")));
                    break;
                case "/message":
                    reply = visitorSays(sessions.get(body.get("session_id").getAsString()), body);
                    break;
                case "/message/select":
                    reply = visitorSelects(sessions.get(body.get("session_id").getAsString()), body.get("fingerprint").getAsLong(), body.get("value").getAsString());
                    break;
                case "/message/field":
                    reply = message(sessions.get(body.get("session_id").getAsString()), body.get("fingerprint").getAsLong());
                    reply.getAsJsonObject("content").addProperty("value", body.get("value").getAsString());
                    break;
                case "/session/identity":
                    reply = sessions.get(body.get("session_id").getAsString()).identity;
                    reply.add(body.has("email") ? "email" : "phone", body.has("email") ? body.get("email") : body.get("phone"));
                    break;
                case "/operator/message":
                    reply = operatorSays(body.get("session_id").getAsString(), body.get("text").getAsString());
                    break;
                case "/operator/typing":
                    operatorTyping(body.get("session_id").getAsString(), body.get("typing").getAsBoolean());
                    reply = new JsonObject();
                    break;
                case "/operator/read":
                    operatorReads(body.get("session_id").getAsString());
                    reply = new JsonObject();
                    break;
                default:
                    send(exchange, 404, "");
                    return;
            }
            send(exchange, 200, reply.toString());
        } catch (RuntimeException e) {
            send(exchange, 400, "");
        }
    }

    private JsonObject openSession(JsonObject identity) {
        if (!settings.getProperty("CRISP_WEBSITE_ID").equals(identity.get("website_id").getAsString())) {
            throw new IllegalArgumentException("unknown website");
        }
        Session session = identity.get("email").isJsonNull() ? null : sessionOf(identity.get("email").getAsString());
        if (session == null) {
            session = new Session();
            sessions.put(session.id, session);
        }
        session.identity = identity;
        JsonObject reply = new JsonObject();
        reply.addProperty("session_id", session.id);
        JsonObject siteSettings = website.deepCopy();
        JsonArray gifs = new JsonArray();
        for (com.google.gson.JsonElement gif : website.getAsJsonArray("gifs")) {
            gifs.add("http://127.0.0.1:" + settings.getProperty("CHAT_PORT") + "/" + gif.getAsString());
        }
        siteSettings.add("gifs", gifs);
        reply.add("settings", siteSettings);
        reply.add("messages", gson.toJsonTree(session.messages));
        return reply;
    }

    private JsonObject events(Session session, int since) {
        JsonObject reply = new JsonObject();
        reply.addProperty("next", session.events.size());
        reply.add("events", gson.toJsonTree(session.events.subList(Math.min(since, session.events.size()), session.events.size())));
        return reply;
    }

    private JsonObject message(long fingerprint, String from, String type, com.google.gson.JsonElement content, JsonObject user) {
        JsonObject message = new JsonObject();
        message.addProperty("fingerprint", fingerprint);
        message.addProperty("from", from);
        message.addProperty("is_me", from.equals("user"));
        message.addProperty("origin", "chat");
        message.addProperty("timestamp", System.currentTimeMillis());
        message.addProperty("type", type);
        message.add("content", content);
        message.addProperty("read", false);
        if (user != null) {
            message.add("user", user);
        }
        return message;
    }

    private JsonObject visitorSays(Session session, JsonObject body) {
        JsonObject message = message(body.get("fingerprint").getAsLong(), "user", body.get("type").getAsString(), body.get("content"), null);
        session.messages.add(message);
        return message;
    }

    /** An operator on duty writes to the visitor. */
    public JsonObject operatorSays(String sessionId, String text) {
        return operatorSends(sessionId, "text", new com.google.gson.JsonPrimitive(text));
    }

    /** An operator on duty sends a message of any type (picker, field, audio, file...). */
    public JsonObject operatorSends(String sessionId, String type, com.google.gson.JsonElement content) {
        return operatorSends(sessionId, "message", type, content);
    }

    /** An operator starts a game with the visitor (a game message, here a picker of moves). */
    public JsonObject operatorPlays(String sessionId, com.google.gson.JsonElement picker) {
        return operatorSends(sessionId, "game", "picker", picker);
    }

    private synchronized JsonObject operatorSends(String sessionId, String kind, String type, com.google.gson.JsonElement content) {
        Session session = sessions.get(sessionId);
        JsonObject operator = website.getAsJsonArray("operators").get(0).getAsJsonObject().deepCopy();
        JsonObject message = message(nextFingerprint++, "operator", type, content, operator);
        session.messages.add(message);
        JsonObject event = new JsonObject();
        event.addProperty("type", kind);
        event.add("message", message);
        session.events.add(event);
        return message;
    }

    /** The visitor's avatar changes (after they gave their identity). */
    public synchronized void avatarChanged(String sessionId, String url) {
        JsonObject event = new JsonObject();
        event.addProperty("type", "avatar");
        event.addProperty("url", url);
        sessions.get(sessionId).events.add(event);
    }

    private JsonObject visitorSelects(Session session, long fingerprint, String value) {
        JsonObject message = message(session, fingerprint);
        for (com.google.gson.JsonElement choice : message.getAsJsonObject("content").getAsJsonArray("choices")) {
            choice.getAsJsonObject().addProperty("selected", choice.getAsJsonObject().get("value").getAsString().equals(value));
        }
        return message;
    }

    private static JsonObject message(Session session, long fingerprint) {
        for (JsonObject message : session.messages) {
            if (message.get("fingerprint").getAsLong() == fingerprint) {
                return message;
            }
        }
        throw new IllegalArgumentException("no such message");
    }

    /** An operator starts or stops typing. */
    public synchronized void operatorTyping(String sessionId, boolean typing) {
        JsonObject event = new JsonObject();
        event.addProperty("type", "typing");
        event.addProperty("typing", typing);
        sessions.get(sessionId).events.add(event);
    }

    /** An operator reads what the visitor wrote. */
    public synchronized void operatorReads(String sessionId) {
        Session session = sessions.get(sessionId);
        JsonArray read = new JsonArray();
        for (JsonObject message : session.messages) {
            if (message.get("from").getAsString().equals("user") && !message.get("read").getAsBoolean()) {
                message.addProperty("read", true);
                read.add(message.get("fingerprint"));
            }
        }
        JsonObject event = new JsonObject();
        event.addProperty("type", "read");
        event.add("fingerprints", read);
        session.events.add(event);
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
