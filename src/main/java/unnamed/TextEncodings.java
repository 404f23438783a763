package unnamed;

import java.nio.charset.Charset;

/**
 * The charset text resources are read with.
 */
public abstract class TextEncodings {
    public static final Charset UTF_8 = TextCharsets.UTF_8;
}
