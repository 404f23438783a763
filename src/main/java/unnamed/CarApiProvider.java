package unnamed;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Access to the ecarx car adapter API through reflection. Car writes run one after another on
 * executor. car holds the ICar object once it was created.
 */
public class CarApiProvider {
    public static final CarApiProvider INSTANCE = new CarApiProvider();
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static volatile Object car;

    protected CarApiProvider() {
    }

    /** The ICar object, created on first use; null when the API is missing or fails. */
    public final synchronized Object getCar(Context context) {
        Object current = car;
        if (current != null) {
            return current;
        }
        refresh(context);
        return car;
    }

    /** Creates the ICar object anew; on failure car becomes null. */
    public final synchronized void refresh(Context context) {
        try {
            car = Class.forName("com.ecarx.xui.adaptapi.car.Car")
                    .getMethod("create", Context.class)
                    .invoke(null, context.getApplicationContext());
        } catch (Throwable th) {
            th.getCause();
            car = null;
        }
    }

    /**
     * Calls the named setter of the car function manager (for example setFunctionValue) with the
     * function id, the zone and the value. Returns false when the car or the method is missing or
     * the call fails.
     */
    public final boolean invokeSetter(Context context, String methodName, Integer function, Integer zone, Object value) {
        Object icar = getCar(context);
        if (icar == null) {
            return false;
        }
        try {
            Object functionManager = Class.forName("com.ecarx.xui.adaptapi.car.ICar")
                    .getMethod("getICarFunction").invoke(icar);
            if (functionManager == null) {
                return false;
            }
            Class valueType = value instanceof Float ? float.class : int.class;
            Method setter = functionManager.getClass().getMethod(methodName, int.class, int.class, valueType);
            setter.setAccessible(true);
            Object result = setter.invoke(functionManager, function, zone, value);
            return !(result instanceof Boolean) || (Boolean) result;
        } catch (Throwable th) {
            th.getCause();
            return false;
        }
    }
}
