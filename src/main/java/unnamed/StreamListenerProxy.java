/*
 * Backs dynamic proxies for the vehicle tester service, chosen by kind. Kind 0 records each call
 * as a timestamped line with the method name and formatted arguments at the front of the service's
 * capturedEvents list, which it caps at 1000 entries. Any other kind acts as a stream listener: it
 * answers hashCode, equals and toString itself, and for onDataChanged pulls bytes from the first
 * argument by reflection and passes them to recordGbFrame. Both kinds return a zero-like value for
 * some primitive return types.
 */
package unnamed;

import com.fennerex.offline.vehicle.VehicleTesterService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

/** Invocation handler for the vehicle tester's proxies: a call logger (kind 0) and the GB stream listener. */
public final class StreamListenerProxy implements InvocationHandler {
    
    public final int kind;
    public final VehicleTesterService service;
    
    public StreamListenerProxy(VehicleTesterService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        int kind = this.kind;
        VehicleTesterService service = this.service;
        switch (kind) {
            case 0: {
                Map deviceIds = VehicleTesterService.deviceIds;
                Object index = null;
                if (args != null) {
                    index = ArrayUtil.elementAt(1, args);
                }
                // A second argument that is not an Integer counts as no id, so that call is
                // recorded.
                Integer messageId = index instanceof Integer ? (Integer)index : null;
                // Calls whose second argument is 300941320 are not recorded.
                if (messageId == null || messageId.intValue() != 300941320) {
                    String joined = "";
                    if (args != null) {
                        // With null args the parentheses stay empty.
                        joined = ArrayUtil.joinToString(args, ",", new ValueFormatter(24), 30);
                    }
                    long timestamp = System.currentTimeMillis();
                    String name = method.getName();
                    StringBuilder call = new StringBuilder();
                    call.append(timestamp);
                    call.append(" ");
                    call.append(name);
                    call.append("(");
                    String entry = Strings.wrapWith(call, joined, ")");
                    ArrayList events = service.capturedEvents;
                    // The insert and the trim run together under the list's lock. New entries go
                    // to index 0, so the oldest sit at the end: at 1000 entries, one add makes
                    // 1001 and the loop drops the last one.
                    synchronized (events) {
                        service.capturedEvents.add(0, entry);
                        ArrayList list = service.capturedEvents;
                        while (list.size() > 1000) {
                            ArrayList innerEvents = service.capturedEvents;
                            innerEvents.remove(innerEvents.size() - 1);
                        }
                    }
                }
                // A proxy handler that returns null for a primitive return type makes the proxy
                // call throw NullPointerException, so primitives get false or zero and other types
                // get null.
                Class returnType = method.getReturnType();
                if (Checks.sameType(returnType, boolean.class)) {
                    return false;
                }
                if (Checks.sameType(returnType, int.class)) {
                    return 0;
                }
                if (Checks.sameType(returnType, long.class)) {
                    return 0L;
                }
                if (Checks.sameType(returnType, float.class)) {
                    return 0.0f;
                }
                if (Checks.sameType(returnType, double.class)) {
                    return 0.0;
                }
                return null;
            }
            default: {
                Map deviceIds = VehicleTesterService.deviceIds;
                String methodName = method.getName();
                if (methodName != null) {
                    // The string hash picks a candidate case and equals confirms it; a mismatch
                    // falls through to the listener handling below.
                    switch (methodName.hashCode()) {
                        case 147696667: {
                            if (methodName.equals("hashCode")) {
                                // Identity hash and the reference equality below agree with each
                                // other, so a proxy behaves consistently as a map key.
                                return System.identityHashCode(proxy);
                            }
                            break;
                        }
                        case -1295482945: {
                            if (methodName.equals("equals")) {
                                Object other = null;
                                if (args != null) {
                                    other = ArrayUtil.elementAt(0, args);
                                }
                                return proxy == other;
                            }
                            break;
                        }
                        case -1776922004: {
                            if (methodName.equals("toString")) {
                                return "GbStreamListener";
                            }
                            break;
                        }
                    }
                }
                if (Checks.areEqual(method.getName(), "onDataChanged")) {
                    try {
                        Object extra = null;
                        if (args != null) {
                            extra = ArrayUtil.elementAt(0, args);
                        }
                        byte[] buffer = null;
                        if (extra != null) {
                            Object result;
                            try {
                                // getBufferData is looked up on the argument's runtime class. A
                                // missing method, an invocation error or a non-byte[] result all
                                // leave buffer null, and nothing is recorded.
                                Object data = extra.getClass().getMethod("getBufferData", new Class[0]).invoke(extra, new Object[0]);
                                result = data instanceof byte[] ? (byte[])data : null;
                            } catch (Throwable t) {
                                result = new Failure(t);
                            }
                            buffer = result instanceof Failure ? null : (byte[])result;
                        }
                        byte[] actual = buffer;
                        if (actual != null) {
                            service.recordGbFrame(actual);
                        }
                    } catch (Throwable t) {
                        // Errors from reading or recording a frame are swallowed, so the callback
                        // still returns its default value.
                        t.getMessage();
                    }
                }
                // Only boolean and int get defaults here; every other return type gets null.
                Class returnType = method.getReturnType();
                if (Checks.sameType(returnType, boolean.class)) {
                    return false;
                }
                if (Checks.sameType(returnType, int.class)) {
                    return 0;
                }
                return null;
            }
        }
    }
}
