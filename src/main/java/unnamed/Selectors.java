package unnamed;

import java.io.File;

/**
 * Key selectors for sorting, chosen by kind. Kind 10: the last-modified time of a File.
 */
public final class Selectors implements Invokable {
    public final int kind;

    public Selectors(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        return Long.valueOf(((File) value).lastModified());
    }
}
