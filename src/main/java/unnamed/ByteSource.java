/*
 * Declares a byte source that reads into arrays, Buffers and strings, reads single bytes and ints,
 * and can also be used as a ReadableByteChannel or an InputStream.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface ByteSource extends ReadableSource, ReadableByteChannel {
   int read(byte[] sink, int offset, int byteCount);

   String readString(Charset charset);

   String readString(long byteCount, Charset charset);

   void readFully(Buffer sink, long byteCount) throws EOFException;

   byte[] readByteArray(long byteCount);

   byte readByte();

   int readInt();

   Buffer buffer();

   InputStream inputStream();
}
