package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class CallbackHolder {
   public volatile androidx.activity.a current;
   /**
    * Iteration sees a snapshot and never throws ConcurrentModificationException; duplicate
    * listeners are ignored.
    */
   public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
}
