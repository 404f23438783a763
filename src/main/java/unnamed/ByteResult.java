/*
 * Holds an int kind, a byte array and an end flag, each fixed once by the constructor.
 */
package unnamed;

public final class ByteResult {
    public final int kind;
    public final byte[] data;
    public final boolean isLast;

    public ByteResult(int kind, byte[] data, boolean isLast) {
        this.kind = kind;
        this.data = data;
        this.isLast = isLast;
    }
}
