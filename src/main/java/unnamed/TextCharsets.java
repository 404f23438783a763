package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charsets used for text files and payloads. DEFAULT is the one text files are read with.
 */
public abstract class TextCharsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset UTF8 = UTF_8;
    public static final Charset DEFAULT = UTF_8;
}
