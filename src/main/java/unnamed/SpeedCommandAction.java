/*
 * A zero-argument action with two modes fixed by its constructor. Mode 0 sends a device call
 * through the dispatcher's vehicle tester service, and mode 1 opens a speed picker dialog for
 * SpeedGuardsActivity. Each field's meaning depends on the mode, as the constructors show.
 */
package unnamed;

import com.fennerex.offline.vehicle.IVehicleTester;
import com.fennerex.offline.vehicle.SpeedGuardsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SpeedCommandAction implements BackAction {
    public final int mode;
    /**
     * owner is a CommandDispatcher in mode 0 and a SpeedGuardsActivity in mode 1; extra is a
     * String or a ColorMode to match.
     */
    public final Object owner;
    public final int value;
    public final String text;
    public final Object extra;

    public SpeedCommandAction(CommandDispatcher serviceHost, String str, String str2, int i) {
        this.mode = 0;
        this.owner = serviceHost;
        this.text = str;
        this.extra = str2;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object item = this.extra;
        int i = this.value;
        String str = this.text;
        Object instance = this.owner;
        switch (this.mode) {
            case 0:
                CommandDispatcher serviceHost = (CommandDispatcher) instance;
                String str2 = (String) item;
                ShizukuVehicleClient vehicleBridge = serviceHost.vehicleTester;
                IVehicleTester service = vehicleBridge.service;
                // With no service bound, the call is skipped without error. Otherwise text and
                // extra are the first two arguments, and value is wrapped in a one-element int
                // array.
                if (service != null) {
                    service.invokeDeviceMethod(str, str2, new int[]{i});
                }
                return unit;
            default:
                SpeedGuardsActivity speedGuardsActivity = (SpeedGuardsActivity) instance;
                ColorMode colorMode = (ColorMode) item;
                int i2 = SpeedGuardsActivity.NONE;
                List speedSteps = SpeedLevels.SPEED_STEPS;
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(speedGuardsActivity);
                alertDialogBuilder.title = str;
                ArrayList arrayList = new ArrayList(CollectionUtils.copyOf(speedSteps));
                Iterator it = speedSteps.iterator();
                while (it.hasNext()) {
                    int intValue = ((Number) it.next()).intValue();
                    // Each step becomes a label such as "60 км/ч"; 80 also gets " (по умолчанию)",
                    // marking it as the default.
                    arrayList.add(intValue + " км/ч" + (intValue == 80 ? " (по умолчанию)" : ""));
                }
                // The position of the current value in SPEED_STEPS marks the preselected item;
                // indexOf gives -1 when the value is not a step. The pick goes to
                // EnumPickerListener with the ColorMode callback and the steps list.
                alertDialogBuilder.setItems(arrayList, speedSteps.indexOf(Integer.valueOf(i)), new EnumPickerListener(colorMode, 14, speedSteps));
                alertDialogBuilder.negativeText = "Отмена";
                alertDialogBuilder.build();
                return unit;
        }
    }

    public SpeedCommandAction(SpeedGuardsActivity speedGuardsActivity, String str, int i, ColorMode colorMode) {
        this.mode = 1;
        this.owner = speedGuardsActivity;
        this.text = str;
        this.value = i;
        this.extra = colorMode;
    }
}
