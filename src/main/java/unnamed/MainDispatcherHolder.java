/*
 * Chooses once, at class load, the DelayedStart shared through mainDispatcher: the default delay
 * unless a system property selects the main loader's dispatcher.
 */
package unnamed;

public abstract class MainDispatcherHolder
{
    public static final DelayedStart mainDispatcher;

    static {
        DelayedStart delay;
        int defaultDispatcherId = DispatcherConfig.defaultDispatcherId;
        String property = null;
        try {
            // A SecurityException leaves property null, which selects the default.
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException ignored) {
        }
        // Only a value that Boolean.parseBoolean reads as true, such as "TRUE", takes the else
        // branch; an absent value or "yes" gives DefaultDelay.instance.
        if (property != null ? !Boolean.parseBoolean(property) : true) {
            delay = DefaultDelay.instance;
        } else {
            // unused reads kept for their class initialization and null dereference
            DispatcherBase defaultDispatcher = DispatcherRegistry.defaultDispatcher;
            MainDispatcher delayed = MainLoader.dispatcher;
            delay = delayed;
            MainDispatcher immediate = delayed.immediate;
            if (delay == null) {
                delay = DefaultDelay.instance;
            }
        }
        mainDispatcher = delay;
    }
}
