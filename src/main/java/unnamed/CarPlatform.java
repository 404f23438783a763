package unnamed;

import android.content.Context;

/**
 * Tells which car platform API this head unit offers.
 */
public final class CarPlatform {
    public static final CarPlatform INSTANCE = new CarPlatform();

    private CarPlatform() {
    }

    /** "ecarx" when the ecarx car adapter API can be loaded here, otherwise null. */
    public final String detect(Context context) {
        try {
            Class.forName("com.ecarx.xui.adaptapi.car.Car", false, context.getClassLoader());
            return "ecarx";
        } catch (Throwable absent) {
            return null;
        }
    }
}
