// Stand-in for the car's vendor API (ecarx car adapter, com.ecarx.xui.adaptapi.car.sensor.ISensor):
// the sensor manager, of which the app reads a sensor's latest value and a sensor's event state.
package com.ecarx.xui.adaptapi.car.sensor;

public interface ISensor {
    /** The sensor's latest reading, or null when there is none. */
    Float getSensorLatestValue(int sensorType);

    /** The sensor's current event state, or null when there is none. */
    Integer getSensorEvent(int sensorType);
}
