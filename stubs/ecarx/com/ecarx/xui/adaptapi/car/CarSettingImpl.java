// Stand-in for the car's vendor API (ecarx car adapter): the setting part of Car, which the app
// reads through its private field mCarSettingManager.
package com.ecarx.xui.adaptapi.car;

final class CarSettingImpl {
    private final CarSettingManager mCarSettingManager = new CarSettingManager();
}
