/*
 * Writes one integer car setting on the thread that runs it, by reaching a setting manager inside
 * a car adapter library through reflection. The service supplies the application context, and the
 * id, value and extra given to the constructor become the three arguments of setIntProperty.
 */
package unnamed;

import android.content.Context;

import com.fennerex.offline.service.FloatingMicService;

import java.lang.reflect.Field;

public final class CarSettingWriter implements Runnable {
    public final FloatingMicService service;
    public final int settingExtra;
    public final int settingId;
    public final int settingValue;

    public CarSettingWriter(FloatingMicService floatingMicService, int i, int i2, int i3) {
        this.service = floatingMicService;
        this.settingId = i;
        this.settingValue = i2;
        this.settingExtra = i3;
    }

    @Override
    public final void run() {
        int id = this.settingId;
        int value = this.settingValue;
        int extra = this.settingExtra;
        Context applicationContext = this.service.getApplicationContext();
        // Without a detected car platform the library is never tried, so the run ends with no
        // write.
        if (CarPlatform.INSTANCE.detect(applicationContext) == null) {
            return;
        }
        try {
            // Class, factory and private field names are looked up at run time, so any of them
            // missing throws into the catch below.
            Object car = Class.forName("com.ecarx.xui.adaptapi.car.Car").getMethod("create", Context.class).invoke(null, applicationContext);
            Field declaredField = car.getClass().getDeclaredField("mSettingImpl");
            declaredField.setAccessible(true);
            Object settingImpl = declaredField.get(car);
            Field declaredField2 = settingImpl.getClass().getDeclaredField("mCarSettingManager");
            declaredField2.setAccessible(true);
            Object carSettingManager = declaredField2.get(settingImpl);
            if (carSettingManager == null) {
                throw new IllegalStateException("mCarSettingManager is null");
            }
            Class<Integer> intType = int.class;
            Class[] clsArr = {intType, intType, intType};
            carSettingManager.getClass().getMethod("setIntProperty", clsArr).invoke(carSettingManager, Integer.valueOf(id), Integer.valueOf(value), Integer.valueOf(extra));
        } catch (Throwable th) {
            th.getCause();
        }
    }
}
