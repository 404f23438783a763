/*
 * A volatile current Context plus a copy-on-write listener set whose iterators never throw
 * ConcurrentModificationException.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class CallbackHolder {
   public volatile android.content.Context current;
   public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
}
