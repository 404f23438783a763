/*
 * Holds a list built once, at class load, from a single ThreadExceptionHandler. A failure while
 * creating it is rethrown as ServiceConfigurationError with the original message and cause.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry {
    public static final List services;

    static {
        Iterator it;
        try {
            it = Arrays.asList(new ThreadExceptionHandler()).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        services = SequenceUtils.toList(SequenceUtils.fromIterator(it));
    }
}
