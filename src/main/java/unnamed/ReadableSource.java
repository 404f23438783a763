package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * A stream of bytes read into buffers: read moves up to byteCount bytes into sink and returns how
 * many, or -1 at the end.
 */
public interface ReadableSource extends Closeable {
    long read(Buffer sink, long byteCount) throws IOException;
}
