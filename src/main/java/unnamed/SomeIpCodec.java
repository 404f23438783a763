package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * Protocol-buffer style encoding of HUD messages: fields are keyed by (tag << 3) | wire type,
 * varints use wire type 0 and byte strings wire type 2 with a varint length.
 */
public final class SomeIpCodec {
    private SomeIpCodec() {
    }

    /** Base-128 varint, low group first; negative values take ten bytes. */
    public static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7fL) != 0L) {
            out.write((int) ((value & 0x7fL) | 0x80L));
            value >>>= 7;
        }
        out.write((int) value);
    }

    /** A complete varint field: key and value. */
    public static byte[] varintField(int tag, long value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeVarint(out, ((long) tag << 3) | 0L);
        writeVarint(out, value);
        return out.toByteArray();
    }

    /** A complete length-delimited field: key, length and bytes. */
    public static byte[] bytesField(int tag, byte[] bytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeVarint(out, ((long) tag << 3) | 2L);
        writeVarint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
        return out.toByteArray();
    }

    /** Stores the encoded varint field under its tag, so the fields can be written in tag order. */
    public static void putVarint(Map fields, int tag, long value) {
        fields.put(Integer.valueOf(tag), varintField(tag, value));
    }

    public static void putBytes(Map fields, int tag, byte[] bytes) {
        fields.put(Integer.valueOf(tag), bytesField(tag, bytes));
    }

    /**
     * The message as it is handed to the service. The fields are already complete, so the
     * message goes out unchanged; the service adds its own transport header.
     */
    public static byte[] frame(byte[] payload) {
        return payload;
    }
}
