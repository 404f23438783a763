package unnamed;

import com.fennerex.offline.vehicle.SpeedGuardsActivity;

/**
 * Row action of "open windows at any speed". Turning it off saves at once; turning it on first
 * asks for confirmation, whose action (SpeedGuardAction index 0) saves it.
 */
public final class WindowsAnySpeedToggle implements Action {
    public final RelaxSettings settings;
    public final SpeedGuardsActivity activity;
    public final int windowsLimit;

    public WindowsAnySpeedToggle(RelaxSettings settings, SpeedGuardsActivity activity, int windowsLimit) {
        this.settings = settings;
        this.activity = activity;
        this.windowsLimit = windowsLimit;
    }

    @Override
    public final Object invoke() {
        RelaxSettings settings = this.settings;
        if (settings.windowsAnySpeed) {
            // Mask 61 keeps every other setting.
            this.activity.saveSettings(RelaxSettings.copy(settings, false, false, 0, false, 0, false, 61));
        } else {
            this.activity.showConfirmDialog("Открывать окна на любой скорости?",
                    Strings.concat(this.windowsLimit,
                            "Открытые на большой скорости окна - шум и сильный поток воздуха. Порог ",
                            " км/ч снимется для всех голосовых команд окон."),
                    new SpeedGuardAction(this.activity, settings, 0));
        }
        return kotlin.Unit.INSTANCE;
    }
}
