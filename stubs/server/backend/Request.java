// Stand-in for the Leliang backend (test support, not the real server): a parsed request (query, form and multipart alike).
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every parameter, from the query string, a form body or a multipart text part, lands in {@link #params}
 * (a later source wins). Multipart file parts are kept as bytes in {@link #files}.
 */
public final class Request {
    /** A multipart part with a file name or a non-text type. */
    public static final class FilePart {
        public final String name, filename, contentType;
        public final byte[] bytes;

        FilePart(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** "mallApp" or "appServiceApi". */
    public final String base;
    /** The path after the base, e.g. "check_login.html" or "order/list". */
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<FilePart> files = new ArrayList<>();
    public final Session session;
    public final String contentType;

    Request(String method, String base, String path, String query, String contentType, byte[] body, Session session) {
        this.method = method;
        this.base = base;
        this.path = path;
        this.session = session;
        this.contentType = contentType == null ? "" : contentType;
        parseUrlEncoded(query);
        String ct = this.contentType.toLowerCase();
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(this.contentType);
            if (m.find()) parseMultipart(body, m.group(1));
        }
    }

    /** The value, or null when the key was not sent. */
    public String param(String name) { return params.get(name); }

    /** The value, or def when the key was not sent. */
    public String param(String name, String def) { String v = params.get(name); return v == null ? def : v; }

    /** The value trimmed, "" when absent. */
    public String text(String name) { String v = params.get(name); return v == null ? "" : v.trim(); }

    /** True when the key was sent with a non-blank value. */
    public boolean has(String name) { return !text(name).isEmpty(); }

    public int intParam(String name, int def) {
        try { return Integer.parseInt(text(name)); } catch (NumberFormatException e) { return def; }
    }

    public double dblParam(String name, double def) {
        try { return Double.parseDouble(text(name)); } catch (NumberFormatException e) { return def; }
    }

    /** The first file part with that name, or null. */
    public FilePart file(String name) {
        for (FilePart f : files) if (f.name.equals(name)) return f;
        return null;
    }

    @Override
    public String toString() { return method + " /" + base + "/" + path + " " + params + (files.isEmpty() ? "" : " +" + files.size() + " file(s)"); }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) { pos = next; continue; }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String name = group(head, "name=\"([^\"]*)\""), filename = group(head, "filename=\"([^\"]*)\"");
            String type = group(head, "(?i)content-type:\\s*([^\\r\\n;]+)");
            if (name != null) {
                if (filename != null || (type != null && !type.toLowerCase().startsWith("text/"))) {
                    files.add(new FilePart(name, filename, type, content));
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String group(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int k = Math.max(0, from); k <= hay.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) if (hay[k + j] != needle[j]) continue outer;
            return k;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
