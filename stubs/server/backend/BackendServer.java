/*
 * Stand-in for the app's servers (the real backend can't be had here): a plain HTTP server on
 * this machine that speaks the app's own protocol and keeps its state in memory. It reads the
 * app's settings file (src/main/resources/settings.properties) for its port, keys and paths.
 *
 * Protocol, as AddCall sends it: POST to BASE_URL + path with form fields data and d_info, each
 * AES/ECB/PKCS5 + Base64 sealed with thing1 + a five-letter session word; the header session holds
 * that word sealed with thing, the header token the user's token. Payloads are k=v::k=v. Replies
 * are JSON sealed with thing3. Today's date (GET) is plain, the ads id (GET on BASE_URL_1) is
 * URL-safe Base64. A forgotten password is replaced and the new one mailed through the mail
 * server in the settings (the mail stand-in). It also serves the live-rate ticker (for the key in
 * the Firestore stand-in's "currency" document) and currency-rate quotes from prices.json
 * and the blog page (blog.html); the plan catalogue comes from plans.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.subethamail.smtp.client.SmartClient;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves every request through one synchronized handler: a few side routes go by path prefix
 * (ticker, rates, blog, ads), and everything else goes by the last path segment, which the URL_
 * settings map to a call tag. Tagged calls open the session word from the header, decrypt the
 * form's data into a key/value map, and pass it with the token header to answer, whose JSON reply
 * is sealed before sending. All accounts live in three maps, keyed by e-mail, current token and
 * social id, that point at the same User objects. One nextId counter numbers users, wallets,
 * withdrawals and refunds alike, and any exception in a request becomes an empty 400 reply.
 */
public class BackendServer {
    /**
     * Sent as msg with status 0 whenever a call that needs login carries no token, or one that no
     * longer maps to a user.
     */
    public static final String SESSION_EXPIRED = "Session expired.LOGOUT and LOGIN again";
    /**
     * Each new account gets one wallet per entry, in this order, so GET_WALLET_ADDRESS lists them
     * the same way.
     */
    static final String[] COINS = {"BTC", "BCH", "ETH"};

    final Properties settings = new Properties();
    /**
     * Filled once in the constructor and read by handle to turn a path segment into a call tag.
     */
    final Map<String, String> tagByPath = new HashMap<>();
    /**
     * The plan catalogue, each plan a map of strings; lookups use its id, currency_type, amount
     * and title fields.
     */
    final List<Map<String, String>> plans;
    /**
     * Parsed prices.json; handle reads its ticker list and its quotes object.
     */
    final Map<String, Object> prices;
    /** The ticker's API key: the one the app reads from the Firestore stand-in's "currency" document. */
    final String tickerKey;
    /**
     * Linked so users keep their registration order; an account with an empty e-mail is never put
     * here.
     */
    final Map<String, User> usersByEmail = new LinkedHashMap<>();
    /**
     * Holds only each user's latest token, because loggedIn drops the previous one.
     */
    final Map<String, User> usersByToken = new HashMap<>();
    final Map<String, User> usersBySocialId = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    /**
     * Shared by users, wallets, withdrawals and refunds, so no two of them get the same id; e.g.
     * the first user gets 1 and its wallets get 2, 3 and 4.
     */
    private int nextId = 1;

    /** One account with its wallets, plans, withdraw requests and refunds. */
    static class User {
        /**
         * kycImage stays null until uploadKyc records a file name for the user.
         */
        String id, name, email, password, socialId, token, kycImage;
        final Map<String, Map<String, String>> wallets = new LinkedHashMap<>();
        /**
         * The plan bought last for each coin; a coin absent here falls back to the free plan in
         * planOf.
         */
        final Map<String, String> planIdByCoin = new HashMap<>();
        final List<Map<String, String>> withdrawals = new ArrayList<>();
        final List<Map<String, String>> refunds = new ArrayList<>();
        /**
         * Every bought plan id in order, duplicates kept; USER_REFUND_PLAN lists these.
         */
        final List<String> boughtPlanIds = new ArrayList<>();
    }

