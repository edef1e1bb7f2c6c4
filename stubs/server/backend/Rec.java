// Stand-in for the Leliang backend (test support, not the real server): one record (a JSON object) with typed getters.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A row of a Store table, a JSON object read from the seed, or a reply object being built. */
public class Rec extends LinkedHashMap<String, Object> {

    public Rec() { }

    public Rec(Map<String, ?> m) { super(m); }

    /** Rec.of("k1", v1, "k2", v2, ...) */
    public static Rec of(Object... kv) {
        Rec r = new Rec();
        for (int k = 0; k + 1 < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]);
        return r;
    }

    /** put and return this, for chains. */
    public Rec with(String k, Object v) { put(k, v); return this; }

    /** A copy holding only these keys (all keys when none are given); nested values are shared. */
    public Rec pick(String... keys) {
        if (keys.length == 0) return new Rec(this);
        Rec r = new Rec();
        for (String k : keys) r.put(k, get(k));
        return r;
    }

    /** Text of a value: numbers as Json writes them, null stays null. */
    public String str(String k) {
        Object v = get(k);
        if (v == null) return null;
        if (v instanceof Number) return Json.number((Number) v);
        return v.toString();
    }

    public String str(String k, String def) { String v = str(k); return v == null ? def : v; }

    public double dbl(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v == null || v.toString().trim().isEmpty()) return 0;
        try { return Double.parseDouble(v.toString().trim()); } catch (NumberFormatException e) { return 0; }
    }

    public long lng(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        return (long) dbl(k);
    }

    public int integer(String k) { return (int) lng(k); }

    public boolean bool(String k) {
        Object v = get(k);
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).intValue() != 0;
        return v != null && ("true".equalsIgnoreCase(v.toString()) || "1".equals(v.toString()));
    }

    /** A nested object; created and stored when absent. */
    public Rec rec(String k) {
        Object v = get(k);
        if (v instanceof Rec) return (Rec) v;
        Rec r = v instanceof Map ? new Rec(castMap(v)) : new Rec();
        put(k, r);
        return r;
    }

    /** A nested array of objects; created and stored when absent. */
    @SuppressWarnings("unchecked")
    public List<Rec> recs(String k) {
        Object v = get(k);
        if (!(v instanceof List)) {
            List<Rec> l = new ArrayList<>();
            put(k, l);
            return l;
        }
        return (List<Rec>) v;
    }

    /** A nested array of any values; created and stored when absent. */
    @SuppressWarnings("unchecked")
    public List<Object> list(String k) {
        Object v = get(k);
        if (!(v instanceof List)) {
            List<Object> l = new ArrayList<>();
            put(k, l);
            return l;
        }
        return (List<Object>) v;
    }

    /** Compares as text, so 1001, 1001L and "1001" are all the same key. */
    public boolean is(String k, Object value) {
        String a = str(k);
        return a != null && value != null && a.equals(value instanceof Number ? Json.number((Number) value) : value.toString());
    }

    /** A deep copy (nested Recs and lists are copied too). */
    public Rec deepCopy() { return (Rec) copyValue(this); }

    @SuppressWarnings("unchecked")
    static Object copyValue(Object v) {
        if (v instanceof Map) {
            Rec r = new Rec();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) r.put(e.getKey(), copyValue(e.getValue()));
            return r;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) v) l.add(copyValue(x));
            return l;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object v) { return (Map<String, Object>) v; }

    @Override
    public String toString() { return Json.write(this); }
}
