/*
 * Runs one of two background jobs for the ECU diagnostics screen, chosen by the kind given at
 * construction. Kind 0 sends CompatUtils.buildPageResult for the ECU over the activity's
 * transport, writes the outcome to the vehicle write log as a code erasure, and posts the
 * PageResult to the UI thread. Any other kind checks whether the car is parked. It reads the speed
 * through the activity's bridge, and reads the automatic gear only when the speed is unreadable.
 * It then posts a refusal message, or null when erasing may go ahead, to the UI thread.
 */
package unnamed;

import android.content.Context;

import com.fennerex.offline.diag.EcuDiagActivity;

public final class EcuDiagTask implements Runnable {
    /**
     * Selects the job in run: 0 is the erase request and every other value is the parked check.
     */
    public final int kind;
    public final EcuDiagActivity activity;
    public final UdsEcu ecu;

    public EcuDiagTask(EcuDiagActivity ecuDiagActivity, UdsEcu udsEcu, int i) {
        this.kind = i;
        this.activity = ecuDiagActivity;
        this.ecu = udsEcu;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        EcuDiagActivity ecuDiagActivity = this.activity;
        UdsEcu ecu = this.ecu;
        switch (i) {
            case 0:
                PageResult scanResultBuildPageResult = null;
                try {
                    UdsResponseHandler udsResponseHandler = ecuDiagActivity.transport;
                    // A missing transport always ends in an exception, because throw null follows
                    // even if throwUninitialized returns; the catch below turns it into a failed
                    // PageResult.
                    if (udsResponseHandler == null) {
                        Checks.throwUninitialized("transport");
                        throw null;
                    }
                    scanResultBuildPageResult = CompatUtils.buildPageResult(udsResponseHandler, ecu);
                } catch (Throwable th) {
                    // Any failure, including an uninitialised transport, becomes an unsuccessful
                    // result with -1 in both numeric fields and the exception message after
                    // "Ошибка: ". The log and UI steps below therefore always get a result.
                    scanResultBuildPageResult = new PageResult(ecu, false, -1, -1, Strings.concat("Ошибка: ", th.getMessage()));
                }
                VehicleWriteLog vehicleWriteLog = VehicleWriteLog.INSTANCE;
                Context applicationContext = ecuDiagActivity.getApplicationContext();
                applicationContext.getClass();
                String strFormatAddress = ecu.formatAddress();
                String str = scanResultBuildPageResult.success ? "ок" : "нет";
                String str2 = scanResultBuildPageResult.message;
                // The log entry holds the formatted address, "ок" or "нет" for success, and the
                // result message.
                StringBuilder sbP = Strings.builderOf("СТИРАНИЕ КОДОВ ", strFormatAddress, ": ", str, " — ");
                sbP.append(str2);
                VehicleWriteLog.appendLog(applicationContext, sbP.toString());
                // Views may only be touched from the UI thread, so the result is posted there as
                // TaskRunner kind 18.
                ecuDiagActivity.runOnUiThread(new TaskRunner(ecuDiagActivity, 18, scanResultBuildPageResult));
                return;
            default:
                Object speedResult;
                try {
                    ShizukuVehicleClient shizukuVehicleClient = ecuDiagActivity.bridge;
                    if (shizukuVehicleClient == null) {
                        Checks.throwUninitialized("bridge");
                        throw null;
                    }
                    // A failed read is kept as a Failure and then treated as an unknown speed.
                    speedResult = shizukuVehicleClient.readNumericFeature("Speed.SPEED_AUTO_SPEED", "double");
                } catch (Throwable th2) {
                    speedResult = new Failure(th2);
                }
                Double speed = (Double) (speedResult instanceof Failure ? null : speedResult);
                Integer gear;
                // The gear is only consulted when the speed cannot be read
                if (speed == null) {
                    Object gearResult;
                    try {
                        ShizukuVehicleClient shizukuVehicleClient2 = ecuDiagActivity.bridge;
                        if (shizukuVehicleClient2 == null) {
                            Checks.throwUninitialized("bridge");
                            throw null;
                        }
                        gearResult = shizukuVehicleClient2.readNumericFeature("Gearbox.GEARBOX_AUTOMATIC_GEAR", "int");
                    } catch (Throwable th3) {
                        gearResult = new Failure(th3);
                    }
                    Double d = (Double) (gearResult instanceof Failure ? null : gearResult);
                    if (d != null) {
                        // The gear is truncated to an int; for example, 1.0 becomes 1.
                        gear = (int) d.doubleValue();
                    } else {
                        gear = null;
                    }
                } else {
                    gear = null;
                }
                String strD = null;
                // Refusal rules: a speed of 12.7 refuses with 12 km/h, because the cast truncates.
                // A speed of 0.5 or less allows erasing. With the speed unreadable, only gear 1
                // allows it, and an unreadable gear refuses. A NaN speed fails both comparisons
                // and leaves gear null, so it gets the "cannot confirm" refusal.
                if (speed != null && speed > 0.5d) {
                    strD = Strings.wrapInt((int) speed.doubleValue(), "Стирание кодов только на стоянке. Скорость ", " км/ч.");
                } else if ((speed == null || !(speed <= 0.5d)) && (gear == null || gear.intValue() != 1)) {
                    strD = "Стирание кодов только на стоянке, а подтвердить стоянку не удалось (скорость и передача не читаются).";
                }
                // strD is null when erasing may proceed; BackgroundTask2 kind 9 receives it
                // together with the ECU on the UI thread.
                ecuDiagActivity.runOnUiThread(new BackgroundTask2(strD, ecuDiagActivity, ecu, 9));
                return;
        }
    }
}
