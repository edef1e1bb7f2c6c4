// Stand-in for the Leliang backend (test support, not the real server): base class of one area's endpoints.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An area subclasses this in backend/routes/, registers its paths in {@link #register()} with
 * {@link #on(String, Handler)} and builds replies with the helpers below. Every path is answered under
 * both /mallApp/ and /appServiceApi/. Handlers run one at a time (the server holds the store's lock).
 */
public abstract class Routes {
    /** One endpoint: computes the reply from the request and the store. */
    public interface Handler {
        Reply handle(Request r) throws Exception;
    }

    /** Thrown by a handler (or a helper such as requireUser) to answer at once with this reply. */
    public static final class Halt extends RuntimeException {
        public final Reply reply;

        public Halt(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    protected BackendServer server;
    protected Store store;

    /** Registers the area's paths with on(path, handler). */
    protected abstract void register();

    final void attach(BackendServer server) {
        this.server = server;
        this.store = server.store();
        register();
    }

    /** Answers path (relative to the base, e.g. "check_login.html", "order/list") with the handler. */
    protected void on(String path, Handler h) { server.route(path, h); }

    // ---- envelopes ----

    /** E1/E2 success: {"success":true,"code":200,"message":"success","data":data}. */
    public static Reply ok(Object data) { return ok(data, "success"); }

    public static Reply ok(Object data, String message) {
        return Reply.json(Rec.of("success", true, "code", 200, "message", message, "data", data));
    }

    /** E1/E2 success with a message and no data. */
    public static Reply okMsg(String message) { return ok(null, message); }

    /** E1 success with an array (null becomes []). */
    public static Reply okList(List<?> items) { return ok(items == null ? new ArrayList<>() : items); }

    /** E1/E2 failure: {"success":false,"code":code,"message":message,"data":null}. */
    public static Reply fail(int code, String message) { return fail(code, message, null); }

    public static Reply fail(int code, String message, Object data) {
        return Reply.json(Rec.of("success", false, "code", code, "message", message, "data", data));
    }

    /** E3 success: {"code":"1000","success":true,"message":"success","data":data}. */
    public static Reply appOk(Object data) { return appOk(data, "success"); }

    public static Reply appOk(Object data, String message) {
        return Reply.json(Rec.of("code", "1000", "success", true, "message", message, "data", data));
    }

    /** E3 failure: {"code":"1002","success":false,"message":message,"data":null}. */
    public static Reply appFail(String message) {
        return Reply.json(Rec.of("code", "1002", "success", false, "message", message, "data", null));
    }

    /** E4 (ParentBean): {"success":ok,"message":message}. */
    public static Reply parent(boolean ok, String message) { return Reply.json(Rec.of("success", ok, "message", message)); }

    /** Stops the handler with this reply. Use: throw halt(fail(1, "...")). */
    public static Halt halt(Reply reply) { return new Halt(reply); }

    // ---- request helpers ----

    /** The value of the first of the keys that was sent non-blank, or "". */
    public static String param(Request r, String... keys) {
        for (String k : keys) if (r.has(k)) return r.text(k);
        return "";
    }

    /** The non-blank value of the key, or halts with fail(1, message). */
    public static String need(Request r, String key, String message) {
        if (!r.has(key)) throw halt(fail(1, message));
        return r.text(key);
    }

    /**
     * The user named by the first of the keys that was sent (matched against id, newUserId, userNo and token),
     * or halts with fail(314, "请先登录") when none is sent or nobody matches.
     */
    public Rec requireUser(Request r, String... keys) {
        Rec u = store.user(param(r, keys));
        if (u == null) throw halt(fail(314, "请先登录"));
        return u;
    }

    /** Rows of one page: page is 1-based, size is the page size (defaults when the values are not numbers). */
    public static <T> List<T> page(List<T> all, Request r, String pageKey, String sizeKey, int defaultSize) {
        int page = Math.max(1, r.intParam(pageKey, 1)), size = r.intParam(sizeKey, defaultSize);
        if (size <= 0) size = defaultSize;
        int from = (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- formatting ----

    /** "yyyy-MM-dd HH:mm:ss" of epoch milliseconds (a Number or numeric text); "" for null. */
    public static String time(Object millis) { return format(millis, "yyyy-MM-dd HH:mm:ss"); }

    /** "yyyy-MM-dd" of epoch milliseconds. */
    public static String date(Object millis) { return format(millis, "yyyy-MM-dd"); }

    public static String format(Object millis, String pattern) {
        if (millis == null || millis.toString().isEmpty()) return "";
        long ms = millis instanceof Number ? ((Number) millis).longValue() : Long.parseLong(millis.toString());
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    /** Two decimals. */
    public static String money(double v) { return Store.money(v); }
}
