/*
 * Serves as the invocation handler of a dynamic proxy for vehicle data callbacks, turning calls
 * into timestamped text lines in a list the caller shares. toString, equals and hashCode are
 * answered directly. Every other call increments the call counter. onDataChanged,
 * onDataEventChanged and onError have their arguments read through reflection and written as
 * lines. Only onDataChanged events with a non-empty buffer also increment the second counter. Each
 * line is prefixed with the time elapsed since the start time passed in.
 */
package unnamed;

import com.fennerex.offline.vehicle.VehicleTesterService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class GbProbeListener implements InvocationHandler {
    /**
     * Counts every proxied call except toString, equals and hashCode, including unrecognised
     * methods and calls whose decoding fails.
     */
    public final AtomicInteger $callCount;
    /**
     * Counts only onDataChanged events whose buffer is non-empty; onDataEventChanged buffers are
     * logged but not counted.
     */
    public final AtomicInteger $nonEmptyValues;
    public final List $log;
    /**
     * Start time in milliseconds, passed to formatElapsed to build each line's prefix.
     */
    public final long $startedMs;

    /**
     * The VehicleTesterService argument is accepted but not stored.
     */
    public GbProbeListener(AtomicInteger atomicInteger, VehicleTesterService vehicleTesterService, AtomicInteger atomicInteger2, List list, long j) {
        this.$callCount = atomicInteger;
        this.$nonEmptyValues = atomicInteger2;
        this.$log = list;
        this.$startedMs = j;
    }

    @Override
    public final Object invoke(Object to, Method method, Object[] args) {
        AtomicInteger atomicInteger = this.$nonEmptyValues;
        List list = this.$log;
        long j = this.$startedMs;
        Map map = VehicleTesterService.deviceIds;
        String name = method.getName();
        // Object methods of the proxy are answered without logging
        if (name != null) {
            // The hash only narrows down the name and equals confirms it, so a different name with
            // a colliding hash falls through to the logging path.
            switch (name.hashCode()) {
                case -1776922004:
                    if (name.equals("toString")) {
                        return "GbProbeListener";
                    }
                    break;
                case -1295482945:
                    if (name.equals("equals")) {
                        // Proxy equality is identity with the first argument; null or empty args
                        // compare the proxy with null and give false.
                        return Boolean.valueOf(to == (args != null ? CollectionUtilsKt.getOrNull(0, args) : null));
                    }
                    break;
                case 147696667:
                    if (name.equals("hashCode")) {
                        return Integer.valueOf(System.identityHashCode(to));
                    }
                    break;
            }
        }
        try {
            // Incremented before the method is recognised, so unknown callbacks are counted too.
            this.$callCount.incrementAndGet();
            String name2 = method.getName();
            if (name2 != null) {
                int iHashCode = name2.hashCode();
                if (iHashCode != -1349867671) {
                    if (iHashCode != -263159733) {
                        if (iHashCode == -12644477 && name2.equals("onDataEventChanged")) {
                            Object data = args != null ? CollectionUtilsKt.getOrNull(0, args) : null;
                            Object data2 = args != null ? CollectionUtilsKt.getOrNull(1, args) : null;
                            byte[] bytes;
                            if (data2 != null) {
                                Object bufferResult;
                                try {
                                    // Reads the second argument's public bufferDataValue field. A
                                    // missing field, or a value that is not a byte array, leaves
                                    // bytes null, and then nothing is logged for the event.
                                    Object value = data2.getClass().getField("bufferDataValue").get(data2);
                                    bufferResult = value instanceof byte[] ? (byte[]) value : null;
                                } catch (Throwable th) {
                                    bufferResult = new Failure(th);
                                }
                                bytes = (byte[]) (bufferResult instanceof Failure ? null : bufferResult);
                            } else {
                                bytes = null;
                            }
                            if (bytes != null && bytes.length != 0) {
                                // The buffer bytes are joined with an empty separator, each
                                // formatted by a ValueFormatter.
                                String str = VehicleTesterService.formatElapsed(j) + " значение id=" + data + " буфер " + bytes.length + " байт: " + CollectionUtilsKt.joinBytes(bytes, "", new ValueFormatter(27));
                                list.add(str);
                            }
                        }
                    } else if (name2.equals("onDataChanged")) {
                        Object obj = args != null ? CollectionUtilsKt.getOrNull(0, args) : null;
                        if (obj != null) {
                            Object typeResult;
                            try {
                                // Each getter is looked up and invoked on its own, so one missing
                                // getter only nulls that field; the line is still written, with
                                // "null" in its place.
                                typeResult = (Integer) obj.getClass().getMethod("getEventType").invoke(obj);
                            } catch (Throwable th) {
                                typeResult = new Failure(th);
                            }
                            Number number = (Integer) (typeResult instanceof Failure ? null : typeResult);
                            Object valueResult;
                            try {
                                valueResult = (Integer) obj.getClass().getMethod("getValue").invoke(obj);
                            } catch (Throwable th) {
                                valueResult = new Failure(th);
                            }
                            Integer num = (Integer) (valueResult instanceof Failure ? null : valueResult);
                            Object bufferResult;
                            try {
                                Object buffer = obj.getClass().getMethod("getBufferData").invoke(obj);
                                bufferResult = buffer instanceof byte[] ? (byte[]) buffer : null;
                            } catch (Throwable th) {
                                bufferResult = new Failure(th);
                            }
                            byte[] byteE2 = (byte[]) (bufferResult instanceof Failure ? null : bufferResult);
                            // Only a non-empty buffer increments nonEmptyValues; an empty buffer
                            // is still logged as "буфер 0 байт".
                            if (byteE2 != null && byteE2.length != 0) {
                                atomicInteger.incrementAndGet();
                            }
                            // The event type is shown in hex, so 4096 prints as 1000; it is null
                            // when the getter failed.
                            String typeHex = number != null ? Integer.toHexString(number.intValue()) : null;
                            String str2 = byteE2 != null
                                    ? "буфер " + byteE2.length + " байт: " + CollectionUtilsKt.joinBytes(byteE2, "", new ValueFormatter(27))
                                    : "без буфера";
                            String str4 = VehicleTesterService.formatElapsed(j) + " событие type=" + typeHex + " value=" + num + " " + str2;
                            list.add(str4);
                        }
                    }
                } else if (name2.equals("onError")) {
                    // All arguments are joined into one string; with null args the line ends in
                    // "null".
                    String str5 = VehicleTesterService.formatElapsed(j) + " ошибка " + (args != null ? CollectionUtilsKt.joinToString(args, null, null, 63) : null);
                    list.add(str5);
                }
            }
        } catch (Throwable th) {
            // Any other decoding failure is logged instead of propagating to whoever invoked the
            // callback.
            String str6 = VehicleTesterService.formatElapsed(j) + " сбой разбора: " + th.getMessage();
            list.add(str6);
        }
        Class returnType = method.getReturnType();
        // Returns a default that matches the method's return type: false for boolean, 0 for int,
        // null otherwise. A proxy returning null for a primitive return type throws instead.
        return Checks.areEqual(returnType, boolean.class) ? Boolean.FALSE : Checks.areEqual(returnType, int.class) ? 0 : null;
    }
}
