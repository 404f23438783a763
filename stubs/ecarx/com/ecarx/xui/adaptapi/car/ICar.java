// Stand-in for the car's vendor API (ecarx car adapter, com.ecarx.xui.adaptapi.car.ICar): the car
// object that the app reaches by reflection. Only the two managers the app asks for.
package com.ecarx.xui.adaptapi.car;

import com.ecarx.xui.adaptapi.car.base.CarFunction;
import com.ecarx.xui.adaptapi.car.sensor.ISensor;

public interface ICar {
    CarFunction getICarFunction();

    ISensor getSensorManager();
}
