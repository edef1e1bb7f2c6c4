// Stand-in for the Leliang backend (test support, not the real server): PNG images drawn with java.awt (captcha, placeholders).
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

/** Draws with its own 5x7 glyphs, so no system font is needed on a headless machine. */
public final class Images {
    static { System.setProperty("java.awt.headless", "true"); }

    public static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final Map<Character, String[]> GLYPHS = new HashMap<>();

    static {
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String[] rows = {
            // each glyph: 7 rows of 5 pixels
            "01110,10001,10011,10101,11001,10001,01110", "00100,01100,00100,00100,00100,00100,01110",
            "01110,10001,00001,00010,00100,01000,11111", "11111,00010,00100,00010,00001,10001,01110",
            "00010,00110,01010,10010,11111,00010,00010", "11111,10000,11110,00001,00001,10001,01110",
            "00110,01000,10000,11110,10001,10001,01110", "11111,00001,00010,00100,01000,01000,01000",
            "01110,10001,10001,01110,10001,10001,01110", "01110,10001,10001,01111,00001,00010,01100",
            "01110,10001,10001,11111,10001,10001,10001", "11110,10001,10001,11110,10001,10001,11110",
            "01110,10001,10000,10000,10000,10001,01110", "11100,10010,10001,10001,10001,10010,11100",
            "11111,10000,10000,11110,10000,10000,11111", "11111,10000,10000,11110,10000,10000,10000",
            "01110,10001,10000,10111,10001,10001,01111", "10001,10001,10001,11111,10001,10001,10001",
            "01110,00100,00100,00100,00100,00100,01110", "00111,00010,00010,00010,00010,10010,01100",
            "10001,10010,10100,11000,10100,10010,10001", "10000,10000,10000,10000,10000,10000,11111",
            "10001,11011,10101,10101,10001,10001,10001", "10001,10001,11001,10101,10011,10001,10001",
            "01110,10001,10001,10001,10001,10001,01110", "11110,10001,10001,11110,10000,10000,10000",
            "01110,10001,10001,10001,10101,10010,01101", "11110,10001,10001,11110,10100,10010,10001",
            "01111,10000,10000,01110,00001,00001,11110", "11111,00100,00100,00100,00100,00100,00100",
            "10001,10001,10001,10001,10001,10001,01110", "10001,10001,10001,10001,10001,01010,00100",
            "10001,10001,10001,10101,10101,10101,01010", "10001,10001,01010,00100,01010,10001,10001",
            "10001,10001,01010,00100,00100,00100,00100", "11111,00001,00010,00100,01000,10000,11111",
        };
        for (int k = 0; k < chars.length(); k++) GLYPHS.put(chars.charAt(k), rows[k].split(","));
    }

    private Images() { }

    /** A random code of n characters from CAPTCHA_CHARS. */
    public static String randomCode(Random rnd, int n) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < n; k++) b.append(CAPTCHA_CHARS.charAt(rnd.nextInt(CAPTCHA_CHARS.length())));
        return b.toString();
    }

    /** The captcha picture: the code in large glyphs over noise lines, 120x44 pixels. */
    public static byte[] captcha(String code, Random rnd) {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(240, 240, 235));
        g.fillRect(0, 0, 120, 44);
        for (int k = 0; k < 6; k++) {
            g.setColor(new Color(150 + rnd.nextInt(90), 150 + rnd.nextInt(90), 150 + rnd.nextInt(90)));
            g.drawLine(rnd.nextInt(120), rnd.nextInt(44), rnd.nextInt(120), rnd.nextInt(44));
        }
        int x = 10;
        for (char c : code.toCharArray()) {
            g.setColor(new Color(rnd.nextInt(120), rnd.nextInt(120), rnd.nextInt(120)));
            drawGlyph(g, c, x, 6 + rnd.nextInt(6), 4);
            x += 27;
        }
        g.dispose();
        return png(img);
    }

    /** A placeholder picture for a name: a colour taken from the name, with its first letters. */
    public static byte[] placeholder(String name, int w, int h) {
        int hash = name.hashCode();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(120 + (hash & 0x7f), 120 + ((hash >> 8) & 0x7f), 120 + ((hash >> 16) & 0x7f)));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        String label = name.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
        // For a 160x160 placeholder, scale is 160 / 40 = 4. Each letter is then 20 pixels wide and
        // starts 24 pixels after the previous one, at x = 4, 28 and 52.
        int scale = Math.max(1, Math.min(w, h) / 40);
        for (int k = 0; k < Math.min(3, label.length()); k++) drawGlyph(g, label.charAt(k), 4 + k * 6 * scale, 4, scale);
        g.dispose();
        return png(img);
    }

    private static void drawGlyph(Graphics2D g, char c, int x, int y, int scale) {
        String[] rows = GLYPHS.get(Character.toUpperCase(c));
        // A character with no glyph (anything other than digits and A to Z once upper-cased) is
        // skipped silently. It draws nothing, and its slot is left blank.
        if (rows == null) return;
        for (int r = 0; r < rows.length; r++)
            for (int col = 0; col < 5; col++)
                if (rows[r].charAt(col) == '1') g.fillRect(x + col * scale, y + r * scale, scale, scale);
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
