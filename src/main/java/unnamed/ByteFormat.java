package unnamed;

import java.util.Locale;

/**
 * Formats one byte as two lower-case hex digits, e.g. -1 gives "ff". Kind 9 is the only kind
 * created.
 */
public final class ByteFormat implements Invokable {
    public final int kind;

    public ByteFormat(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        return String.format(Locale.US, "%02x", ((Number) value).byteValue() & 0xFF);
    }
}
