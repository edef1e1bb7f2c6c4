// Stand-in for the Leliang backend (test support, not the real server): an HTTP reply.
package backend;

import java.nio.charset.StandardCharsets;

public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with the object written as UTF-8 JSON. */
    public static Reply json(Object o) {
        return new Reply(200, "application/json;charset=UTF-8", Json.write(o).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) { return new Reply(200, contentType, body); }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply notFound() { return text(404, "Not Found"); }

    /** The body as text (for logging and for code that inspects a reply). */
    public String text() { return new String(body, StandardCharsets.UTF_8); }
}
