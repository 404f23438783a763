/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once at class load.
 * Callers must treat null as meaning the method could not be found.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ReflectionCache {

    /* ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean), or null if the lookup fails */
    public static final Method setRemoveOnCancelPolicyMethod;

    static {
        Method method = null;
        try {
            Class[] parameterTypes = {boolean.class};
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", parameterTypes);
        } catch (Throwable e) {}
        // Any Throwable during the lookup leaves the field null instead of failing class
        // initialization.
        setRemoveOnCancelPolicyMethod = method;
    }
}