    public BackendServer() throws IOException {
        // A missing settings file gives a null stream and load throws, so the server cannot be
        // built without it.
        try (InputStream in = BackendServer.class.getResourceAsStream("/settings.properties")) {
            settings.load(in);
        }
        for (String name : settings.stringPropertyNames()) {
            if (name.startsWith("URL_")) {
                // E.g. URL_LOGIN=x makes the path segment x mean the tag LOGIN.
                tagByPath.put(settings.getProperty(name), name.substring(4));
            }
        }
        // Relative names in read resolve against the backend package, so these JSON files sit
        // beside this class.
        plans = gson.fromJson(read("plans.json"), new TypeToken<List<Map<String, String>>>() {
        }.getType());
        prices = gson.fromJson(read("prices.json"), new TypeToken<Map<String, Object>>() {
        }.getType());
        Properties documents = new Properties();
        try (InputStream in = BackendServer.class.getResourceAsStream("/com/google/firebase/firestore/documents.properties")) {
            documents.load(in);
        }
        // The lookup is collection/currency/nomicskey, with the collection taken from
        // FIRESTORE_COLLECTION; an absent entry leaves the key null, and then every ticker request
        // throws and gets a 400.
        tickerKey = documents.getProperty(settings.getProperty("FIRESTORE_COLLECTION") + "/currency/nomicskey");
    }

    private static String read(String file) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void main(String[] args) throws IOException {
        new BackendServer().start();
    }

    public BackendServer start() throws IOException {
        // Binds to loopback only; a backlog of 0 lets the system pick its default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(settings.getProperty("BACKEND_PORT"))), 0);
        // One context covers all paths, and handle does its own routing.
        server.createContext("/", this::handle);
        server.start();
        // Returned so a caller can write new BackendServer().start() and keep the instance for
        // stop.
        return this;
    }

    public void stop() {
        // A delay of 0 closes open exchanges at once.
        server.stop(0);
    }

