package unnamed;

import java.io.Closeable;

/**
 * A stream of bytes to read from, the counterpart of Sink. read moves up to byteCount bytes into
 * sink and returns how many it moved, or -1 at the end. close is redeclared without a checked
 * IOException, as in Sink.
 */
public interface Source extends Closeable {
    long read(Buffer sink, long byteCount);

    @Override
    void close();
}
