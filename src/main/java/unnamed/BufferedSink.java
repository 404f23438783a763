/*
 * Byte sink with an exposed Buffer whose write methods return the sink itself so that calls chain,
 * and which also acts as a WritableByteChannel.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    @Override // unnamed.Sink
    void flush();

    long writeAll(Source source);

    BufferedSink writeByte(int value);

    BufferedSink writeInt(int value);

    BufferedSink writeUtf8(String string);

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);
}
