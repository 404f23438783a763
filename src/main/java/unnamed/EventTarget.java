package unnamed;

import androidx.lifecycle.LifecycleObserver;

/**
 * An object that observes a lifecycle; the library's LifecycleObserver marker under this name.
 */
public interface EventTarget extends LifecycleObserver {
}
