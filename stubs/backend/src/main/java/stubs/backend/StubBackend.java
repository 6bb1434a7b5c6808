/*
 * Stand-in for the app's REST backend, written from the app's calls (the Retrofit interfaces in
 * src/main/java and the Gson model classes they return). Not the real service. State lives in
 * memory; users and their data are set by whoever starts it.
 *
 * URLs (all on 127.0.0.1):
 *   http://127.0.0.1:<port>/v2/...            every Retrofit endpoint (R.string.base_url)
 *   http://127.0.0.1:<port>/v2/               also R.string.api_location: mail HTML is shown with this
 *                                            base; inline images are GET mail/getinlineimage/uniqueId/
 *                                            <uid>/folder/<urlenc folder>/cid/<urlenc cid>, authenticated
 *                                            by the cookie access_token=<token> (or a Bearer header)
 *   http://127.0.0.1:<port>/dl/               R.string.onlinestorage_link_location: GET /dl/<dl> downloads
 *                                            a file shared with storage/createexternallink
 *   http://127.0.0.1:<port>/icons/<path>      icon prefixes announced in account/me (addIcon)
 *
 * Errors use the app's envelope {"error":"<code>","error_description":"<text>"}; 401 only for a
 * missing/unknown/expired access token (or a bad refresh token); other errors are 400 (never
 * 404/500, whose bodies the app does not read), except where the app reads the error from a 200
 * body: token (password grant), mail/saveattachmenttostorage, account/processgoogleinapppurchasev2.
 *
 * Start command: java -cp <classes>:gson-2.10.1.jar stubs.backend.StubBackend <data.json> [port]
 * Serves until killed; prints "StubBackend listening on http://127.0.0.1:<port>/v2/".
 *
 * Data file format (every key optional except users[].email and users[].password):
 * {
 *   "port": 8080,                          // used when no port argument is given; 0 = any free port
 *   "clientId": "id", "clientSecret": "s", // only these are accepted; default: any non-empty pair
 *   "appVersionOutdated": false,           // true: checkappversion says updateMessage 2 and all other
 *                                          //       /v2/ endpoints answer 400 {"error":"invalid_apiversion"}
 *   "registrationOpen": false,             // registration/getdetails registrationOpen 1/0
 *   "accessTokenLifetimeSeconds": 3600,
 *   "validPurchaseTokens": {"<purchaseToken>": 5000},  // token -> credit (thousandths) booked once
 *   "icons": {"trustedsender/bank.png": "<base64>"},   // served under /icons/
 *   "users": [{
 *     "email": "anna@example.org", "password": "secret",
 *     "aliases": ["a.berg@example.org"],
 *     "loginError": null,                  // e.g. "unpaid": password login answers this code
 *     "balance": 10000,                    // thousandths of the currency unit
 *     "profile": {"fullname": "Anna Berg", "faxNumber": "0301234", "isFreeMail": true, ...},
 *                                          // any account/me key (see StubUser.setProfile)
 *     "tariffs": {"sms": {"avail": "2", "price": "90", "chars": "160"}, "pro": {...},
 *                 "fax": {"avail": "0", "price": "150", "priceInt": "500"},
 *                 "postcard": {"availNat": "1", "availInt": "0", "priceNat": "1500", "priceInt": "2000"}},
 *     "smsSenderNumbers": [{"number": "+491701234567", "default": true}],
 *     "mailFolders": ["Work", "Work/Projects"],
 *     "mails": [{"folder": "INBOX", "from": "Bob <bob@example.org>", "to": ["anna@example.org"],
 *                "cc": [], "bcc": [], "subject": "Hi", "text": "plain body", "html": "<p>optional</p>",
 *                "date": 1700000000, "flags": ["\\Seen"], "priority": 3, "trustedSender": "unknown",
 *                "attachments": [{"filename": "a.pdf", "contentType": "application/pdf",
 *                                 "cid": null, "base64": "..."}]}],
 *     "contacts": [{"displayName": "Bob", "firstname": "Bob", "mailAddress_1": "bob@example.org",
 *                   "pictureBase64": "..."}],   // keys as the app's addressbook/addcontact fields
 *     "calendars": [{"uri": "cal1", "displayName": "Private", "color": "#3798cc"}],
 *     "events": [{"calendarUri": "cal1", "summary": "Meeting", "startTimestamp": "1700000000",
 *                 "endTimestamp": "1700003600", "allDay": "0",
 *                 "rrule": "{\"FREQ\":\"WEEKLY\",\"INTERVAL\":\"1\"}"}],  // keys as calendar/addevent
 *     "storageFolders": ["Documents", "Documents/2024"],
 *     "storageFiles": [{"folder": "Documents", "filename": "cv.pdf", "base64": "..."}]
 *   }]
 * }
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubBackend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req req, StubUser user) throws Exception;
    }

    static final class Route {
        final String method;
        final boolean auth;
        final Handler handler;

        Route(String method, boolean auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final class Session {
        final StubUser user;
        final long expiresAtMillis;

        Session(StubUser user, long expiresAtMillis) {
            this.user = user;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    static final class Link {
        final StubUser user;
        final String fileId;
        int downloadsLeft;
        final long expiresAtMillis;

        Link(StubUser user, String fileId, int downloadsLeft, long expiresAtMillis) {
            this.user = user;
            this.fileId = fileId;
            this.downloadsLeft = downloadsLeft;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    private final Map<String, StubUser> users = new LinkedHashMap<>();
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, StubUser> refreshTokens = new HashMap<>();
    private final Map<String, Long> purchaseTokens = new HashMap<>();
    final Map<String, Link> links = new HashMap<>();
    private final Map<String, byte[]> icons = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private String clientId, clientSecret;
    private boolean appVersionOutdated;
    private boolean maintenance;
    private boolean registrationOpen;
    private long tokenLifetimeSeconds = 3600;
    int nextId = 1;
    private HttpServer server;
    private ExecutorService executor;

    public StubBackend() {
        registerAccountRoutes();
        MailService.register(this);
        MessageService.register(this);
        AddressbookService.register(this);
        CalendarService.register(this);
        StorageService.register(this);
    }

    // ================================================================ Java API

    /** Adds an account (login name = email) with the standard mail folders and no other data. */
    public synchronized StubUser addUser(String email, String password) {
        if (findUser(email) != null) throw new IllegalArgumentException("user exists: " + email);
        StubUser u = new StubUser(this, email, password);
        users.put(email.toLowerCase(), u);
        return u;
    }

    /** The account with this address (primary or alias), or null. */
    public synchronized StubUser user(String email) {
        return findUser(email);
    }

    /** Accept only this client_id/client_secret pair (default: any non-empty pair). */
    public synchronized void setClientCredentials(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /**
     * true: index/checkappversion answers {"updateMessage":2} (update required, app closes) and
     * every other /v2/ endpoint answers 400 {"error":"invalid_apiversion"}, the code the app's
     * ErrorHandler turns into the "app outdated" dialog. false (default): updateMessage 0.
     */
    public synchronized void setAppVersionOutdated(boolean outdated) {
        this.appVersionOutdated = outdated;
    }

    /** registration/getdetails: registrationOpen 1 (true) or 0 (false, default). */
    public synchronized void setRegistrationOpen(boolean open) {
        this.registrationOpen = open;
    }

    /** Lifetime of new access tokens (expires_in); default 3600. */
    public synchronized void setAccessTokenLifetimeSeconds(long seconds) {
        this.tokenLifetimeSeconds = seconds;
    }

    /** true: every /v2/ endpoint answers 400 {"error":"maintenance"}. */
    public synchronized void setMaintenance(boolean maintenance) {
        this.maintenance = maintenance;
    }

    /** Ends every session: access and refresh tokens are invalid, so calls get 401 for good. */
    public synchronized void endSessions() {
        accessTokens.clear();
        refreshTokens.clear();
    }

    /** Makes every issued access token invalid (the next authenticated call gets 401). */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    /**
     * account/processgoogleinapppurchasev2 accepts a purchase whose "purchaseToken" is this one
     * (once), adds the credit (thousandths) to the buyer's balance and makes the account premium
     * (isFreeMail false, showAds 0).
     */
    public synchronized void addValidPurchaseToken(String purchaseToken, long creditThousandths) {
        purchaseTokens.put(purchaseToken, creditThousandths);
    }

    /** An icon served as GET /icons/<path> (e.g. "trustedsender/bank.png", "addressbook/3.png"). */
    public synchronized void addIcon(String path, byte[] png) {
        icons.put(path, png);
    }

    /** Starts serving on 127.0.0.1:port (0 = any free port). */
    public synchronized void start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::dispatch);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    public void stop() {
        HttpServer s;
        synchronized (this) {
            s = server;
            server = null;
        }
        if (s != null) {
            s.stop(0);
            executor.shutdownNow();
        }
    }

    public synchronized int getPort() {
        if (server == null) throw new IllegalStateException("not started");
        return server.getAddress().getPort();
    }

    /** Value for R.string.base_url (Retrofit base). */
    public String baseUrl() {
        return root() + "v2/";
    }

    /** Value for R.string.api_location (WebView base of mail HTML, cookie URL). */
    public String apiLocation() {
        return root() + "v2/";
    }

    /** Value for R.string.onlinestorage_link_location. */
    public String storageLinkLocation() {
        return root() + "dl/";
    }

    String root() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Builds a backend from the data-file JSON (format in the header comment). */
    public static StubBackend fromJson(Reader json) {
        StubBackend b = new StubBackend();
        DataFile.load(b, JsonParser.parseReader(json).getAsJsonObject());
        return b;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: StubBackend <data.json> [port]");
            System.exit(2);
        }
        JsonObject data;
        try (Reader r = Files.newBufferedReader(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        StubBackend b = new StubBackend();
        DataFile.load(b, data);
        int port = args.length > 1 ? Integer.parseInt(args[1])
                : data.has("port") ? data.get("port").getAsInt() : 0;
        b.start(port);
        System.out.println("StubBackend listening on " + b.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ================================================================ internals used by services

    void route(String path, String method, boolean auth, Handler h) {
        routes.put(path, new Route(method, auth, h));
    }

    StubUser findUser(String address) {
        if (address == null) return null;
        String a = address.trim().toLowerCase();
        StubUser u = users.get(a);
        if (u != null) return u;
        for (StubUser x : users.values()) if (x.owns(a)) return x;
        return null;
    }

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "ok");
        return o;
    }

    static JsonObject error(String code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("error_description", description);
        return o;
    }

    // ================================================================ HTTP dispatch

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Object result;
            int status = 200;
            try {
                if (path.startsWith("/v2/")) {
                    Req req = new Req(ex, path.substring(4));
                    synchronized (this) {
                        result = handleApi(req);
                    }
                } else if (path.startsWith("/dl/")) {
                    new Req(ex, path);
                    synchronized (this) {
                        result = StorageService.publicDownload(this, path.substring(4));
                    }
                } else if (path.startsWith("/icons/")) {
                    byte[] icon;
                    synchronized (this) {
                        icon = icons.get(path.substring(7));
                    }
                    if (icon == null) throw new ApiError(404, "not_found", "No such icon");
                    result = new Raw(icon, Util.mimeType(path, null), null);
                } else {
                    throw new ApiError(404, "not_found", "No such endpoint");
                }
            } catch (ApiError e) {
                status = e.status;
                result = error(e.code, e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                result = error("server_error", String.valueOf(e));
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                ex.getResponseHeaders().set("Content-Type", raw.contentType);
                if (raw.filename != null) {
                    ex.getResponseHeaders().set("Content-Disposition", "attachment; filename*=UTF-8''"
                            + URLEncoder.encode(raw.filename, StandardCharsets.UTF_8).replace("+", "%20"));
                }
                send(ex, status, raw.data);
            } else {
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(ex, status, GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private Object handleApi(Req req) throws Exception {
        if (req.method.equals("GET") && req.path.startsWith(MailService.INLINE_PREFIX)) {
            return MailService.inlineImageGet(req, userFromSession(req, true));
        }
        Route route = routes.get(req.path);
        if (route == null) throw new ApiError(404, "not_found", "No such endpoint");
        if (!route.method.equals(req.method)) throw new ApiError(405, "method_not_allowed", "Use " + route.method);
        if (maintenance) {
            throw new ApiError(400, "maintenance", "The service is under maintenance");
        }
        if (appVersionOutdated && !req.path.equals("index/checkappversion")) {
            throw new ApiError(400, "invalid_apiversion", "This app version is no longer supported");
        }
        StubUser user = route.auth ? userFromSession(req, false) : null;
        return route.handler.handle(req, user);
    }

    StubUser userFromSession(Req req, boolean cookieAllowed) {
        String token = null;
        String auth = req.header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) token = auth.substring(7).trim();
        if (token == null && cookieAllowed) token = req.cookie("access_token");
        if (token == null || token.isEmpty()) throw new ApiError(401, "invalid_token", "Missing access token");
        Session s = accessTokens.get(token);
        if (s == null) throw new ApiError(401, "invalid_token", "Unknown access token");
        if (System.currentTimeMillis() >= s.expiresAtMillis) {
            accessTokens.remove(token);
            throw new ApiError(401, "invalid_token", "The access token expired");
        }
        return s.user;
    }

    // ================================================================ account endpoints

    private void registerAccountRoutes() {
        route("token", "POST", false, (r, u) -> token(r));
        route("token/revoke", "POST", false, (r, u) -> {
            String at = r.field("access_token"), rt = r.field("refresh_token");
            if (at != null) accessTokens.remove(at);
            if (rt != null) refreshTokens.remove(rt);
            return ok();
        });
        route("account/me", "POST", true, (r, u) -> u.me(root()));
        route("registration/getdetails", "GET", false, (r, u) -> {
            JsonObject o = new JsonObject();
            o.addProperty("registrationOpen", registrationOpen ? 1 : 0);
            return o;
        });
        route("index/checkappversion", "POST", false, (r, u) -> {
            JsonObject o = new JsonObject();
            o.addProperty("updateMessage", appVersionOutdated ? 2 : 0);
            return o;
        });
        route("account/processgoogleinapppurchasev2", "POST", true, this::purchase);
        route("account/activatepushnotifications", "POST", true, (r, u) -> {
            String device = r.field("deviceId");
            if (Util.isEmpty(device)) throw new ApiError(400, "missing_parameter", "Missing parameter deviceId");
            String old = r.field("oldDeviceId");
            if (old != null) u.pushDevices.remove(old);
            u.pushDevices.put(device, r.field("destinationFolder", ""));
            return ok();
        });
        route("account/deactivatepushnotifications", "POST", false, (r, u) -> {
            StubUser owner = findUser(r.field("email"));
            if (owner != null && r.field("deviceId") != null) owner.pushDevices.remove(r.field("deviceId"));
            return ok();
        });
    }

    private Object token(Req r) {
        String id = r.field("client_id"), secret = r.field("client_secret");
        boolean clientOk = clientId == null ? !Util.isEmpty(id) && !Util.isEmpty(secret)
                : clientId.equals(id) && clientSecret.equals(secret);
        if (!clientOk) return error("invalid_client", "Unknown client");
        String grant = r.field("grant_type", "");
        StubUser user;
        if (grant.equals("password")) {
            user = findUser(r.field("username"));
            if (user == null || !user.password.equals(r.field("password"))) {
                return error("invalid_grant", "Wrong user name or password");
            }
            if (user.loginError != null) return error(user.loginError, "Login not possible: " + user.loginError);
        } else if (grant.equals("refresh_token")) {
            user = refreshTokens.get(r.field("refresh_token", ""));
            if (user == null) throw new ApiError(401, "invalid_grant", "Unknown refresh token");
        } else {
            return error("unsupported_grant_type", "Unsupported grant_type " + grant);
        }
        String access = newToken();
        accessTokens.put(access, new Session(user, System.currentTimeMillis() + tokenLifetimeSeconds * 1000));
        String refresh = grant.equals("refresh_token") ? r.field("refresh_token") : newToken();
        refreshTokens.put(refresh, user);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("token_type", "Bearer");
        o.addProperty("scope", "api");
        o.addProperty("refresh_token", refresh);
        o.addProperty("expires_in", tokenLifetimeSeconds);
        return o;
    }

    private Object purchase(Req r, StubUser u) {
        String token = null;
        try {
            JsonObject data = JsonParser.parseString(r.field("data", "")).getAsJsonObject();
            if (data.has("purchaseToken")) token = data.get("purchaseToken").getAsString();
        } catch (RuntimeException e) {
            return error("invalid_purchase", "Purchase data is not valid JSON");
        }
        Long credit = token == null ? null : purchaseTokens.remove(token);
        if (credit == null) return error("invalid_purchase", "Unknown or already processed purchase");
        u.balance += credit;
        // a bought package makes the account premium: no free-mail state, no ads
        u.profile.addProperty("isFreeMail", false);
        u.profile.addProperty("showAds", 0);
        JsonObject me = u.me(root());
        me.addProperty("error", "");
        return me;
    }

    // ================================================================ data file

    static final class DataFile {
        static void load(StubBackend b, JsonObject d) {
            if (d.has("clientId")) b.setClientCredentials(str(d, "clientId"), str(d, "clientSecret"));
            if (d.has("appVersionOutdated")) b.setAppVersionOutdated(d.get("appVersionOutdated").getAsBoolean());
            if (d.has("registrationOpen")) b.setRegistrationOpen(d.get("registrationOpen").getAsBoolean());
            if (d.has("accessTokenLifetimeSeconds")) {
                b.setAccessTokenLifetimeSeconds(d.get("accessTokenLifetimeSeconds").getAsLong());
            }
            if (d.has("validPurchaseTokens")) {
                for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("validPurchaseTokens").entrySet()) {
                    b.addValidPurchaseToken(e.getKey(), e.getValue().getAsLong());
                }
            }
            if (d.has("icons")) {
                for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("icons").entrySet()) {
                    b.addIcon(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
                }
            }
            for (JsonElement ue : arr(d, "users")) loadUser(b, ue.getAsJsonObject());
        }

        private static void loadUser(StubBackend b, JsonObject o) {
            StubUser u = b.addUser(str(o, "email"), str(o, "password"));
            for (JsonElement a : arr(o, "aliases")) u.addAlias(a.getAsString());
            if (o.has("loginError") && !o.get("loginError").isJsonNull()) u.setLoginError(str(o, "loginError"));
            if (o.has("balance")) u.setBalance(o.get("balance").getAsLong());
            if (o.has("profile")) {
                for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("profile").entrySet()) {
                    u.setProfile(e.getKey(), e.getValue());
                }
            }
            if (o.has("tariffs")) {
                for (Map.Entry<String, JsonElement> k : o.getAsJsonObject("tariffs").entrySet()) {
                    for (Map.Entry<String, JsonElement> e : k.getValue().getAsJsonObject().entrySet()) {
                        u.setTariff(k.getKey(), e.getKey(), e.getValue().getAsString());
                    }
                }
            }
            for (JsonElement n : arr(o, "smsSenderNumbers")) {
                JsonObject no = n.getAsJsonObject();
                u.addSmsSenderNumber(str(no, "number"), no.has("default") && no.get("default").getAsBoolean());
            }
            for (JsonElement f : arr(o, "mailFolders")) u.addMailFolder(f.getAsString());
            for (JsonElement me : arr(o, "mails")) {
                JsonObject m = me.getAsJsonObject();
                StubUser.Mail mail = u.addMail(has(m, "folder") ? str(m, "folder") : "INBOX",
                        str(m, "from"), str(m, "subject"), str(m, "text"));
                if (m.has("to")) {
                    mail.to.clear();
                    for (JsonElement t : arr(m, "to")) mail.to(t.getAsString());
                }
                for (JsonElement t : arr(m, "cc")) mail.cc(t.getAsString());
                for (JsonElement t : arr(m, "bcc")) mail.bcc(t.getAsString());
                if (has(m, "html")) mail.html(str(m, "html"));
                if (has(m, "date")) mail.date(m.get("date").getAsLong());
                for (JsonElement f : arr(m, "flags")) mail.flag(f.getAsString());
                if (has(m, "priority")) mail.priority(m.get("priority").getAsInt());
                if (has(m, "trustedSender")) mail.trustedSender(str(m, "trustedSender"));
                for (JsonElement ae : arr(m, "attachments")) {
                    JsonObject a = ae.getAsJsonObject();
                    byte[] data = Base64.getDecoder().decode(has(a, "base64") ? str(a, "base64") : "");
                    if (has(a, "cid")) mail.attachInline(str(a, "cid"), str(a, "filename"), str(a, "contentType"), data);
                    else mail.attach(str(a, "filename"), has(a, "contentType") ? str(a, "contentType") : null, data);
                }
            }
            for (JsonElement ce : arr(o, "contacts")) {
                Map<String, String> fields = new LinkedHashMap<>();
                String picture = null;
                for (Map.Entry<String, JsonElement> e : ce.getAsJsonObject().entrySet()) {
                    if (e.getKey().equals("pictureBase64")) picture = e.getValue().getAsString();
                    else fields.put(e.getKey(), e.getValue().getAsString());
                }
                String id = u.addContact(fields);
                if (picture != null) u.setContactPicture(id, Base64.getDecoder().decode(picture));
            }
            for (JsonElement ce : arr(o, "calendars")) {
                JsonObject c = ce.getAsJsonObject();
                u.addCalendar(str(c, "uri"), str(c, "displayName"), has(c, "color") ? str(c, "color") : "#3798cc");
            }
            for (JsonElement ee : arr(o, "events")) {
                Map<String, String> fields = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : ee.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    fields.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
                u.addEvent(fields);
            }
            for (JsonElement f : arr(o, "storageFolders")) u.addStorageFolder(f.getAsString());
            for (JsonElement fe : arr(o, "storageFiles")) {
                JsonObject f = fe.getAsJsonObject();
                u.addStorageFile(has(f, "folder") ? str(f, "folder") : "", str(f, "filename"),
                        Base64.getDecoder().decode(has(f, "base64") ? str(f, "base64") : ""));
            }
        }

        private static boolean has(JsonObject o, String k) {
            return o.has(k) && !o.get(k).isJsonNull();
        }

        private static String str(JsonObject o, String k) {
            return has(o, k) ? o.get(k).getAsString() : "";
        }

        private static JsonArray arr(JsonObject o, String k) {
            return has(o, k) ? o.getAsJsonArray(k) : new JsonArray();
        }
    }
}
