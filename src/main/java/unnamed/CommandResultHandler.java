/*
 * Reports the outcome of a queued vehicle command through the floating mic service held by the
 * dispatcher. The first argument is always the command text. With kind 0 the second argument is a
 * Long wait time in milliseconds: the user sees an overlay message for 8000 ms and an "expired"
 * line is logged. Any other kind treats the second argument as a Throwable and only logs an error
 * line. Both paths return Unit.
 */
package unnamed;

import kotlin.Unit;
import android.os.Handler;

import com.fennerex.offline.service.FloatingMicService;

public final class CommandResultHandler implements SuspendFunction {
    public final int kind;
    public final CommandDispatcher service;

    public CommandResultHandler(int i, CommandDispatcher commandDispatcher) {
        this.kind = i;
        this.service = commandDispatcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        CommandDispatcher commandDispatcher = this.service;
        String str = (String) obj;
        switch (this.kind) {
            case 0:
                // Milliseconds spent waiting; the log divides by 1000 with truncation, so 2500
                // becomes 2.
                long longValue = ((Long) obj2).longValue();
                // getClass works as a null check on the command text, throwing
                // NullPointerException for null.
                str.getClass();
                Handler handler = OverlayToast.mainHandler;
                FloatingMicService floatingMicService = commandDispatcher.service;
                // The command text is quoted inside the message body joined by Strings.concat; the
                // overlay stays up for 8000 ms.
                OverlayToast.show(floatingMicService, "Не выполнено", Strings.concat("Машина долго не отвечала, команда «", str, "» не выполнена. Повторите её."), 8000L);
                VehicleWriteLog vehicleWriteLog = VehicleWriteLog.INSTANCE;
                VehicleWriteLog.appendLog(floatingMicService, "УСТАРЕЛА \"" + str + "\": ждала в очереди " + (longValue / 1000) + " с, не выполнена");
                return unit;
            default:
                Throwable th = (Throwable) obj2;
                str.getClass();
                th.getClass();
                VehicleWriteLog vehicleWriteLog2 = VehicleWriteLog.INSTANCE;
                // The throwable appears through its toString, which gives its class name and
                // message.
                VehicleWriteLog.appendLog(commandDispatcher.service, "ОШИБКА \"" + str + "\": " + th);
                return unit;
        }
    }
}
