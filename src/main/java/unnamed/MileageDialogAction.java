package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.DatePicker;

import com.fennerex.offline.drive.EngineServiceActivity;

import java.util.Calendar;

import kotlin.Unit;

/**
 * Lets the user correct one of the counted engine-service values by tapping its row, picked by
 * kind: 0 HEV km since the last service, 1 HEV km in total, 2 engine hours in total, 3 engine
 * hours since the last service, any other kind the date of the last service. The screen is
 * rebuilt after a save.
 */
public final class MileageDialogAction implements Supplier {
    public final EngineServiceActivity activity;
    public final DeviceStatus status;
    public final int kind;

    public MileageDialogAction(EngineServiceActivity activity, DeviceStatus status, int kind) {
        this.activity = activity;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        EngineServiceActivity activity = this.activity;
        DeviceStatus status = this.status;
        switch (this.kind) {
            case 0:
                activity.showNumberEditDialog("Пробег HEV после ТО, км", status.hevKm, new Saver(activity, 0));
                break;
            case 1:
                activity.showNumberEditDialog("Пробег HEV всего, км", status.totalHevKm, new Saver(activity, 1));
                break;
            case 2:
                activity.showNumberEditDialog("Моточасы всего, ч", status.totalEngineMs / 3600000.0d, new Saver(activity, 2));
                break;
            case 3:
                activity.showNumberEditDialog("Моточасы после ТО, ч", status.engineMs / 3600000.0d, new Saver(activity, 3));
                break;
            default: {
                // Starts from the marked date, or from today when none is marked.
                Calendar calendar = Calendar.getInstance();
                if (status.marked) {
                    calendar.setTimeInMillis(status.markDateMs);
                }
                new DatePickerDialog(activity, new DateSaver(activity), calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores an edited number. Since-service values move the service mark, so the lifetime totals
     * stay as counted; total values replace the lifetime counter. An empty input changes nothing
     * and a negative one counts as 0.
     */
    public static final class Saver implements Invokable {
        public final EngineServiceActivity activity;
        public final int kind;

        public Saver(EngineServiceActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public final Object invoke(Object input) {
            Double number = (Double) input;
            if (number == null) {
                return Unit.INSTANCE;
            }
            double value = Math.max(0.0d, number.doubleValue());
            Context context = this.activity.getApplicationContext();
            NavEngine engine = NavEngine.INSTANCE_D;
            synchronized (engine) {
                EngineTotals totals = engine.loadEngineHours(context);
                SharedPreferences service = context.getSharedPreferences("engine_service", 0);
                switch (this.kind) {
                    case 0:
                        // at_km is stored as raw double bits, like the service mark itself.
                        service.edit().putLong("at_km", Double.doubleToRawLongBits(totals.hevKm - value)).apply();
                        break;
                    case 1:
                        // Mask 1087 keeps every counter except hevKm.
                        engine.saveEngineHours(context, EngineTotals.copy(totals, 0L, 0, 0L, 0L, false, 0L, value, 0.0d, 1087));
                        break;
                    case 2:
                        // Mask 1598 keeps every counter except total.
                        engine.saveEngineHours(context, EngineTotals.copy(totals, Math.round(value * 3600000.0d), 0, 0L, 0L,
                                false, 0L, 0.0d, 0.0d, 1598));
                        break;
                    default:
                        service.edit().putLong("at_ms", totals.total - Math.round(value * 3600000.0d)).apply();
                        break;
                }
            }
            this.activity.populateStatus();
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores the picked day as the date of the last service.
     */
    public static final class DateSaver implements DatePickerDialog.OnDateSetListener {
        public final EngineServiceActivity activity;

        public DateSaver(EngineServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // Noon keeps the day the same in any time zone shift of a few hours.
            calendar.set(year, month, dayOfMonth, 12, 0, 0);
            this.activity.getApplicationContext().getSharedPreferences("engine_service", 0).edit()
                    .putLong("at_date", calendar.getTimeInMillis()).apply();
            this.activity.populateStatus();
        }
    }
}
