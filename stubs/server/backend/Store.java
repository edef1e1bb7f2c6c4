// Stand-in for the Leliang backend (test support, not the real server): the in-memory state, reloaded from seed/*.json.
package backend;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All state is tables of {@link Rec} rows, named as in the seed files. Each seed file is one JSON object
 * mapping table names to arrays of rows; table names are unique over all files. While loading, a string
 * "/img/x.png" becomes an absolute URL served by this server, and "@now", "@now-3d", "@now+2h", "@now-30m"
 * become epoch milliseconds (Long) relative to the load time.
 *
 * Keys starting with "_" (the "_comment" opening each file) are not tables.
 * Tables of the seed (key fields; see the seed files for all):
 *   users.json     users {id, newUserId, userNo, token, phone, password, payPassword (MD5 hex or ""), nickname, ...,
 *                  money, grouthJinAccount, grouthJinBlance, grouthBeiAccount, grouthBeiBlance}, appModules
 *   catalog.json   categories, banners, brands, products {id, productRelationId, ..., productAttributesList [{id, ...}]},
 *                  specials {id, startTime, endTime, productSpecialList}, hotCategories, ritualGoods, productComments,
 *                  collections {userNo, productRelationId}
 *   stores.json    offlineStores
 *   carts.json     carts {id, userId, goodsId, goodsAttrId, number, temporaryStatus}
 *   orders.json    orders {orderId, orderNo, userId, status 1..8, deleted (absent = false), lines [...], logistics {...}},
 *                  refunds. Status: 1 待付款, 2 待发货, 3 待收货, 4 已完成 (hasEvaluate false = to review), 5 已取消,
 *                  6 已完成 and reviewed, 7 已退款, 8 退款中
 *   addresses.json addresses {id, userId, name, phone, ..., ifDefault}
 *   wallet.json    balanceRecords, recharges, withdrawals, exchanges, growthJinRecords, growthBeiRecords,
 *                  growthBeiPayRecords, rebatePackets
 *   messages.json  messages {id, userNo, noticeType 1|2|5, msg_status "0"|"1", deleted}
 *   community.json forumBanners, circles, circleMembers, topics, topicComments, topicPraises, topicCollections
 *   help.json      helpTopics, helpVotes
 * A user's "userId" in other tables is the user's "id".
 */
public final class Store {
    /** The seed files, without ".json". A new area's file is added here. */
    public static final String[] SEED_FILES = {
        "users", "catalog", "stores", "carts", "orders", "addresses", "wallet", "messages", "community", "help"
    };
    private static final Pattern NOW = Pattern.compile("@now(?:([+-]\\d+)([dhm]))?");

    public final Map<String, List<Rec>> tables = new LinkedHashMap<>();
    /** SMS codes by phone and e-mail codes by address, as last sent. */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, String> emailCodes = new HashMap<>();
    /** Uploaded files by name, served at /img/upload/<name>. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final Random random = new SecureRandom();
    /** "http://127.0.0.1:<port>/" */
    public String rootUrl = "http://127.0.0.1/";
    /** The last image code drawn, in any session. */
    public String lastCaptcha;

    // ---- loading ----

