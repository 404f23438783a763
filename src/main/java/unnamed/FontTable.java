package unnamed;

import java.nio.ByteBuffer;

/**
 * A cursor on one table of a FlatBuffers buffer: buffer is the data, base the table's position,
 * offset the position of its vtable and count the vtable's size in bytes.
 */
public class FontTable {
    public ByteBuffer buffer;
    public int base;
    public int offset;
    public int count;

    /**
     * Position of a field relative to base, read from the vtable; 0 when the table was written
     * without that field.
     */
    public final int slotOffset(int vtableOffset) {
        if (vtableOffset < this.count) {
            return this.buffer.getShort(this.offset + vtableOffset);
        }
        return 0;
    }
}
