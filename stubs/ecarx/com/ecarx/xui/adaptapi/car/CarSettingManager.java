// Stand-in for the car's vendor API (ecarx car adapter): the car setting manager, to which the app
// writes integer properties (setIntProperty). Writes are kept in memory; a run or test reads them
// back with getIntProperty.
package com.ecarx.xui.adaptapi.car;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CarSettingManager {
    private static final Map<String, Integer> PROPERTIES = new ConcurrentHashMap<>();

    public void setIntProperty(int propertyId, int value, int area) {
        PROPERTIES.put(propertyId + ":" + area, Integer.valueOf(value));
    }

    /** For a run or test: the last value written to propertyId in area, or null. */
    public static Integer getIntProperty(int propertyId, int area) {
        return PROPERTIES.get(propertyId + ":" + area);
    }
}