    /** Drops all state and reloads every seed file. */
    public synchronized void reset() {
        tables.clear();
        smsCodes.clear();
        emailCodes.clear();
        uploads.clear();
        lastCaptcha = null;
        for (String name : SEED_FILES) {
            String text = readSeed(name + ".json");
            if (text == null) continue;
            Rec file = Json.parseObject(text);
            long now = System.currentTimeMillis();
            for (Map.Entry<String, Object> e : file.entrySet()) {
                if (e.getKey().startsWith("_")) continue;
                List<Rec> rows = new ArrayList<>();
                for (Object o : (List<?>) e.getValue()) rows.add((Rec) resolve(o, now));
                tables.put(e.getKey(), rows);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Object resolve(Object v, long now) {
        if (v instanceof Rec) {
            for (Map.Entry<String, Object> e : ((Rec) v).entrySet()) e.setValue(resolve(e.getValue(), now));
        } else if (v instanceof List) {
            List<Object> l = (List<Object>) v;
            for (int k = 0; k < l.size(); k++) l.set(k, resolve(l.get(k), now));
        } else if (v instanceof String) {
            String s = (String) v;
            if (s.startsWith("/img/")) return img(s.substring(5));
            Matcher m = NOW.matcher(s);
            if (m.matches()) {
                if (m.group(1) == null) return now;
                long n = Long.parseLong(m.group(1));
                long unit = "d".equals(m.group(2)) ? 86400000L : "h".equals(m.group(2)) ? 3600000L : 60000L;
                return now + n * unit;
            }
        }
        return v;
    }

    /** Seed text: system property backend.seed (a folder), the class path, next to the classes, ./stubs/server. */
    static String readSeed(String file) {
        try {
            String dir = System.getProperty("backend.seed");
            if (dir != null && new File(dir, file).isFile()) return read(new File(dir, file));
            try (InputStream in = Store.class.getResourceAsStream("/backend/seed/" + file)) {
                if (in != null) return new String(Request.readAll(in), StandardCharsets.UTF_8);
            }
            try {
                File classes = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                File f = new File(classes, "backend/seed/" + file);
                if (f.isFile()) return read(f);
            } catch (Exception ignored) {
                // no code source: try the working directory
            }
            File f = new File("stubs/server/backend/seed/" + file);
            return f.isFile() ? read(f) : null;
        } catch (IOException e) {
            throw new IllegalStateException("seed " + file, e);
        }
    }

    private static String read(File f) throws IOException { return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8); }

    // ---- tables ----

    /** The rows of a table; an empty table is created when it does not exist. */
    public synchronized List<Rec> table(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    /** The first row whose key equals value (compared as text), or null. */
    public synchronized Rec find(String table, String key, Object value) {
        for (Rec r : table(table)) if (r.is(key, value)) return r;
        return null;
    }

    /** All rows whose key equals value (compared as text), in table order. */
    public synchronized List<Rec> where(String table, String key, Object value) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : table(table)) if (r.is(key, value)) out.add(r);
        return out;
    }

    /** One more than the largest number under key in the table (at least 1). */
    public synchronized long nextId(String table, String key) {
        long max = 0;
        for (Rec r : table(table)) max = Math.max(max, r.lng(key));
        return max + 1;
    }

    /** Appends the row; when it has no value under idKey, it gets nextId(table, idKey). */
    public synchronized Rec insert(String table, String idKey, Rec row) {
        if (idKey != null && row.get(idKey) == null) row.put(idKey, nextId(table, idKey));
        table(table).add(row);
        return row;
    }

    /** Removes the rows whose key equals value; returns how many. */
    public synchronized int remove(String table, String key, Object value) {
        List<Rec> rows = table(table);
        int before = rows.size();
        rows.removeIf(r -> r.is(key, value));
        return before - rows.size();
    }

    // ---- users ----

    /** The user whose id, newUserId, userNo or token equals the value, or null (blank values find nobody). */
    public synchronized Rec user(String anyId) {
        if (anyId == null || anyId.trim().isEmpty()) return null;
        String v = anyId.trim();
        for (Rec u : table("users"))
            if (u.is("id", v) || u.is("newUserId", v) || u.is("userNo", v) || u.is("token", v)) return u;
        return null;
    }

    public synchronized Rec userByPhone(String phone) { return phone == null ? null : find("users", "phone", phone.trim()); }

    /** The user's default address row, or null. */
    public synchronized Rec defaultAddress(Rec user) {
        Rec first = null;
        for (Rec a : where("addresses", "userId", user.get("id"))) {
            if (a.integer("ifDefault") == 1) return a;
            if (first == null) first = a;
        }
        return first;
    }

    /** How many of the user's orders (not deleted) are in that status (1..8). */
    public synchronized int orderCount(Rec user, int status) {
        int n = 0;
        for (Rec o : where("orders", "userId", user.get("id"))) if (o.integer("status") == status && !o.bool("deleted")) n++;
        return n;
    }

    /** Completed orders (status 4, not deleted) not yet reviewed. */
    public synchronized int waitCommentCount(Rec user) {
        int n = 0;
        for (Rec o : where("orders", "userId", user.get("id")))
            if (o.integer("status") == 4 && !o.bool("hasEvaluate") && !o.bool("deleted")) n++;
        return n;
    }

    /** The wallet figures of the user, as the app reads them (numeric strings). */
    public synchronized Rec amountMap(Rec u) {
        return Rec.of("grouthJinAccount", money(u.dbl("grouthJinAccount")), "grouthJinBlance", money(u.dbl("grouthJinBlance")),
                "totalAccount", money(u.dbl("money")), "grouthBeiAccount", money(u.dbl("grouthBeiAccount")),
                "grouthBeiBlance", money(u.dbl("grouthBeiBlance")), "totalBlance", money(u.dbl("money")),
                "availableBlance", money(u.dbl("money")), "availableAccount", money(u.dbl("money")));
    }

    /** The "data" object of check_login.html, also sent by query_account.html. */
    public synchronized Rec userData(Rec u) {
        Rec addr = defaultAddress(u);
        Rec da = addr == null
                ? Rec.of("adressPhone", "", "name", "", "province", "", "addressId", "", "detailAddress", "")
                : Rec.of("adressPhone", addr.str("phone"), "name", addr.str("name"),
                        "province", addr.str("province", "") + addr.str("city", "") + addr.str("district", ""),
                        "addressId", addr.str("id"), "detailAddress", addr.str("address"));
        return Rec.of("userId", u.str("id"), "newUserId", u.str("newUserId"),
                "hasPayPassword", !u.str("payPassword", "").isEmpty(),
                "daifuNum", String.valueOf(orderCount(u, 1)), "daifaNum", String.valueOf(orderCount(u, 2)),
                "daishouNum", String.valueOf(orderCount(u, 3)), "waitComment", String.valueOf(waitCommentCount(u)),
                "money", (long) Math.floor(u.dbl("money")), "memberType", u.str("memberType", "0"), "level", u.integer("level"),
                "token", u.str("token"), "phone", u.str("phone"), "userNo", u.str("userNo"),
                "recommendUserNo", u.str("recommendUserNo", ""), "nickName", u.str("nickname", ""),
                "defaultAddress", da, "appModule", u.rec("appModule").deepCopy(), "amountMap", amountMap(u));
    }

    // ---- codes a phone or mailbox would receive ----

    /** Draws a 4-digit SMS code for the phone, keeps it, prints it, returns it. */
    public synchronized String sendSms(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": " + code);
        return code;
    }

