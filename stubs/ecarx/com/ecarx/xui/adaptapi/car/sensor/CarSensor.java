// Stand-in for the car's vendor API (ecarx car adapter): the sensor manager behind
// ICar.getSensorManager. Readings live in memory; a run or test sets them with setLatestValue /
// setEvent.
package com.ecarx.xui.adaptapi.car.sensor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CarSensor implements ISensor {
    private static final Map<Integer, Float> VALUES = new ConcurrentHashMap<>();
    private static final Map<Integer, Integer> EVENTS = new ConcurrentHashMap<>();

    @Override
    public Float getSensorLatestValue(int sensorType) {
        return VALUES.get(sensorType);
    }

    @Override
    public Integer getSensorEvent(int sensorType) {
        return EVENTS.get(sensorType);
    }

    /** For a run or test: the sensor's reading; null removes it. */
    public static void setLatestValue(int sensorType, Float value) {
        if (value == null) {
            VALUES.remove(sensorType);
        } else {
            VALUES.put(sensorType, value);
        }
    }

    /** For a run or test: the sensor's event state; null removes it. */
    public static void setEvent(int sensorType, Integer state) {
        if (state == null) {
            EVENTS.remove(sensorType);
        } else {
            EVENTS.put(sensorType, state);
        }
    }
}
