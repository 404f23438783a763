package unnamed;

import androidx.emoji2.text.EmojiCompat;

/**
 * The emoji processor of the process: the library's EmojiCompat instance.
 */
public abstract class TextProcessor {
    public static EmojiCompat get() {
        return EmojiCompat.get();
    }
}
