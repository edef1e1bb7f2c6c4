// Stand-in for the Leliang backend (test support, not the real server): one client session, kept by the JSESSIONID cookie.
package backend;

import java.util.HashMap;
import java.util.Map;

public final class Session {
    public final String id;
    /** The code drawn by the last make_verify_code.html of this session. */
    public String captcha;
    /** The phone the last SMS code of this session went to (check_inputCode.html has no phone). */
    public String smsPhone;
    /** A phone whose SMS code this session has proved (forgotten-password steps). */
    public String verifiedPhone;
    /** Free slots for other areas. */
    public final Map<String, Object> attrs = new HashMap<>();

    Session(String id) { this.id = id; }
}
