package unnamed;

import java.nio.ByteBuffer;

/**
 * A table inside a FlatBuffers buffer: the buffer (table) and the table's position in it
 * (bufferPosition). Fields are found through the table's vtable.
 */
public class MetadataTable {
    public Object table;
    public int bufferPosition;

    /**
     * The position of a field relative to bufferPosition, or 0 when the field is absent. The
     * argument is the field's vtable offset: 4 for the first field, 6 for the second, and so on.
     */
    public final int getOffset(int vtableOffset) {
        ByteBuffer buffer = (ByteBuffer) this.table;
        int vtable = this.bufferPosition - buffer.getInt(this.bufferPosition);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
