// Stand-in for the Leliang backend (test support, not the real server): the HTTP server on 127.0.0.1 (JDK only).
package backend;

import backend.routes.AccountRoutes;
import backend.routes.CartRoutes;
import backend.routes.AddressRoutes;
import backend.routes.CatalogRoutes;
import backend.routes.CircleRoutes;
import backend.routes.CountRoutes;
import backend.routes.MessageRoutes;
import backend.routes.OrderRoutes;
import backend.routes.ProductRoutes;
import backend.routes.StartRoutes;
import backend.routes.WalletRoutes;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. Use:
 *   BackendServer s = new BackendServer().start();          // a free port (or start(8099))
 *   URLConfig.BASEURL = s.mallAppBase(); URLConfig.BASEURLS = s.appServiceBase();
 *   s.reset();   // between tests: reloads the seed, drops sessions and codes, reports version 1.0 again
 *   s.stop();
 * Codes a phone or mailbox would receive (also printed to stdout): lastSmsCode(phone), lastEmailCode(email),
 * lastCaptcha() (the last image code of any session), captcha(sessionId). setAppVersion(v, force) makes
 * update/appUpdate.html report a newer version. store() is the state (see Store). Seed: demo account
 * 13800000000 / "123456" (pay password "123456", id 1001, newUserId 20001, userNo 880001) with orders in
 * each state 1..8 and wallet records; plain account 13900000000 / "123456" (id 1002, no pay password).
 *
 * ADDING AN AREA: write backend/routes/<Area>Routes.java extending backend.Routes; in its register() call
 * on("path.html", this::handler) for each path (relative to the base; every path is answered under both
 * /mallApp/ and /appServiceApi/; a path registered twice fails at construction); then add
 * "new <Area>Routes()" to areas() below. Its tables live in backend/seed/<file>.json (a new file name goes
 * into Store.SEED_FILES). Images: "/img/<name>.png" in the seed becomes an absolute URL served here.
 * Run alone: javac -d /tmp/srv $(find stubs/server -name '*.java'); java -cp /tmp/srv:stubs/server backend.BackendServer 8099
 */
public final class BackendServer {
    /** The versionName of the app's manifest. */
    public static final String APP_VERSION = "1.0";

    private static List<Routes> areas() {
        return Arrays.asList(
                new AccountRoutes(),
                new StartRoutes(),
                new CountRoutes(),
                new CatalogRoutes(),
                new CircleRoutes(),
                new WalletRoutes(),
                new CartRoutes(),
                new OrderRoutes(),
                new AddressRoutes(),
                new MessageRoutes(),
                new ProductRoutes()
        );
    }

    private final Store store = new Store();
    private final Map<String, Routes.Handler> routes = new HashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private volatile String appVersion = APP_VERSION;
    private volatile boolean forceUpdate;
    /** Prints one line per request when true (on when run from main, or with -Dbackend.log). */
    public volatile boolean log = System.getProperty("backend.log") != null;

    public BackendServer() {
        for (Routes r : areas()) r.attach(this);
    }

    // ---- life cycle ----

    /** Starts on a free port of 127.0.0.1 and loads the seed. */
    public BackendServer start() throws IOException { return start(0); }

    /** Starts on this port of 127.0.0.1 (0 = a free one) and loads the seed. */
    public synchronized BackendServer start(int port) throws IOException {
        if (http != null) return this;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
        store.rootUrl = url();
        reset();
        return this;
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        pool.shutdownNow();
        http = null;
    }

    /** Reloads the seed, forgets sessions and codes, and reports the app's own version again. */
    public void reset() {
        synchronized (store) {
            store.reset();
            sessions.clear();
            appVersion = APP_VERSION;
            forceUpdate = false;
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** "http://127.0.0.1:<port>/" */
    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    /** "http://127.0.0.1:<port>/mallApp/" (URLConfig.BASEURL) */
    public String mallAppBase() { return url() + "mallApp/"; }

    /** "http://127.0.0.1:<port>/appServiceApi/" (URLConfig.BASEURLS) */
    public String appServiceBase() { return url() + "appServiceApi/"; }

    public Store store() { return store; }

    // ---- what tests read and set ----

    /** The SMS code last sent to the phone, or null. */
    public String lastSmsCode(String phone) { synchronized (store) { return store.smsCodes.get(phone); } }

    /** The e-mail code last sent to the address, or null. */
    public String lastEmailCode(String email) { synchronized (store) { return store.emailCodes.get(email); } }

    /** The image code drawn last, in any session, or null. */
    public String lastCaptcha() { synchronized (store) { return store.lastCaptcha; } }

    /** The image code of one session (its JSESSIONID), or null. */
    public String captcha(String sessionId) { Session s = sessions.get(sessionId); return s == null ? null : s.captcha; }

    /** The version update/appUpdate.html reports (the app's own until set); force makes it a forced update. */
    public void setAppVersion(String version, boolean force) { appVersion = version; forceUpdate = force; }

    public String appVersion() { return appVersion; }

    public boolean forceUpdate() { return forceUpdate; }

    /** Registers a handler for a path under both bases (Routes.on calls this). */
    public void route(String path, Routes.Handler h) {
        if (routes.put(path, h) != null) throw new IllegalStateException("path registered twice: " + path);
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "stand-in error: " + e);
        }
        if (log) {
            String body = reply.contentType.startsWith("image") ? "<" + reply.body.length + " bytes>" : reply.text();
            System.out.println("[backend] " + line + " -> " + reply.status + " " + (body.length() > 300 ? body.substring(0, 300) + "..." : body));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
        if (path.startsWith("/img/")) return image(path.substring(5));
        if (path.startsWith("/download/")) return Reply.bytes("application/vnd.android.package-archive", "stand-in apk".getBytes(StandardCharsets.UTF_8));
        String base = path.startsWith("/mallApp/") ? "mallApp" : path.startsWith("/appServiceApi/") ? "appServiceApi" : null;
        if (base == null) return Reply.notFound();
        String rel = path.substring(base.length() + 2);
        Routes.Handler h = routes.get(rel);
        if (h == null) return Reply.notFound();
        Session session = session(ex);
        byte[] body = Request.readAll(ex.getRequestBody());
        Request r = new Request(ex.getRequestMethod(), base, rel, ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("Content-Type"), body, session);
        if (log) System.out.println("[backend] " + r);
        synchronized (store) {
            try {
                return h.handle(r);
            } catch (Routes.Halt halt) {
                return halt.reply;
            }
        }
    }

    private Session session(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("JSESSIONID") && sessions.containsKey(kv[1])) return sessions.get(kv[1]);
                }
            }
        }
        Session s = new Session(store.newToken().toUpperCase());
        sessions.put(s.id, s);
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + s.id + "; Path=/; HttpOnly");
        return s;
    }

    private Reply image(String name) {
        byte[] up;
        synchronized (store) { up = name.startsWith("upload/") ? store.uploads.get(name.substring(7)) : null; }
        if (up != null) return Reply.bytes(name.endsWith(".png") ? "image/png" : "image/jpeg", up);
        if (name.startsWith("upload/")) return Reply.notFound();
        return Reply.bytes("image/png", Images.placeholder(name, 160, 160));
    }

    /** Runs the stand-in alone: java -cp <classes>:stubs/server backend.BackendServer [port] */
    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer();
        s.log = true;
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("mallApp:       " + s.mallAppBase());
        System.out.println("appServiceApi: " + s.appServiceBase());
    }
}
