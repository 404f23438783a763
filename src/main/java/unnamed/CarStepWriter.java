package unnamed;

import android.content.Context;

import com.fennerex.offline.service.FloatingMicService;

/**
 * Moves a car function one step up (direction 1) or down (-1) from its current level, kept
 * within minLevel..maxLevel, and writes the new level through the car function API. The current
 * level is read from the function currentFunctionId in the same zone.
 */
public final class CarStepWriter implements Runnable {
    public final FloatingMicService service;
    public final int functionId;
    public final int zone;
    public final int currentFunctionId;
    public final int minLevel;
    public final int maxLevel;
    public final int direction;

    public CarStepWriter(FloatingMicService service, int functionId, int zone, int currentFunctionId, int minLevel, int maxLevel, int direction) {
        this.service = service;
        this.functionId = functionId;
        this.zone = zone;
        this.currentFunctionId = currentFunctionId;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        this.direction = direction;
    }

    @Override
    public final void run() {
        Context context = this.service.getApplicationContext();
        CarApiProvider provider = CarApiProvider.INSTANCE;
        Object car = provider.getCar(context);
        if (car == null) {
            return;
        }
        int level;
        try {
            Object functionManager = Class.forName("com.ecarx.xui.adaptapi.car.ICar")
                    .getMethod("getICarFunction").invoke(car);
            Object value = functionManager.getClass()
                    .getMethod("getFunctionValue", int.class, int.class)
                    .invoke(functionManager, this.currentFunctionId, this.zone);
            if (!(value instanceof Integer)) {
                // Without a readable level there is nothing to step from.
                return;
            }
            level = (Integer) value;
        } catch (Throwable th) {
            th.getCause();
            return;
        }
        int target = Checks.coerceIn(level + this.direction, this.minLevel, Math.max(this.minLevel, this.maxLevel));
        if (target != level) {
            provider.invokeSetter(context, "setFunctionValue", this.functionId, this.zone, Integer.valueOf(target));
        }
    }
}
