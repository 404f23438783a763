package unnamed;

import android.os.IInterface;

/**
 * A remote client registered for table invalidation callbacks.
 */
public interface InvalidationClient extends IInterface {
}
