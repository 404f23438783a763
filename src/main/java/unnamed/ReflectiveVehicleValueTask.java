/*
 * Reads one vehicle value by reflection and returns it as text, or null on any failure. It loads
 * className, calls the static getInstance(Context), and looks up the instance's get(int[], Class)
 * method. That method goes to VehicleTesterService.readInt or readDouble along with the index and
 * the service. methodType picks the reader: "int", "double", or anything else to try int first and
 * fall back to double.
 */
package unnamed;

import android.content.Context;

import com.fennerex.offline.vehicle.VehicleTesterService;

import java.lang.reflect.Method;
import java.util.Map;

public final class ReflectiveVehicleValueTask implements Supplier {
    public final String className;
    public final Context context;
    public final String methodType;
    public final int index;
    public final VehicleTesterService service;

    public ReflectiveVehicleValueTask(String className, Context context, String methodType, String unused, int index, VehicleTesterService service) {
        this.className = className;
        this.context = context;
        this.methodType = methodType;
        this.index = index;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        String className = this.className;
        Context context = this.context;
        String methodType = this.methodType;
        Map map = VehicleTesterService.deviceIds;
        try {
            Class<?> clazz = Class.forName(className);
            // getInstance must be static, because it is invoked with a null receiver.
            Method getter = clazz.getMethod("getInstance", Context.class);
            Object instance = getter.invoke(null, context);
            // A missing singleton yields null rather than an error.
            if (instance == null) return null;
            Method getValuesMethod = instance.getClass().getMethod("get", int[].class, Class.class);
            boolean isIntType = methodType.equals("int");

            int index = this.index;
            VehicleTesterService service = this.service;

            if (isIntType) {
                Integer val = VehicleTesterService.readInt(getValuesMethod, instance, index, service);
                return val != null ? String.valueOf(val.intValue()) : null;
            } else if (methodType.equals("double")) {
                Double dval = VehicleTesterService.readDouble(getValuesMethod, instance, index, service);
                return dval != null ? String.valueOf(dval.doubleValue()) : null;
            } else {
                // Example: with methodType "float", a value that readInt returns as 5 gives "5";
                // if readInt returns null, readDouble is tried and 5.5 would give "5.5".
                Integer ival = VehicleTesterService.readInt(getValuesMethod, instance, index, service);
                if (ival != null) {
                    String str = String.valueOf(ival.intValue());
                    if (str != null) return str;
                }
                Double dval = VehicleTesterService.readDouble(getValuesMethod, instance, index, service);
                return dval != null ? String.valueOf(dval.doubleValue()) : null;
            }
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause == null || cause.getMessage() == null) {
                th.getMessage();
            }
            return null;
        }
    }
}
