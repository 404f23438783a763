/*
 * Byte destination: write takes byteCount bytes from a Buffer, and flush and close declare no
 * checked exceptions.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
   @Override
   void close();

   @Override
   void flush();

   void write(Buffer source, long byteCount);
}
