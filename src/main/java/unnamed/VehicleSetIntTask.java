/*
 * Deferred vehicle write that runs only when controller.isSpeedAllowed accepts the key and name.
 * Each value is then sent in list order through the tester service's setInt with propertyId and
 * group, each result is recorded as value->result, and one line is appended through
 * VehicleWriteLog. When the check fails nothing is written or logged, and Unit is returned either
 * way.
 */
package unnamed;

import kotlin.Unit;
import com.fennerex.offline.vehicle.IVehicleTester;

import java.util.Iterator;
import java.util.List;

public final class VehicleSetIntTask implements Supplier {
    public final CommandDispatcher controller;
    public final CommandAction key;
    public final String name;
    public final List values;
    public final Integer group;
    public final Integer propertyId;

    public VehicleSetIntTask(CommandDispatcher commandDispatcher, CommandAction commandAction, String str, List list, Integer num, Integer num2) {
        this.controller = commandDispatcher;
        this.key = commandAction;
        this.name = str;
        this.values = list;
        this.group = num;
        this.propertyId = num2;
    }

    @Override
    public final Object invoke() {
        try {
            int i = 0;
            if (this.controller.isSpeedAllowed(this.key, this.name)) {
                StringBuilder sb = new StringBuilder();
                Iterator it = this.values.iterator();
                while (it.hasNext()) {
                    int i2 = i + 1;
                    // Throws through ArrayUtils.throwIndexOverflow if the index counter has
                    // wrapped below zero.
                    if (i < 0) {
                        ArrayUtils.throwIndexOverflow();
                        throw null;
                    }
                    int iIntValue = ((Number) it.next()).intValue();
                    if (i > 0) {
                        // The pause comes only between writes, so three values take two 300 ms
                        // waits.
                        Thread.sleep(300L);
                    }
                    CommandDispatcher commandDispatcher = this.controller;
                    // Unboxing throws NullPointerException when propertyId or group is null, and
                    // that exception leaves the task through the catch below.
                    int num = this.propertyId;
                    int num2 = this.group;
                    ShizukuVehicleClient shizukuVehicleClient = commandDispatcher.vehicleTester;
                    IVehicleTester iVehicleTester = shizukuVehicleClient.service;
                    // With no service connected, no write happens and -1000 is recorded. Values
                    // [1, 0] both answered with 0 build "1->0 0->0 ".
                    sb.append(iIntValue + "->" + (iVehicleTester != null ? iVehicleTester.setInt(num, iIntValue, num2) : -1000) + " ");
                    i = i2;
                }
                VehicleWriteLog vehicleWriteLog = VehicleWriteLog.INSTANCE;
                VehicleWriteLog.appendLog(this.controller.service, "\"" + this.name + "\" vehicle_property_group =" + this.group + ": " + ((Object) sb));
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // An interrupt during a pause, or any other failure, ends the loop early and skips the
            // log line.
            throw sneakyThrow(thrown);
        }
    }

    // Пробрасывает проверяемые исключения (InterruptedException из Thread.sleep) без объявления.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
