// Stand-in for the car's vendor API (ecarx car adapter): the car function manager of
// ICar.getICarFunction. Function values live in memory by function id and zone; writes from the
// app land there, and a run or test sets and reads them with setValue / valueOf.
package com.ecarx.xui.adaptapi.car.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CarFunction {
    private static final Map<String, Number> VALUES = new ConcurrentHashMap<>();

    /** The function's value in zone, or null when the car has none. */
    public Integer getFunctionValue(int functionId, int zone) {
        Number value = VALUES.get(key(functionId, zone));
        return value != null ? Integer.valueOf(value.intValue()) : null;
    }

    public boolean setFunctionValue(int functionId, int zone, int value) {
        VALUES.put(key(functionId, zone), Integer.valueOf(value));
        return true;
    }

    public boolean setCustomizeFunctionValue(int functionId, int zone, float value) {
        VALUES.put(key(functionId, zone), Float.valueOf(value));
        return true;
    }

    /** For a run or test: sets a function's value; null removes it. */
    public static void setValue(int functionId, int zone, Number value) {
        if (value == null) {
            VALUES.remove(key(functionId, zone));
        } else {
            VALUES.put(key(functionId, zone), value);
        }
    }

    /** For a run or test: the function's current value, or null. */
    public static Number valueOf(int functionId, int zone) {
        return VALUES.get(key(functionId, zone));
    }

    private static String key(int functionId, int zone) {
        return functionId + ":" + zone;
    }
}
