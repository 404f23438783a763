/*
 * One action on a speed-guard settings screen, chosen by index, that saves an updated
 * RelaxSettings through the activity. Indexes 2 and 3 either save directly or, when turning on a
 * risky option, show a confirmation dialog. The confirm action of that dialog is a new
 * SpeedGuardAction with index 4 or 5 and the same settings, and it does the actual save.
 */
package unnamed;

import kotlin.Unit;
import com.fennerex.offline.vehicle.SpeedGuardsActivity;

public final class SpeedGuardAction implements Action {
    public final int index;
    public final SpeedGuardsActivity activity;
    public final RelaxSettings state;

    @Override
    public final Object invoke() {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        SpeedGuardsActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = SpeedGuardsActivity.NONE;
                // Passes true as the second argument of copy, and each case also passes its own
                // trailing number.
                activity.saveSettings(RelaxSettings.copy(this.state, false, true, 0, false, 0, false, 61));
                return unit;
            case 1:
                int i3 = SpeedGuardsActivity.NONE;
                RelaxSettings relaxSettings = this.state;
                // Saves the settings with closeAnySpeed flipped.
                activity.saveSettings(RelaxSettings.copy(relaxSettings, !relaxSettings.closeAnySpeed, false, 0, false, 0, false, 62));
                return unit;
            case 2:
                int i4 = SpeedGuardsActivity.NONE;
                RelaxSettings relaxSettings2 = this.state;
                // When sunroofAnySpeed is already set, the settings are saved at once with no
                // prompt. Otherwise the user must confirm first, and the message is built from
                // sunroofLimitKmh and the two text pieces.
                if (relaxSettings2.sunroofAnySpeed) {
                    activity.saveSettings(RelaxSettings.copy(relaxSettings2, false, false, 0, false, 0, false, 31));
                } else {
                    activity.showConfirmDialog("Открывать люк на любой скорости?", Strings.concat(relaxSettings2.sunroofLimitKmh, "Открытый на большой скорости люк - шум, сильный поток воздуха и риск, что в салон что-то залетит. Порог ", " км/ч снимется для всех голосовых команд люка и шторки."), new SpeedGuardAction(activity, relaxSettings2, 4));
                }
                return unit;
            case 3:
                int i5 = SpeedGuardsActivity.NONE;
                RelaxSettings relaxSettings3 = this.state;
                // Follows the same pattern for parkedAnySpeed, with a fixed warning text and index
                // 5 as the confirm action.
                if (relaxSettings3.parkedAnySpeed) {
                    activity.saveSettings(RelaxSettings.copy(relaxSettings3, false, false, 0, false, 0, false, 55));
                } else {
                    activity.showConfirmDialog("Разрешить багажник и зеркала на ходу?", "Открытый на ходу багажник и сложенные зеркала опасны. Машина может и сама не выполнить такую команду на ходу - это её собственная защита, приложение её не обходит.", new SpeedGuardAction(activity, relaxSettings3, 5));
                }
                return unit;
            case 4:
                int i6 = SpeedGuardsActivity.NONE;
                // Confirmed sunroof choice: passes true as the sixth argument.
                activity.saveSettings(RelaxSettings.copy(this.state, false, false, 0, false, 0, true, 31));
                return unit;
            // Reached by index 5 from the parked dialog and by any index outside 0 to 4. Passes
            // true as the fifth argument.
            default:
                int i7 = SpeedGuardsActivity.NONE;
                activity.saveSettings(RelaxSettings.copy(this.state, false, false, 0, true, 0, false, 55));
                return unit;
        }
    }

    /**
     * The two constructors take the same three values in swapped order and set the same fields.
     */
    public SpeedGuardAction(RelaxSettings relaxSettings, SpeedGuardsActivity speedGuardsActivity, int i) {
        this.index = i;
        this.state = relaxSettings;
        this.activity = speedGuardsActivity;
    }

    public SpeedGuardAction(SpeedGuardsActivity speedGuardsActivity, RelaxSettings relaxSettings, int i) {
        this.index = i;
        this.activity = speedGuardsActivity;
        this.state = relaxSettings;
    }
}
