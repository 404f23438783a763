/*
 * Closeable marker type that adds no members beyond close().
 */
package unnamed;

import java.io.Closeable;

public interface CloseableResource extends Closeable
{
}
