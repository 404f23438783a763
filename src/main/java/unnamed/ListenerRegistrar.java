/*
 * Registers a listener object with a device-side instance found by reflection. The class name is
 * looked up in the service's deviceClasses table under the key Gb, and that class's static
 * getInstance(Context) is called. registerListener, with the given parameter type, is then invoked
 * on the result. invoke returns the instance, or null when getInstance returns null. Both kinds
 * run the same steps.
 */
package unnamed;

import android.content.Context;

import com.fennerex.offline.vehicle.VehicleTesterService;

import java.lang.reflect.Method;

public final class ListenerRegistrar implements Supplier {
    public final int kind;
    public final Context context;
    public final Class listenerClass;
    public final Object listener;

    public ListenerRegistrar(Context context, Class cls, Object obj, int i) {
        this.kind = i;
        this.context = context;
        this.listenerClass = cls;
        this.listener = obj;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        try {
            int kind = this.kind;
            Object obj = this.listener;
            Class cls = this.listenerClass;
            Context context = this.context;
            switch (kind) {
                case 0:
                    {
                        // invoke with a null receiver requires getInstance to be static. A missing
                        // class or method throws here and leaves unchanged through sneakyThrow.
                        Object invoke = Class.forName((String) CollectionUtils.lookup(VehicleTesterService.deviceClasses, "Gb"))
                                .getMethod("getInstance", Context.class).invoke(null, context);
                        if (invoke != null) {
                            // The method is looked up on the instance's runtime class with the
                            // supplied parameter class, so that class must match the declared
                            // parameter type exactly.
                            Method method = invoke.getClass().getMethod("registerListener", cls);
                            if (method != null) {
                                method.invoke(invoke, obj);
                            }
                        }
                        return invoke;
                    }
                default:
                    {
                        Object invoke2 = Class.forName((String) CollectionUtils.lookup(VehicleTesterService.deviceClasses, "Gb"))
                                .getMethod("getInstance", Context.class).invoke(null, context);
                        if (invoke2 != null) {
                            Method method2 = invoke2.getClass().getMethod("registerListener", cls);
                            if (method2 != null) {
                                method2.invoke(invoke2, obj);
                            }
                        }
                        return invoke2;
                    }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows checked reflection exceptions unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable propagates as it is. An
        // exception thrown inside registerListener therefore arrives wrapped in
        // InvocationTargetException.
        throw (T) thrown;
    }
}
