/*
 * Handles every button and row click on the navigation settings screen, with one listener object
 * per control and its action code choosing the branch. Some branches only toggle a switch or a
 * preference in the "nav" SharedPreferences and then call refreshViews. Others build a
 * single-choice dialog and hand the chosen index to a separate listener object. Slow work such as
 * granting access, checking, or moving the map to the cluster runs on a new background thread
 * after a status message is shown.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.fennerex.offline.nav.NavSettingsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One instance is created per control; the action code is fixed at construction, so one class
 * serves all controls.
 */
public final class NavSettingsClickListener implements View.OnClickListener {
    public final int action;   // 0 = close, 1 = grant notification access, 2 = check,
                               // 3 = clusterSwitch.toggle(), 4 = hudSwitch.toggle(),
                               // 5 = move navigator to/from the cluster, 6..11 = pickers,
                               // 12..15 = preference toggles, 16..18 = section tabs
    public final NavSettingsActivity activity;

    public NavSettingsClickListener(NavSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Uses the action code to pick what to do; each branch returns directly.
     */
    @Override
    public final void onClick(View it) {
        int i;
        int action = this.action;
        NavSettingsActivity activity = this.activity;
        switch (action) {
            case 0:
                i = NavSettingsActivity.DEFAULT_SECTION;
                activity.finish();
                return;
            // The access grant and the check run on plain background threads so the UI thread is
            // not blocked; the status is shown first so there is feedback while they run.
            case 1:
                i = NavSettingsActivity.DEFAULT_SECTION;
                activity.showStatus("Выдаю доступ к уведомлениям…");
                new Thread(new NavSettingsTask(activity, 0)).start();
                return;
            case 2:
                i = NavSettingsActivity.DEFAULT_SECTION;
                activity.showStatus("Проверяю…");
                new Thread(new NavSettingsTask(activity, 1)).start();
                return;
            // The switch fields are set later by the activity; if a click arrives before that, the
            // Kotlin helper throws an uninitialized-property error instead of a
            // NullPointerException.
            case 3:
                SwitchCompat clusterSwitch = activity.clusterSwitch;
                if (clusterSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clusterSwitch");
                    throw null;
                }
                clusterSwitch.toggle();
                return;
            case 4:
                SwitchCompat hudSwitch = activity.hudSwitch;
                if (hudSwitch == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("hudSwitch");
                    throw null;
                }
                hudSwitch.toggle();
                return;
            // Moving the map to or from the cluster is a toggle: the current projection state
            // decides the direction and the status text.
            case 5:
                i = NavSettingsActivity.DEFAULT_SECTION;
                ClusterProjection instance = ClusterProjection.INSTANCE;
                boolean active = ClusterProjection.isProjectionActive(activity);
                // Asks for the opposite of the current state: when projection is active this
                // passes false to return the navigator, otherwise true to move it.
                boolean enable = active ? false : true;
                String status = active ? "Возвращаю навигатор…" : "Переношу навигатор на приборку…";
                activity.showStatus(status);
                DeviceActionTask task = new DeviceActionTask(activity, enable, 6);
                new Thread(task).start();
                return;
            // Scale picker: one label per entry in NavPreferences.scales, with 100 shown as the
            // factory default.
            case 6:
                i = NavSettingsActivity.DEFAULT_SECTION;
                List scales = NavPreferences.scales;
                int cur = NavPreferences.getProjectionScale(activity);
                AlertDialogBuilder dlg = new AlertDialogBuilder(activity);
                dlg.title = "Масштаб карты на приборке";
                List labels = new ArrayList(CollectionUtils.sizeOrDefault(scales));
                for (Object scale : scales) {
                    int v = ((Number) scale).intValue();
                    // For example, 100 gets the factory-default label and 120 becomes "120 %".
                    String s = v == 100 ? "100 % - заводской" : v + " %";
                    labels.add(s);
                }
                // If the saved scale is not in the list, indexOf returns -1 and that value is
                // passed on as the checked item.
                int current = scales.indexOf(cur);
                NavSettingsAction listener = new NavSettingsAction(activity, scales, 2);
                dlg.setItems(labels, current, listener);
                dlg.build();
                return;
            // Map-mode picker: labels follow the enum declaration order, so the index the listener
            // gets matches ClassCastException-free lookup into the same modes array.
            case 7:
                i = NavSettingsActivity.DEFAULT_SECTION;
                ClusterMapMode[] modes = ClusterMapMode.values();
                ClusterMapMode cur2 = NavPreferences.getClusterMapMode(activity);
                AlertDialogBuilder dlg2 = new AlertDialogBuilder(activity);
                dlg2.title = "Вид карты на приборке";
                List labels2 = new ArrayList(modes.length);
                for (ClusterMapMode m : modes) {
                    String label = m.label;
                    // Capitalises only the first character, using Locale.ROOT so the result does
                    // not depend on the device locale; for example "abc" becomes "Abc", and an
                    // empty label is left as it is.
                    if (label.length() > 0) {
                        char first = label.charAt(0);
                        String firstStr = String.valueOf(first);
                        String upper = firstStr.toUpperCase(Locale.ROOT);
                        String rest = label.substring(1);
                        label = upper + rest;
                    }
                    labels2.add(label);
                }
                int current2 = ArrayUtil.indexOf(modes, cur2);
                EnumPickerListener listener2 = new EnumPickerListener(modes, 11, activity);
                dlg2.setItems(labels2, current2, listener2);
                dlg2.build();
                return;
            // Map-shift toggle that also clears any recorded shift failure.
            case 8:
                i = NavSettingsActivity.DEFAULT_SECTION;
                ClusterProjection instance2 = ClusterProjection.INSTANCE;
                // The failure must be read before the keys are removed below, or it would always
                // look like there was no failure.
                boolean wasFailed = ClusterProjection.getShiftFailure(activity) != null;
                activity.getSharedPreferences("nav", 0)
                        .edit()
                        .remove("projection_shift_fail")
                        .remove("projection_shift_fail_install")
                        .apply();
                // The flag flips unless a failure was recorded while the shift is on. In that case
                // it stays on and the click only clears the failure: with wasFailed=true and the
                // shift enabled nothing is written, while with wasFailed=false and the shift
                // enabled false is stored.
                if (!wasFailed || !NavPreferences.isProjectionShiftEnabled(activity)) {
                    boolean newValue = !NavPreferences.isProjectionShiftEnabled(activity);
                    activity.getSharedPreferences("nav", 0)
                            .edit()
                            .putBoolean("projection_shift", newValue)
                            .apply();
                }
                // apply() updates the in-memory preferences at once, so refreshViews and the
                // re-projection already see the new value.
                activity.refreshViews();
                activity.restoreIfProjected("Переставляю карту на приборке…");
                return;
            // Glass arrow and lanes picker: item 0 is the arrow-only label, and items 1 onward are
            // the HudLayout values in ordinal order.
            case 9:
                i = NavSettingsActivity.DEFAULT_SECTION;
                List lanesLayouts = ArrayUtil.toList(HudLayout.values());
                List scales2 = NavPreferences.scales;
                boolean keep = activity.getSharedPreferences("nav", 0).getBoolean("hud_lanes", true);
                // When hud_lanes is off, item 0 is checked. Otherwise the layout's index is
                // shifted by one to skip that first item, so a layout at index 1 checks item 2.
                int cur3 = keep ? 1 + lanesLayouts.indexOf(NavPreferences.getHudLanesLayout(activity)) : 0;
                AlertDialogBuilder dlg3 = new AlertDialogBuilder(activity);
                dlg3.title = "Стрелка и полосы на стекле";
                List options = SharedHelpers.singletonListOf(activity.arrowLabel);
                List items = new ArrayList(CollectionUtils.sizeOrDefault(lanesLayouts));
                // Labels are chosen by ordinal, so they only cover ordinals 0 to 2; any other
                // ordinal ends the click without showing a dialog.
                for (Object l : lanesLayouts) {
                    int ordinal = ((HudLayout) l).ordinal();
                    String label;
                    if (ordinal == 0) {
                        label = "Под стрелкой";
                    } else if (ordinal == 1) {
                        label = "Рядом со стрелкой";
                    } else if (ordinal == 2) {
                        label = "Только полосы";
                    } else {
                        Diagnostics.unexpected();
                        return;
                    }
                    items.add(label);
                }
                List full = ListUtils.concat(options, items);
                NavSettingsAction listener3 = new NavSettingsAction(activity, lanesLayouts, 1);
                dlg3.setItems(full, cur3, listener3);
                dlg3.build();
                return;
            // Cluster map-area picker with five fixed preset rectangles plus a final
            // custom-margins entry.
            case 10:
                i = NavSettingsActivity.DEFAULT_SECTION;
                AppEntry[] presetEntries = new AppEntry[5];
                AreaRect appToApp = NavPreferences.defaultLayout;
                presetEntries[0] = new AppEntry("Между блоками - Леопард 5 (по умолчанию)", appToApp);
                AreaRect wide = new AreaRect(440, 130, 470, 0);
                presetEntries[1] = new AppEntry("Узкая между блоками (первый вариант)", wide);
                AreaRect narrow = new AreaRect(440, 0, 0, 0);
                presetEntries[2] = new AppEntry("Без блока слева внизу", narrow);
                AreaRect left = new AreaRect(0, 130, 0, 190);
                presetEntries[3] = new AppEntry("Над нижними блоками", left);
                AreaRect right = new AreaRect(560, 130, 560, 0);
                presetEntries[4] = new AppEntry("Узкая по центру", right);
                List presets = ListFactory.of(presetEntries);
                AlertDialogBuilder dlg4 = new AlertDialogBuilder(activity);
                dlg4.title = "Область карты на приборке";
                List presetLabels = new ArrayList(CollectionUtils.sizeOrDefault(presets));
                for (Object p : presets) {
                    String label = (String) ((AppEntry) p).first;
                    presetLabels.add(label);
                }
                // The custom entry is appended after the presets, so its index equals
                // presets.size(); the listener gets the presets list to tell the two kinds of
                // choice apart.
                List presetLabels2 = ListUtils.appendItem(presetLabels, "Свои отступы…");
                NavSettingsAction listener4 = new NavSettingsAction(presets, activity);
                // -1 is passed as the checked item, so no preset is preselected.
                dlg4.setItems(presetLabels2, -1, listener4);
                dlg4.build();
                return;
            // Arrow-style picker with two options; item 1 is checked when the navigator-style
            // arrow preference is on, otherwise item 0.
            case 11:
                i = NavSettingsActivity.DEFAULT_SECTION;
                AlertDialogBuilder dlg5 = new AlertDialogBuilder(activity);
                dlg5.title = "Вид стрелки на стекле";
                List labels3 = ListFactory.of(new String[]{"Свои стрелки", "Как в Навигаторе"});
                boolean useYandex = NavPreferences.isHudYandexArrowEnabled(activity);
                int cur4 = useYandex ? 1 : 0;
                ActionDispatcher listener5 = new ActionDispatcher(11, activity);
                dlg5.setItems(labels3, cur4, listener5);
                dlg5.build();
                return;
            // Inverts the factory-map replacement flag and redraws the screen.
            case 12:
                i = NavSettingsActivity.DEFAULT_SECTION;
                boolean newVal = !NavPreferences.isReplaceFactoryMapEnabled(activity);
                activity.getSharedPreferences("nav", 0)
                        .edit()
                        .putBoolean("replace_factory_map", newVal)
                        .apply();
                activity.refreshViews();
                return;
            // hud_limit_sign reads as true when it is missing, so the first click on a fresh
            // install stores false.
            case 13:
                i = NavSettingsActivity.DEFAULT_SECTION;
                List scales3 = NavPreferences.scales;
                boolean current5 = activity.getSharedPreferences("nav", 0).getBoolean("hud_limit_sign", true);
                boolean newVal2 = !current5;
                activity.getSharedPreferences("nav", 0)
                        .edit()
                        .putBoolean("hud_limit_sign", newVal2)
                        .apply();
                activity.refreshViews();
                return;
            // Same inversion as above for hud_factory_arrow, which also reads as true when
            // missing.
            case 14:
                i = NavSettingsActivity.DEFAULT_SECTION;
                List scales4 = NavPreferences.scales;
                boolean current6 = activity.getSharedPreferences("nav", 0).getBoolean("hud_factory_arrow", true);
                boolean newVal3 = !current6;
                activity.getSharedPreferences("nav", 0)
                        .edit()
                        .putBoolean("hud_factory_arrow", newVal3)
                        .apply();
                activity.refreshViews();
                return;
            // After the auto_projection write, the overlay state is checked again so that engine
            // output is started or stopped to match the new settings.
            case 15:
                i = NavSettingsActivity.DEFAULT_SECTION;
                NavEngine engine = NavEngine.INSTANCE;
                boolean newVal4 = !NavPreferences.isAutoProjectionEnabled(activity);
                activity.getSharedPreferences("nav", 0)
                        .edit()
                        .putBoolean("auto_projection", newVal4)
                        .apply();
                if (NavPreferences.isNavigationOverlayEnabled(activity)) {
                    engine.startOutput(activity);
                } else {
                    engine.stopOutput();
                }
                activity.refreshViews();
                return;
            // The last three codes switch the demo on the route, lanes and extras tabs; any code
            // not matched above ends up in the extras branch.
            case 16:
                i = NavSettingsActivity.DEFAULT_SECTION;
                activity.toggleDemo(SettingsTab.ROUTE);
                return;
            case 17:
                i = NavSettingsActivity.DEFAULT_SECTION;
                activity.toggleDemo(SettingsTab.LANES);
                return;
            default:
                i = NavSettingsActivity.DEFAULT_SECTION;
                activity.toggleDemo(SettingsTab.EXTRAS);
                return;
        }
    }
}
