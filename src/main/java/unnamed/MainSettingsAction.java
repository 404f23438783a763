package unnamed;

import com.fennerex.offline.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The mode selects the action. 0 is font scale, 1 is menu width, 2 is menu font scale, 3 is the
 * second-app dialog, and any other value connects through Shizuku using the chosen entry's label.
 * The argument is an index into options.
 */
public final class MainSettingsAction implements Invokable {
    public final int mode;
    public final MainActivity activity;
    public final List options;

    public MainSettingsAction(MainActivity activity, List options) {
        this.activity = activity;
        this.options = options;
        // This constructor always uses mode 3.
        mode = 3;
    }

    public MainSettingsAction(List options, MainActivity activity, int mode) {
        this.mode = mode;
        this.options = options;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                int value = ((Number) this.options.get(((Integer) obj).intValue())).intValue();
                int currentScale = ThemeManager.getFontScale(this.activity);
                // The preference is written and the activity recreated only when the choice
                // differs, which avoids a pointless recreate. apply() updates the in-memory
                // preferences immediately, so the recreated activity already reads the new value.
                if (value != currentScale) {
                    int selectedScale = ((Number) this.options.get(((Integer) obj).intValue())).intValue();
                    this.activity.getApplicationContext()
                            .getSharedPreferences("ui_theme", 0)
                            .edit()
                            .putInt("font_scale", selectedScale)
                            .apply();
                    this.activity.recreate();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                int newWidth = ((Number) this.options.get(((Integer) obj).intValue())).intValue();
                int currentWidth = ThemeManager.getMenuWidth(this.activity);
                if (newWidth != currentWidth) {
                    int selectedWidth = ((Number) this.options.get(((Integer) obj).intValue())).intValue();
                    this.activity.getApplicationContext()
                            .getSharedPreferences("ui_theme", 0)
                            .edit()
                            .putInt("menu_width", selectedWidth)
                            .apply();
                    this.activity.recreate();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                int newScale = ((Number) this.options.get(((Integer) obj).intValue())).intValue();
                int currentMenuScale = ThemeManager.getMenuFontScale(this.activity);
                if (newScale != currentMenuScale) {
                    int selectedScale = ((Number) this.options.get(((Integer) obj).intValue())).intValue();
                    this.activity.getApplicationContext()
                            .getSharedPreferences("ui_theme", 0)
                            .edit()
                            .putInt("menu_font_scale", selectedScale)
                            .apply();
                    this.activity.recreate();
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                AlertDialogBuilder dialog = new AlertDialogBuilder(this.activity);
                dialog.title = "Второе приложение";
                List firstLine = ListBuilders.listOf("Выбрать на экране после разделения");
                ArrayList allEntries = new ArrayList(CollectionUtils2.copyOf(this.options));
                Iterator it = this.options.iterator();
                while (it.hasNext()) {
                    allEntries.add((String) ((AppEntry) it.next()).label);
                }
                // The list shown is the fixed first row followed by allEntries. The tapped index
                // obj is passed on to the item action.
                dialog.setItems(
                        CollectionHelpers.plus(firstLine, allEntries),
                        -1,
                        new PhoneNumberEditAction(this.activity, this.options, ((Integer) obj).intValue(), 2)
                );
                dialog.build();
                return kotlin.Unit.INSTANCE;
            default:
                // The entry's label is handed to the Shizuku connection through ThemeFunction.
                String targetLabel = (String) ((AppEntry) this.options.get(((Integer) obj).intValue())).label;
                this.activity.connectShizuku(new ThemeFunction(targetLabel, 0));
                return kotlin.Unit.INSTANCE;
        }
    }
}