    /**
     * synchronized makes requests run one at a time, so the user maps and nextId are never changed
     * concurrently.
     */
    @SuppressWarnings("unchecked")
    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/ticker/")) {
                String query = exchange.getRequestURI().getQuery();
                // The key must be a whole query parameter equal to tickerKey: for key K, a=1&key=K
                // matches but key=K2 does not, and a missing query is refused the same way.
                if (query == null || !query.matches("(.*&)?key=" + java.util.regex.Pattern.quote(tickerKey) + "(&.*)?")) {
                    send(exchange, 401, gson.toJson(Map.of("error", "Invalid API key")));
                    return;
                }
                // ids is the raw value of the ids parameter, e.g. ids=BTC,ETH gives BTC,ETH;
                // without that parameter every coin is listed.
                String ids = query == null || !query.matches(".*\\bids=.*") ? "" : query.replaceAll(".*\\bids=([^&]*).*", "$1");
                List<Map<String, Object>> ticker = new ArrayList<>();
                // Each ticker entry is a JSON object, which Gson parsed into a map.
                for (Object coin : (List<?>) prices.get("ticker")) {
                    // Copied, so adding price_date never changes the loaded prices.
                    Map<String, Object> entry = new LinkedHashMap<>((Map<String, Object>) coin);
                    // The comma-separated ids are matched exactly against each entry's id.
                    if (!ids.isEmpty() && !java.util.Arrays.asList(ids.split(",")).contains(String.valueOf(entry.get("id")))) {
                        continue;
                    }
                    entry.put("price_date", today());
                    ticker.add(entry);
                }
                send(exchange, 200, gson.toJson(ticker));
            } else if (path.startsWith("/rates/")) {
                // timestamp is in seconds, and quotes are passed through from prices.json.
                send(exchange, 200, gson.toJson(Map.of("success", true, "source", "USD", "timestamp", System.currentTimeMillis() / 1000, "quotes", prices.get("quotes"))));
            } else if (path.startsWith("/blog/")) {
                // blog.html is read anew on each request.
                send(exchange, 200, read("blog.html"));
            } else if (path.startsWith("/ads/")) {
                String query = exchange.getRequestURI().getRawQuery();
                // The raw query is echoed after ads-; with no query, only ads- is encoded.
                send(exchange, 200, Base64.getUrlEncoder().encodeToString(("ads-" + (query == null ? "" : query)).getBytes(StandardCharsets.UTF_8)));
            } else {
                // Only the last path segment counts; a segment no URL_ setting names gives a null
                // tag, whose equals call throws and ends in a 400.
                String tag = tagByPath.get(path.substring(path.lastIndexOf('/') + 1));
                if (tag.equals("TODAY_DATE")) {
                    // The session header is opened only to prove it decrypts; its word is not used
                    // for this plain reply.
                    openSession(exchange);
                    send(exchange, 200, today());
                    return;
                }
                // KYC uploads skip both the session check and form decryption, because uploadKyc
                // reads the multipart body itself.
                if (tag.equals("KYC_IMAGE_UPLOAD")) {
                    send(exchange, 200, seal(uploadKyc(exchange)));
                    return;
                }
                // The five-letter word from the session header completes the key for both form
                // fields.
                String word = openSession(exchange);
                Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Map<String, String> in = parsePayload(open(form.get("data"), settings.getProperty("thing1") + word));
                // d_info is decrypted only so that a field that fails to open turns the request
                // into a 400; its content is discarded.
                open(form.get("d_info"), settings.getProperty("thing1") + word);
                // The token header may be absent; answer then treats the call as logged out unless
                // its tag needs no login.
                send(exchange, 200, seal(answer(tag, in, exchange.getRequestHeaders().getFirst("token"))));
            }
        } catch (Exception e) {
            // Bad keys, bad Base64, missing fields and unknown tags all land here and get a reply
            // with no body.
            send(exchange, 400, "");
        }
    }

    private String openSession(HttpExchange exchange) throws Exception {
        // A missing header gives null and open then throws, so every tagged call needs a session
        // header.
        return open(exchange.getRequestHeaders().getFirst("session"), settings.getProperty("thing"));
    }

    /** Answers one call from state and input; the reply is JSON. */
    public synchronized String answer(String tag, Map<String, String> in, String token) {
        // Tags in this first switch need no token; all others fall through to the token check
        // below.
        switch (tag) {
            case "REGISTER":
                // Duplicates are found by exact e-mail match, so case variants count as different
                // accounts.
                if (usersByEmail.containsKey(in.get("email"))) {
                    return gson.toJson(Map.of("data", status("0", "This email is already registered")));
                }
                // newUser registers the e-mail and loggedIn issues the first token; sign-up
                // replies nest status and msg under data.
                return gson.toJson(Map.of("data", loggedIn(newUser(in.get("name"), in.get("email"), in.get("password"), null), "Registered")));
            case "LOGIN": {
                User user = usersByEmail.get(in.get("email"));
                if (user == null) {
                    return gson.toJson(Map.of("data", status("0", "No account with this email")));
                }
                if (!user.password.equals(in.get("password"))) {
                    return gson.toJson(Map.of("data", status("0", "Wrong password")));
                }
                return gson.toJson(Map.of("data", loggedIn(user, "Logged in")));
            }
            case "SOCIAL_LOGIN": {
                // An account is matched by its social id first, and by e-mail only when there is one.
                User user = usersBySocialId.get(in.get("social_id"));
                // When no account has the social id, an absent email field makes isEmpty throw, so
                // these calls must send one, even if it is empty.
                if (user == null && !in.get("email").isEmpty() && usersByEmail.containsKey(in.get("email"))) {
                    user = usersByEmail.get(in.get("email"));
                    user.socialId = in.get("social_id");
                }
                if (user == null) {
                    // A social account gets a random password it never sees, and one with an empty
                    // e-mail can be reached only by its social id.
                    user = newUser(in.get("name"), in.get("email"), UUID.randomUUID().toString(), in.get("social_id"));
                }
                // Stores the link both for new accounts and for accounts just matched by e-mail.
                usersBySocialId.put(user.socialId, user);
                return gson.toJson(Map.of("data", loggedIn(user, "Logged in")));
            }
            case "FORGOT_PASSWORD": {
                User user = usersByEmail.get(in.get("email"));
                if (user == null) {
                    return gson.toJson(status("0", "No account with this email"));
                }
                // Eight hex characters from a random UUID.
                String password = UUID.randomUUID().toString().substring(0, 8);
                try {
                    mail(user.email, "Your new password", "Your new password is " + password);
                } catch (IOException e) {
                    return gson.toJson(status("0", "The mail could not be sent, try again"));
                }
                // Changed only after the mail went out, so a failed send keeps the old password.
                user.password = password;
                return gson.toJson(status("1", "Password reset instructions were sent to " + user.email));
            }
            case "GET_COUNTRY_LIST":
                // A fixed list of two countries.
                return reply("1", "", List.of(Map.of("id", "1", "name", "India"), Map.of("id", "2", "name", "United States")));
            case "SETTING":
                // plans is the number of catalogue entries, as a string.
                return reply("1", "", Map.of("today_date", today(), "plans", String.valueOf(plans.size())));
            default:
                break;
        }
        // The token is looked up among current tokens only, so a token replaced by a later login
        // counts as expired.
        User user = token == null ? null : usersByToken.get(token);
        if (user == null) {
            return gson.toJson(status("0", SESSION_EXPIRED));
        }
        // wallet_type is uppercased, e.g. btc becomes BTC; without it coin is null, and every
        // wallet lookup by coin finds nothing.
        String coin = in.containsKey("wallet_type") ? in.get("wallet_type").toUpperCase() : null;
        switch (tag) {
            case "GET_WALLET_ADDRESS":
                // Returns the live wallet maps, balances and mining state included.
                return reply("1", "", new ArrayList<>(user.wallets.values()));
            case "ADD_WALLET_ADDRESS":
            case "CHANGE_ADDRESS": {
                Map<String, String> wallet = user.wallets.get(coin);
                // A coin with no wallet and an empty address get the same answer.
                if (wallet == null || in.get("wallet_address") == null || in.get("wallet_address").isEmpty()) {
                    return gson.toJson(status("0", "Enter a wallet address"));
                }
                wallet.put("wallet_address", in.get("wallet_address"));
                wallet.put("updated_date", today());
                return gson.toJson(status("1", coin + " wallet address saved"));
            }
            case "START_STOP_MINING": {
                // An unknown coin leaves wallet null, so the put throws and the request ends in a
                // 400.
                Map<String, String> wallet = user.wallets.get(coin);
                // Any status other than 1 stops mining; only the matching start or stop time is
                // stamped, and the other keeps its last value.
                boolean start = "1".equals(in.get("status"));
                wallet.put("mining_status", start ? "1" : "0");
                wallet.put(start ? "start_time" : "stop_time", now());
                return gson.toJson(status("1", start ? "Mining started" : "Mining stopped"));
            }
            case "MINING_PLAN": {
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> plan : plans) {
                    // A null coin matches no plan and gives an empty list.
                    if (plan.get("currency_type").equals(coin)) {
                        list.add(plan);
                    }
                }
                return reply("1", "", list);
            }
            case "USER_MINING_PLAN":
                // Only BTC and ETH are reported; an entry is null when the coin has neither a
                // bought plan nor a free one.
                return reply("1", "", List.of(planOf(user, "BTC"), planOf(user, "ETH")));
            case "GET_PLAN_LIST":
                return reply("1", "", plans);
            case "UPDATE_BALANCE":
                for (Map<String, String> wallet : user.wallets.values()) {
                    // Wallets are searched by id across all coins, but only among this user's
                    // wallets.
                    if (wallet.get("id").equals(in.get("id"))) {
                        // Parsed only to reject a non-numeric balance by throwing; the text is
                        // stored as it was sent.
                        Double.parseDouble(in.get("balance"));
                        wallet.put("balance", in.get("balance"));
                        wallet.put("updated_date", today());
                        return gson.toJson(status("1", "Balance updated"));
                    }
                }
                return gson.toJson(status("0", "No such wallet"));
            case "UPDATE_ACCOUNT": {
                Map<String, String> plan = plan(in.get("plan_id"));
                // The plan must belong to the coin named in wallet_type.
                if (plan == null || !plan.get("currency_type").equals(coin)) {
                    return gson.toJson(status("0", "No such plan"));
                }
                user.planIdByCoin.put(coin, plan.get("id"));
                // Appended even if bought before, so a plan bought twice is listed twice for
                // refunds.
                user.boughtPlanIds.add(plan.get("id"));
                return gson.toJson(status("1", "Your account is upgraded to " + plan.get("title")));
            }
            case "MAKE_REQUEST": {
                Map<String, String> wallet = user.wallets.get(coin);
                // An unknown coin or a non-numeric amount throws here and ends in a 400.
                double amount = Double.parseDouble(in.get("amount"));
                double balance = Double.parseDouble(wallet.get("balance"));
                // Rejects zero, negative and over-balance amounts; e.g. balance 5 and amount 2
                // leave 3, which plain stores as 3 rather than 3.0.
                if (amount <= 0 || amount > balance) {
                    return gson.toJson(status("0", "Insufficient balance: you have " + wallet.get("balance")));
                }
                wallet.put("balance", plain(balance - amount));
                Map<String, String> request = new LinkedHashMap<>();
                request.put("id", String.valueOf(nextId++));
                request.put("created_date", today());
                request.put("method", coin);
                request.put("amount", in.get("amount"));
                request.put("detail", in.get("wallet_address"));
                // New requests start with status 0.
                request.put("status", "0");
                user.withdrawals.add(request);
                return gson.toJson(status("1", "Your withdraw request of " + in.get("amount") + " is received"));
            }
            case "WITHDRAW_HISTORY":
                // An empty history still has status 1 and only adds a message.
                return reply("1", user.withdrawals.isEmpty() ? "No withdraw requests yet" : "", user.withdrawals);
            case "GET_ALL_REDEEM": {
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> request : user.withdrawals) {
                    if (request.get("method").equals(coin)) {
                        // Fields are renamed for this call, and the address given with the request
                        // is sent as name.
                        list.add(Map.of("amount", request.get("amount"), "create_date", request.get("created_date"), "method", coin, "name", request.get("detail")));
                    }
                }
                return reply("1", "", list);
            }
            case "CHANGE_PASSWORD":
                // The old password must match exactly before the new one is stored as sent.
                if (!user.password.equals(in.get("old_password"))) {
                    return gson.toJson(status("0", "Old password is wrong"));
                }
                user.password = in.get("new_password");
                return gson.toJson(status("1", "Password changed"));
            case "INAPP_PURCHASE_DETAIL":
                // The billing keys come from the settings and are empty when unset.
                return reply("1", "", List.of(Map.of("id", "1", "licence_key", settings.getProperty("LICENCE_KEY", ""), "merchant_id", settings.getProperty("MERCHANT_ID", ""))));
            case "USER_KYC":
                // Pending review only means an image was recorded; nothing here moves the status
                // further.
                return reply("1", "", Map.of("kyc_status", user.kycImage == null ? "Not submitted" : "Pending review"));
            case "POST_USER_REFUND": {
                Map<String, String> refund = new LinkedHashMap<>();
                refund.put("id", String.valueOf(nextId++));
                refund.put("user_id", user.id);
                // Fields missing from the input are stored as null.
                refund.put("order_id", in.get("order_id"));
                refund.put("order_date", in.get("order_date"));
                refund.put("reason", in.get("reason"));
                refund.put("redeem_id", in.get("redeem_id"));
                refund.put("created_date", today());
                user.refunds.add(refund);
                return gson.toJson(status("1", "Your refund request is received"));
            }
            case "GET_USER_REFUND":
                return reply("1", "", user.refunds);
            case "REMOVE_REFUND":
                // Removes every refund with that id; since ids are unique, at most one goes.
                return gson.toJson(user.refunds.removeIf(r -> r.get("id").equals(in.get("id")))
                        ? status("1", "Refund request cancelled") : status("0", "No such refund request"));
            case "USER_REFUND_PLAN": {
                List<Map<String, String>> list = new ArrayList<>();
                for (String id : user.boughtPlanIds) {
                    list.add(plan(id));
                }
                return reply("1", list.isEmpty() ? "No purchased plan to refund" : "", list);
            }
            default:
                // Tags that are named in the settings but not handled here get status 0, with the
                // tag echoed back.
                return gson.toJson(status("0", "Unknown call " + tag));
        }
    }

    /**
     * Creates the account with three empty wallets stamped with today's date, taking four ids from
     * nextId, and indexes it by e-mail only; tokens and the social-id link are added by the
     * callers.
     */
    private User newUser(String name, String email, String password, String socialId) {
        User user = new User();
        user.id = String.valueOf(nextId++);
        user.name = name;
        user.email = email;
        user.password = password;
        user.socialId = socialId;
        for (String coin : COINS) {
            Map<String, String> wallet = new LinkedHashMap<>();
            wallet.put("id", String.valueOf(nextId++));
            wallet.put("user_id", user.id);
            wallet.put("wallet_type", coin);
            wallet.put("wallet_address", "");
            wallet.put("balance", "0");
            wallet.put("mining_status", "0");
            wallet.put("start_time", "");
            wallet.put("stop_time", "");
            wallet.put("today_date", today());
            wallet.put("created_date", today());
            wallet.put("updated_date", today());
            user.wallets.put(coin, wallet);
        }
        // A null e-mail throws here, so a registration without one ends in a 400.
        if (!email.isEmpty()) {
            usersByEmail.put(email, user);
        }
        return user;
    }

    /** Sends a mail through the mail server in the settings (the mail stand-in). */
    private void mail(String to, String subject, String text) throws IOException {
        // Opens a new connection for each mail; SMTP_HOST, SMTP_PORT and SMTP_SENDER must be set,
        // and backend is the host name given in the greeting.
        SmartClient client = SmartClient.createAndConnect(settings.getProperty("SMTP_HOST"), Integer.parseInt(settings.getProperty("SMTP_PORT")), "backend");
        try {
            client.from(settings.getProperty("SMTP_SENDER"));
            client.to(to);
            client.dataStart();
            // Headers and body are written by hand, with CRLF line ends and a blank line between
            // them.
            client.dataWrite(("From: " + settings.getProperty("SMTP_SENDER") + "\r\nTo: " + to + "\r\nSubject: " + subject + "\r\n\r\n" + text + "\r\n").getBytes(StandardCharsets.UTF_8));
            client.dataEnd();
        } finally {
            // quit runs even when sending fails, so the connection is always closed.
            client.quit();
        }
    }

    private Map<String, Object> loggedIn(User user, String msg) {
        // The previous token is forgotten, so only the newest login's token works.
        if (user.token != null) {
            usersByToken.remove(user.token);
        }
        // Each login gets a fresh random UUID.
        user.token = UUID.randomUUID().toString();
        usersByToken.put(user.token, user);
        Map<String, Object> data = status("1", msg);
        data.put("token", user.token);
        // Map.of rejects nulls, so an account that lacks a name or e-mail makes login throw and
        // the request end in a 400.
        data.put("data", Map.of("user_id", user.id, "name", user.name, "email", user.email, "password", user.password));
        return data;
    }

    /**
     * A bought plan wins; otherwise the result is the first catalogue plan for the coin whose
     * amount is exactly 0.
     */
    private Map<String, String> planOf(User user, String coin) {
        String id = user.planIdByCoin.get(coin);
        if (id != null) {
            return plan(id);
        }
        for (Map<String, String> plan : plans) {
            // amount is compared as text, so a free plan must be written as 0, not 0.0.
            if (plan.get("currency_type").equals(coin) && plan.get("amount").equals("0")) {
                return plan;
            }
        }
        return null;
    }

    /**
     * A linear search by id that returns the catalogue's own map, or null for an unknown id.
     */
    private Map<String, String> plan(String id) {
        for (Map<String, String> plan : plans) {
            if (plan.get("id").equals(id)) {
                return plan;
            }
        }
        return null;
    }

    private String uploadKyc(HttpExchange exchange) throws IOException {
        // ISO-8859-1 maps each byte to one char, so binary image data cannot break the regex
        // search.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]+)\"").matcher(body);
        // A body with no filename attribute anywhere counts as no image.
        if (!file.find()) {
            return gson.toJson(status("0", "No image"));
        }
        // The file name up to its first dot is taken as the user id, e.g. 12.jpg gives 12.
        String userId = file.group(1).replaceAll("\\..*", "");
        // Only users who hold a current token can be matched.
        for (User user : usersByToken.values()) {
            if (user.id.equals(userId)) {
                user.kycImage = file.group(1);
                return gson.toJson(status("1", "KYC image uploaded"));
            }
        }
        return gson.toJson(status("0", "Unknown user"));
    }

    private String reply(String status, String msg, Object data) {
        // status builds a LinkedHashMap, so the JSON keeps the order status, msg, data.
        Map<String, Object> reply = status(status, msg);
        reply.put("data", data);
        return gson.toJson(reply);
    }

    private static Map<String, Object> status(String status, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("msg", msg);
        return reply;
    }

    static String plain(double value) {
        // Strips a trailing point and its zeros, e.g. 3.0 gives 3, while 2.5 stays 2.5.
        return String.valueOf(value).replaceAll("\\.0*$", "");
    }

    static String today() {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe;
        // the date is in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        // Second precision, used for the mining start and stop stamps.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no = or with an empty name; both names and values are
            // URL-decoded.
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static Map<String, String> parsePayload(String payload) {
        Map<String, String> values = new HashMap<>();
        // Pairs are split on :: and each at its first =, e.g. email=a::password=b=c gives email a
        // and password b=c; values are not decoded.
        for (String pair : payload.split("::")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return values;
    }

    /**
     * Reverses seal for a given key: it trims, Base64-decodes, then decrypts with AES/ECB/PKCS5.
     * The key's UTF-8 bytes must be 16, 24 or 32 long, and a wrong key or damaged text mostly
     * fails the padding check and throws.
     */
    static String open(String sealed, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(sealed.trim())), StandardCharsets.UTF_8);
    }

    /**
     * Seals replies with thing3, the counterpart of open, as standard Base64 without line breaks.
     */
    String seal(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(settings.getProperty("thing3").getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A length of -1 tells HttpServer that no body follows, while 0 would mean a chunked body.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
