/*
 * Supplier that moves the headlamp height one command up or down through the vehicle client and
 * reports the outcome in an overlay toast on the service. It connects through the dispatcher,
 * reads the current level from the left and right feature readings, computes a clamped target,
 * then writes and logs the change. Every path, including a missing connection, ends in exactly one
 * toast.
 */
package unnamed;

import kotlin.Unit;
import com.fennerex.offline.service.FloatingMicService;

public final class HeadlampAdjuster implements Supplier {
    public final CommandDispatcher controller;
    public final boolean increase;

    public HeadlampAdjuster(CommandDispatcher controller, boolean increase) {
        this.controller = controller;
        this.increase = increase;
    }

    @Override
    public final Object invoke() {
        FloatingMicService svc = this.controller.service;
        this.controller.connectVehicle();
        ShizukuVehicleClient vehicleClient = this.controller.vehicleTester;
        // Only a bound client is used; an unbound one is handled like no connection at all.
        ShizukuVehicleClient realClient = vehicleClient.isBound() ? vehicleClient : null;
        String toastMessage;
        if (realClient == null) {
            toastMessage = "Нет связи с машиной. Нажмите «Настроить автоматически» на главном экране.";
        } else {
            Double leftTarget = realClient.readNumericFeature("Setting.SET_CMD_LEFT_HEAD_LIGHT_LEVEL", "int");
            Integer leftLevel = leftTarget != null ? Integer.valueOf((int) leftTarget.doubleValue()) : null;
            leftTarget = realClient.readNumericFeature("Setting.SET_CMD_RIGHT_HEAD_LIGHT_LEVEL", "int");
            Integer rightLevel = leftTarget != null ? Integer.valueOf((int) leftTarget.doubleValue()) : null;
            // a non-zero left level takes precedence over the right one
            if (leftLevel != null) {
                if (leftLevel == 0) {
                    leftLevel = null;
                }
                if (leftLevel != null) {
                    rightLevel = leftLevel;
                }
            }
            // A level outside 1..11, or no reading on either side, is reported as no adjustment
            // available.
            boolean currentValid = rightLevel != null && 1 <= rightLevel && rightLevel < 12;
            if (!currentValid) {
                toastMessage = "На этой машине нет регулировки фар с экрана (или она сейчас недоступна).";
            } else {
                // Increase subtracts 2 and decrease adds 2, clamped to 1..11: level 3 with
                // increase gives 1, and level 10 with decrease gives 12, clamped to 11.
                int target = Checks.coerceIn(rightLevel.intValue() + (this.increase ? -2 : 2), 1, 11);
                Utils2 toStepFn = new Utils2(10);
                // A clamp that lands on the current level, such as level 1 with increase, leaves
                // nothing to write.
                if (target == rightLevel.intValue()) {
                    toastMessage = "Фары уже в крайнем положении (ступень " + toStepFn.invoke(rightLevel) + ").";
                } else {
                    int result = realClient.setFeature(1023, "Setting.SET_CMD_HEADLAMP_HEIGHT_LEVEL_SET", target);
                    VehicleWriteLog.appendLog(svc, "фары ступень " + toStepFn.invoke(rightLevel) + " -> " + toStepFn.invoke(target) + " (" + rightLevel + " -> " + target + "): rc " + result);
                    // A negative return code is reported through describeResult instead of the
                    // success text.
                    toastMessage = result >= 0 ? "Корректор фар: ступень " + toStepFn.invoke(Integer.valueOf(target)) + " из 5." : TypeEntity.describeResult(result, "Машина не приняла (код ", "). Включите фары и повторите.");
                }
            }
        }
        OverlayToast.show(svc, "Фары", toastMessage, 5000L);
        return Unit.INSTANCE;
    }
}
