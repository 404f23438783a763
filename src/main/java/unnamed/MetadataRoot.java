package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The root table of the emoji metadata buffer; its first field is the metadata version.
 */
public final class MetadataRoot extends MetadataTable {
    /**
     * Reads the root table of buffer, which starts with the offset of the root table.
     */
    public MetadataRoot(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.table = buffer;
        this.bufferPosition = buffer.getInt(buffer.position()) + buffer.position();
    }
}
