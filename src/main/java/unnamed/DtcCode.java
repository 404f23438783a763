package unnamed;

/**
 * One diagnostic trouble code as a block reports it: the three code bytes (high, middle, low) and
 * its status byte. In flags, 0x01 means active now, 0x04 pending, 0x08 confirmed and 0x80 that
 * the warning lamp is requested.
 */
public class DtcCode {
    public final int highByte;
    public final int midByte;
    public final int lowByte;
    public final int flags;

    public DtcCode(int highByte, int midByte, int lowByte, int flags) {
        this.highByte = highByte;
        this.midByte = midByte;
        this.lowByte = lowByte;
        this.flags = flags;
    }
}
