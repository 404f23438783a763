package unnamed;

import java.util.Arrays;

/**
 * Immutable sequence of bytes. The text forms (base64 and the debug string) come from okio's
 * ByteString.
 */
public class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    /** The bytes; shared, never changed after construction. */
    public final byte[] data;
    /** Cached hash code; 0 means not computed yet. */
    public transient int hashCode;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public int size() {
        return this.data.length;
    }

    /** The bytes as base64 text. */
    public String encodedString() {
        return okio.ByteString.of(this.data).base64();
    }

    /** A copy of the bytes. */
    public byte[] toByteArray() {
        return this.data.clone();
    }

    /** The byte at pos, without a bounds check beyond the array's own. */
    public byte internalGet(int pos) {
        return this.data[pos];
    }

    /**
     * Whether byteCount bytes from offset equal other's bytes from otherOffset; out-of-range
     * arguments give false.
     */
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        if (offset < 0 || offset > this.data.length - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        for (int i = 0; i < byteCount; i++) {
            if (this.data[offset + i] != other[otherOffset + i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ByteString) {
            ByteString other = (ByteString) obj;
            return other.size() == this.data.length && other.rangeEquals(0, this.data, 0, this.data.length);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = Arrays.hashCode(this.data);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        return okio.ByteString.of(this.data).toString();
    }
}
