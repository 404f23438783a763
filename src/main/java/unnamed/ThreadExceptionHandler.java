/*
 * Context element that, on SDK levels below 28 only, forwards an uncaught throwable to the
 * thread's pre-handler. The handler is obtained by calling the static Thread method
 * getUncaughtExceptionPreHandler through reflection. The reflected Method is looked up once and
 * cached in preHandler. The field's initial value of this means "not looked up yet", and a cached
 * null means the method is unavailable.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class ThreadExceptionHandler extends AbstractContextElement implements ContextElement {
    /**
     * Volatile, so a lookup result cached on one thread is seen by others and the reflective
     * search is not repeated.
     */
    private volatile Object preHandler = this;

    public ThreadExceptionHandler() {
        super(NavEngine.INSTANCE_C);
    }

    public final void handleUncaught(Throwable th) throws IllegalAccessException, InvocationTargetException {
        Method declaredMethod;
        Object objInvoke;
        // On SDK 28 and above this method does nothing.
        if (Build.VERSION.SDK_INT < 28) {
            Object obj = this.preHandler;
            if (obj != this) {
                declaredMethod = (Method) obj;
            } else {
                try {
                    declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // The method must be public and static because it is invoked with a null
                    // receiver. Otherwise null is cached and no handler is called.
                    if (!Modifier.isPublic(declaredMethod.getModifiers()) || !Modifier.isStatic(declaredMethod.getModifiers())) {
                        declaredMethod = null;
                    }
                } catch (Throwable unused) {
                    declaredMethod = null;
                }
                this.preHandler = declaredMethod;
            }
            if (declaredMethod != null) {
                objInvoke = declaredMethod.invoke(null, new Object[0]);
            } else {
                objInvoke = null;
            }
            // A result that is not an UncaughtExceptionHandler, including null, is ignored.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = objInvoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) objInvoke : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