    /** Draws a 6-digit e-mail code for the address, keeps it, prints it, returns it. */
    public synchronized String sendEmail(String email) {
        String code = String.format("%06d", random.nextInt(1000000));
        emailCodes.put(email, code);
        System.out.println("[backend] e-mail to " + email + ": " + code);
        return code;
    }

    // ---- helpers ----

    /** Absolute URL of a picture served by this server: img("p1.png") = "http://127.0.0.1:<port>/img/p1.png". */
    public String img(String name) { return rootUrl + "img/" + name; }

    /** Keeps an uploaded file and returns its absolute URL. */
    public synchronized String saveUpload(byte[] bytes, String ext) {
        String name = "u" + System.nanoTime() + (ext == null ? ".jpg" : ext);
        uploads.put(name, bytes);
        return img("upload/" + name);
    }

    /** A new random token (hex). */
    public String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }

    /** Lowercase hex MD5 of the UTF-8 text: the form BaseUtils.EncryptedPassword sends. */
    public static String md5(String plain) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : d) s.append(String.format("%02x", x & 0xff));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Two decimals: money(12.5) = "12.50". */
    public static String money(double v) { return String.format(java.util.Locale.ROOT, "%.2f", v); }

    /** Rounds to cents. */
    public static double cents(double v) { return Math.round(v * 100) / 100.0; }
}
