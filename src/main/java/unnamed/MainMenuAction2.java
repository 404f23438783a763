package unnamed;

import kotlin.Unit;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.fennerex.offline.MainActivity;
import com.fennerex.offline.automation.AutomationActivity;
import com.fennerex.offline.custom.CustomCommandsActivity;
import com.fennerex.offline.drive.DriveActivity;
import com.fennerex.offline.drive.EngineServiceActivity;
import com.fennerex.offline.energy.ConsumptionActivity;
import com.fennerex.offline.journal.JournalActivity;
import com.fennerex.offline.phone.QuickDialActivity;
import com.fennerex.offline.widget.WidgetSettingsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One menu action per instance; id picks the branch in invoke, and invoke always returns Unit.a,
 * never a result.
 */
public final class MainMenuAction2 implements Supplier {

    // Selects which main menu action this instance runs.
    public final int id;

    public final MainActivity activity;

    public MainMenuAction2(MainActivity mainActivity, int i) {
        this.id = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        // Ids 0 to 21 have their own branch; any other id falls to default and opens the system
        // accessibility settings.
        switch (i) {
            case 0:
                int i2 = MainActivity.DEFAULT_PAGE;
                mainActivity.chooseAppForKey("btmusic", "Bluetooth музыка");
                return unit;
            case 1:
                int i3 = MainActivity.DEFAULT_PAGE;
                mainActivity.startActivity(new Intent(mainActivity, DriveActivity.class));
                return unit;
            case 2:
                int i4 = MainActivity.DEFAULT_PAGE;
                mainActivity.chooseAppForKey("assistant", "Помощник (ИИ-ассистент)");
                return unit;
            case 3:
                int i5 = MainActivity.DEFAULT_PAGE;
                mainActivity.chooseAppForKey("antiradar", "Антирадар");
                return unit;
            case 4:
                int i6 = MainActivity.DEFAULT_PAGE;
                mainActivity.startActivity(new Intent(mainActivity, EngineServiceActivity.class));
                return unit;
            case 5:
                int i7 = MainActivity.DEFAULT_PAGE;
                mainActivity.startActivity(new Intent(mainActivity, JournalActivity.class));
                return unit;
            case 6:
                int i8 = MainActivity.DEFAULT_PAGE;
                mainActivity.startActivity(new Intent(mainActivity, ConsumptionActivity.class));
                return unit;
            case 7:
                int i9 = MainActivity.DEFAULT_PAGE;
                mainActivity.startActivity(new Intent(mainActivity, WidgetSettingsActivity.class));
                return unit;
            case 8:
                int i10 = MainActivity.DEFAULT_PAGE;
                mainActivity.startActivity(new Intent(mainActivity, CustomCommandsActivity.class));
                return unit;
            case 9:
                // The flag is set before refreshStatus so the redraw picks up the expanded state.
                mainActivity.detailsExpanded = true;
                mainActivity.refreshStatus();
                return unit;
            case 10:
                int i11 = MainActivity.DEFAULT_PAGE;
                Handler handler = WidgetController.mainHandler;
                // Sets the overlay to the opposite of the current widget state; refreshSwitches
                // then redraws the toggles from the new value.
                WidgetController.setOverlayEnabled(mainActivity, !WidgetController.isWidgetEnabled(mainActivity));
                mainActivity.refreshSwitches();
                return unit;
            case 11:
                int i12 = MainActivity.DEFAULT_PAGE;
                // Turning on with no app chosen yet opens the chooser instead of setting the flag;
                // once a package is stored, the switch just flips.
                if (!mainActivity.getSharedPreferences("startup_app", 0).getBoolean("on", false) && mainActivity.getSharedPreferences("startup_app", 0).getString("package", null) == null) {
                    mainActivity.chooseStartupApp(true);
                } else {
                    // Reached when already on or a package exists: only the flag flips, and the
                    // stored package is left as it is.
                    boolean z = !mainActivity.getSharedPreferences("startup_app", 0).getBoolean("on", false);
                    mainActivity.getSharedPreferences("startup_app", 0).edit().putBoolean("on", z).apply();
                }
                mainActivity.refreshSwitches();
                return unit;
            case 12:
                int i13 = MainActivity.DEFAULT_PAGE;
                mainActivity.chooseStartupApp(false);
                return unit;
            case 13:
                int i14 = MainActivity.DEFAULT_PAGE;
                // send defaults to true, so an unset preference counts as enabled; z2 holds the
                // value before this tap.
                boolean z2 = mainActivity.getApplicationContext().getSharedPreferences("snap_archive", 0).getBoolean("send", true);
                mainActivity.getApplicationContext().getSharedPreferences("snap_archive", 0).edit().putBoolean("send", !z2).apply();
                // Turning sending off discards everything still queued in snap_queue. mkdirs makes
                // sure the folder exists, but listFiles can still return null, hence the check.
                if (z2) {
                    File file = new File(mainActivity.getFilesDir(), "snap_queue");
                    file.mkdirs();
                    File[] listFiles = file.listFiles(new SnapFileFilter(0));
                    if (listFiles != null) {
                        for (File file2 : listFiles) {
                            file2.getClass();
                            SnapArchive.deleteFile(mainActivity, file2);
                        }
                    }
                }
                mainActivity.refreshSwitches();
                // The explanation appears only when sending is switched on, and stays for 8000 ms.
                if (!z2) {
                    Handler handler2 = OverlayToast.mainHandler;
                    OverlayToast.show(mainActivity, "Снимки для разработчиков", "По команде «сделай снимок в архив» снимок экрана уйдёт разработчикам для исправления перевода. Номера телефонов и госномера скрыты, окна других приложений и шторка закрашены, навигатор не снимается. После снимка ничего не показывается, чтобы не закрывать экран.", 8000L);
                }
                return unit;
            case 14:
                int i15 = MainActivity.DEFAULT_PAGE;
                // Inverts the stored show_heard_text value; the task is posted to the overlay's
                // main handler only when the option goes from shown to hidden.
                boolean isHeardTextShown = OverlayWindowManager.isHeardTextShown(mainActivity);
                mainActivity.getApplicationContext().getSharedPreferences("voice_ui", 0).edit().putBoolean("show_heard_text", !isHeardTextShown).apply();
                if (isHeardTextShown) {
                    OverlayWindowManager.mainHandler.post(new OverlayTask2(5));
                }
                mainActivity.refreshSwitches();
                return unit;
            case 15:
                int i16 = MainActivity.DEFAULT_PAGE;
                mainActivity.startActivity(new Intent(mainActivity, QuickDialActivity.class));
                return unit;
            case 16:
                int i17 = MainActivity.DEFAULT_PAGE;
                // Explicit component in another package; startActivitySafely gets the message to
                // show when this firmware lacks it.
                Intent className = new Intent().setClassName("com.byd.rapidmode", "com.byd.rapidmode.RapidModeActivity");
                className.getClass();
                mainActivity.startActivitySafely(className, "Приложение \"Turbo Mode\" не найдено на этой прошивке");
                return unit;
            case 17:
                int i18 = MainActivity.DEFAULT_PAGE;
                mainActivity.startActivity(new Intent(mainActivity, AutomationActivity.class));
                return unit;
            case 18:
                int i19 = MainActivity.DEFAULT_PAGE;
                List list = ThemeManager.menuFontScaleOptions;
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(mainActivity);
                alertDialogBuilder.title = "Размер шрифта меню";
                // Each option value becomes a label plus its percentage, e.g. 115 becomes "Крупный
                // - 115 %". A value not among the listed ones gets the last label, "Максимальный".
                ArrayList mutableList = new ArrayList(CollectionUtils2.sizeOrDefault(list));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    int intValue = ((Number) it.next()).intValue();
                    mutableList.add((intValue != 90 ? intValue != 100 ? intValue != 115 ? intValue != 130 ? intValue != 145 ? intValue != 160 ? intValue != 180 ? "Максимальный" : "Огромный++" : "Огромный+" : "Огромный" : "Очень крупный" : "Крупный" : "Обычный" : "Мелкий") + " - " + intValue + " %");
                }
                // indexOf returns -1 when the stored scale is not one of the options. The last
                // MainSettingsAction argument is 2 here, 1 for menu width and 0 for text font,
                // each passed with its own option list.
                alertDialogBuilder.setItems(mutableList, list.indexOf(ThemeManager.getMenuFontScale(mainActivity)), new MainSettingsAction(list, mainActivity, 2));
                alertDialogBuilder.build();
                return unit;
            case 19:
                int i20 = MainActivity.DEFAULT_PAGE;
                List list2 = ThemeManager.menuWidthOptions;
                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(mainActivity);
                alertDialogBuilder2.title = "Ширина меню";
                ArrayList mutableList2 = new ArrayList(CollectionUtils2.sizeOrDefault(list2));
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    int intValue2 = ((Number) it2.next()).intValue();
                    // Values other than 85, 100 and 115 all get "Ещё шире", e.g. 130 shows as "Ещё
                    // шире - 130 %".
                    mutableList2.add((intValue2 != 85 ? intValue2 != 100 ? intValue2 != 115 ? "Ещё шире" : "Шире" : "Обычная" : "Уже") + " - " + intValue2 + " %");
                }
                alertDialogBuilder2.setItems(mutableList2, list2.indexOf(ThemeManager.getMenuWidth(mainActivity)), new MainSettingsAction(list2, mainActivity, 1));
                alertDialogBuilder2.build();
                return unit;
            case 20:
                int i21 = MainActivity.DEFAULT_PAGE;
                // The package: URI points the overlay permission screen at this app; the message
                // gives the manual path if the screen cannot be opened.
                mainActivity.startActivitySafely(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + mainActivity.getPackageName())), "Откройте вручную: Настройки → Приложения → BYD_MV Voice Offline → Поверх других окон");
                return unit;
            case 21:
                int i22 = MainActivity.DEFAULT_PAGE;
                List list3 = ThemeManager.fontScaleOptions;
                AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder(mainActivity);
                alertDialogBuilder3.title = "Размер шрифта текста";
                ArrayList mutableList3 = new ArrayList(CollectionUtils2.sizeOrDefault(list3));
                Iterator it3 = list3.iterator();
                while (it3.hasNext()) {
                    int intValue3 = ((Number) it3.next()).intValue();
                    // Values other than 90, 100, 115 and 130 all show as "Самый крупный".
                    mutableList3.add((intValue3 != 90 ? intValue3 != 100 ? intValue3 != 115 ? intValue3 != 130 ? "Самый крупный" : "Очень крупный" : "Крупный" : "Обычный" : "Мелкий") + " - " + intValue3 + " %");
                }
                alertDialogBuilder3.setItems(mutableList3, list3.indexOf(ThemeManager.getFontScale(mainActivity)), new MainSettingsAction(list3, mainActivity, 0));
                alertDialogBuilder3.build();
                return unit;
            default:
                int i23 = MainActivity.DEFAULT_PAGE;
                mainActivity.startActivitySafely(new Intent("android.settings.ACCESSIBILITY_SETTINGS"), "На этой прошивке нет стандартного экрана - откройте вручную: Настройки → Специальные возможности (Accessibility) → BYD_MV Voice Offline");
                return unit;
        }
    }
}
