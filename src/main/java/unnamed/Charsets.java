package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character sets the app encodes text with: UTF-8 for text and protocol strings (UTF_8,
 * DEFAULT, primary) and US-ASCII for fixed magic markers (secondary).
 */
public final class Charsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset DEFAULT = UTF_8;
    public static final Charset primary = UTF_8;
    public static final Charset secondary = StandardCharsets.US_ASCII;

    private Charsets() {
    }
}
