// Stand-in for the car's vendor API (ecarx car adapter, com.ecarx.xui.adaptapi.car.Car): create
// hands out the car object. The app also reaches the setting manager through the private fields
// mSettingImpl and mCarSettingManager, so those names are kept.
package com.ecarx.xui.adaptapi.car;

import android.content.Context;

import com.ecarx.xui.adaptapi.car.base.CarFunction;
import com.ecarx.xui.adaptapi.car.sensor.CarSensor;
import com.ecarx.xui.adaptapi.car.sensor.ISensor;

public class Car implements ICar {
    private final CarSettingImpl mSettingImpl = new CarSettingImpl();
    private final CarFunction function = new CarFunction();
    private final CarSensor sensor = new CarSensor();

    private Car() {
    }

    public static ICar create(Context context) {
        return new Car();
    }

    @Override
    public CarFunction getICarFunction() {
        return this.function;
    }

    @Override
    public ISensor getSensorManager() {
        return this.sensor;
    }
}
