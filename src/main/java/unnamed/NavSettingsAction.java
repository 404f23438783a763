/*
 * Selection handler for the navigation settings screen, which branches on mode and receives the
 * chosen index as an Integer. Mode 0 applies a preset cluster projection area or opens a dialog to
 * edit its four insets. Mode 1 switches the HUD lanes on or off and stores the chosen layout.
 * Every other mode stores the projection scale. Choices are saved to the activity's "nav"
 * SharedPreferences or through ClusterProjection, and those saving branches then call
 * refreshViews. The two-argument constructor fixes mode at 0.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fennerex.offline.R;
import com.fennerex.offline.nav.NavSettingsActivity;

import java.util.ArrayList;
import java.util.List;

public final class NavSettingsAction implements Invokable {
    public final int mode;
    public final NavSettingsActivity activity;
    public final List items;

    public NavSettingsAction(NavSettingsActivity activity, List items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    public NavSettingsAction(List items, NavSettingsActivity activity) {
        this.mode = 0;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                int num = (Integer) value;
                NavSettingsActivity activity = this.activity;
                List projectionLevels = this.items;
                // An index inside items selects a preset AreaRect held as an AppEntry value and
                // saves it with the current AdbPermissions flag. Any larger index opens the custom
                // inset editor instead.
                if (num < projectionLevels.size()) {
                    ClusterProjection.INSTANCE.saveProjectionArea(activity, (AreaRect) ((AppEntry) projectionLevels.get(num)).value, AdbPermissions.current());
                    activity.refreshViews();
                    activity.restoreIfProjected("Переставляю карту…");
                } else {
                    ClusterProjection projectionHelper = ClusterProjection.INSTANCE;
                    boolean shellClient = AdbPermissions.current();
                    // The current area prefills the fields in the order left, top, right, bottom.
                    AreaRect insets4 = projectionHelper.loadProjectionArea(activity, shellClient);
                    LinearLayout linearLayout = new LinearLayout(activity);
                    linearLayout.setOrientation(1);
                    Iterable projectionEdges = ArrayUtils.asList(new TextLayoutResult[]{new TextLayoutResult("Слева", insets4.left), new TextLayoutResult("Сверху", insets4.top), new TextLayoutResult("Справа", insets4.right), new TextLayoutResult("Снизу", insets4.bottom)});
                    ArrayList editTexts = new ArrayList();
                    for (Object element : projectionEdges) {
                        TextLayoutResult v = (TextLayoutResult) element;
                        String label = (String) v.label;
                        int inset = ((Number) v.value).intValue();
                        EditText field = new EditText(activity, null, 0, R.style.Byd_Field);
                        field.setHint(label);
                        // Input type 2 is the numeric class. The minimum height is 48 dp in
                        // pixels, so a density of 2.0 gives 96.
                        field.setInputType(2);
                        field.setText(String.valueOf(inset));
                        field.setMinHeight((int) (48.0f * field.getResources().getDisplayMetrics().density));
                        // Each field spans the full width and wraps its height, with an 8 dp top
                        // margin.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
                        lp.topMargin = (int) (8.0f * activity.getResources().getDisplayMetrics().density);
                        linearLayout.addView(field, lp);
                        editTexts.add(field);
                    }
                    ArrayList fields = editTexts;
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.title = "Отступы карты, точки приборки";
                    builder.message = "Экран приборки 1920 × 720. Слева, сверху, справа, снизу:";
                    builder.contentView = linearLayout;
                    // The positive button runs a GuardTask built from the fields list in the same
                    // left, top, right, bottom order, with mode 19.
                    GuardTask cons = new GuardTask(fields, 19, activity);
                    builder.positiveText = "Сохранить";
                    builder.positiveAction = cons;
                    builder.build();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                int num2 = (Integer) value;
                NavSettingsActivity activity2 = this.activity;
                List items = this.items;
                SharedPreferences.Editor edit = activity2.getSharedPreferences("nav", 0).edit();
                // Index 0 turns the lanes off. Index n above 0 maps to items[n - 1], so the shown
                // list carries an extra leading entry; for example, 2 stores the name of
                // items.get(1).
                boolean z = num2 > 0;
                edit.putBoolean("hud_lanes", z).apply();
                if (num2 > 0) {
                    HudLayout layout = (HudLayout) items.get(num2 - 1);
                    activity2.getSharedPreferences("nav", 0).edit().putString("hud_lanes_layout", layout.name()).apply();
                }
                activity2.refreshViews();
                return kotlin.Unit.INSTANCE;
            default:
                int num3 = (Integer) value;
                NavSettingsActivity activity3 = this.activity;
                List items2 = this.items;
                SharedPreferences.Editor edit2 = activity3.getSharedPreferences("nav", 0).edit();
                // The index maps directly to an integer scale in items. When the projection is
                // active, a status is shown and a mode-3 VoiceTask gets the list and index on a
                // new thread, so that work runs off the UI thread.
                edit2.putInt("projection_scale", ((Number) items2.get(num3)).intValue()).apply();
                activity3.refreshViews();
                if (ClusterProjection.INSTANCE.isProjectionActive(activity3)) {
                    activity3.showStatus("Меняю масштаб на приборке…");
                    new Thread(new VoiceTask(activity3, items2, num3, 3)).start();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
