/*
 * Maps each menu or button action id to one step on a MainActivity: starting background tasks,
 * opening other screens, building choice dialogs, or calling the activity's own methods. A
 * MainMenuAction is built with an id and the activity. When invoked, it switches on the id, acts
 * on the activity and always returns Unit.INSTANCE. Some branches read shared preferences
 * ("voice_prefs", "low_voltage") to choose defaults or to preselect a dialog item. Long work such
 * as setup and report building runs on new threads so that invoke returns at once.
 */
package unnamed;

import kotlin.Unit;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fennerex.offline.HelpActivity;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.adb.AdbRestoreActivity;
import com.fennerex.offline.apps.AppInstallActivity;
import com.fennerex.offline.battery.CellsActivity;
import com.fennerex.offline.update.UpdateActivity;
import com.fennerex.offline.vehicle.SpeedGuardsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

// Menu and button actions of MainActivity, selected by actionId.
public final class MainMenuAction implements Callback0 {
    /**
     * Selects the branch invoke runs. Ids 0 to 28 have their own cases, and any other value falls
     * to the default branch.
     */
    public final int actionId;
    /**
     * The activity that every branch reads views, preferences and methods from. It is set once in
     * the constructor.
     */
    public final MainActivity supplier;

    @Override
    public final Object invoke() {
        // Each branch does its work through side effects and returns Unit.INSTANCE, so callers get
        // no other result.
        switch (this.actionId) {
            case 0: {
                this.supplier.requestMicAndStart();
                return Unit.INSTANCE;
            }
            
            case 1: {
                MainActivity mainActivity = this.supplier;
                // Expands the details before setup starts, so progress shown in the details stays
                // visible.
                mainActivity.detailsExpanded = true;
                Button autoSetupButton = mainActivity.findViewById(R.id.autoSetupButton);
                TextView autoSetupProgressText = mainActivity.findViewById(R.id.autoSetupProgressText);
                // Either view may be missing. Only the button is null-checked here; the text view
                // is handed to SetupTask as it is.
                if (autoSetupButton != null) {
                    // Disables the button while the setup thread runs, so a second press cannot
                    // start a second task.
                    autoSetupButton.setEnabled(false);
                }
                new Thread(new SetupTask(mainActivity, autoSetupProgressText, autoSetupButton)).start();
                return Unit.INSTANCE;
            }
            
            case 2: {
                MainActivity mainActivity2 = this.supplier;
                Button button2 = mainActivity2.findViewById(R.id.trialButton);
                TextView autoSetupProgressText2 = mainActivity2.findViewById(R.id.autoSetupProgressText);
                if (button2 != null) {
                    button2.setEnabled(false);
                }
                // Shows the request message before the thread starts, so it is visible while the
                // request runs.
                MainActivity.setTextOrToast(autoSetupProgressText2, mainActivity2, "Запрашиваю пробную лицензию на сайте license-site.example…");
                // The arguments come in a different order than in case 1 (button before text
                // view). That order decides which SetupTask constructor runs.
                new Thread(new SetupTask(mainActivity2, button2, autoSetupProgressText2)).start();
                return Unit.INSTANCE;
            }
            
            case 3: {
                this.supplier.lookupSiteLicense(false);
                return Unit.INSTANCE;
            }
            
            case 4: {
                MainActivity mainActivity3 = this.supplier;
                // Flips the flag, so two presses return it to its starting value. refreshStatus
                // then redraws the screen from the new value.
                mainActivity3.detailsExpanded = !mainActivity3.detailsExpanded;
                mainActivity3.refreshStatus();
                return Unit.INSTANCE;
            }
            
            case 5: {
                MainActivity mainActivity = this.supplier;
                mainActivity.connectShizuku(new MainActivityCallback(mainActivity, 3));
                return Unit.INSTANCE;
            }
            
            case 6: {
                MainActivity mainActivity4 = this.supplier;
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(mainActivity4);
                alertDialogBuilder.title = "Turbo Mode → White List";
                alertDialogBuilder.message = "Откроется системное приложение «Turbo Mode». Нажмите пункт «White List», затем включите переключатели для «BYD_MV Voice Offline» и для «Shizuku» - иначе прошивка убивает их при сворачивании экрана.";
                MainMenuAction2 mainMenuAction2 = new MainMenuAction2(mainActivity4, 16);
                alertDialogBuilder.positiveText = "Открыть";
                // The dialog is only built here. The positive action is the MainMenuAction2 stored
                // in positiveAction.
                alertDialogBuilder.positiveAction = mainMenuAction2;
                // build() is called after title, message, positive text and positiveAction are all
                // set, so the dialog gets every field.
                alertDialogBuilder.build();
                return Unit.INSTANCE;
            }
            
            case 7: {
                this.supplier.connectShizuku(new ValueFormatter(1));
                return Unit.INSTANCE;
            }
            
            case 8: {
                MainActivity mainActivity5 = this.supplier;
                mainActivity5.startActivity(new Intent(mainActivity5, AdbRestoreActivity.class));
                return Unit.INSTANCE;
            }
            
            case 9: {
                MainActivity mainActivity6 = this.supplier;
                mainActivity6.startActivity(new Intent(mainActivity6, HelpActivity.class));
                return Unit.INSTANCE;
            }
            
            case 10: {
                MainActivity mainActivity7 = this.supplier;
                // A duration of 0 is Toast.LENGTH_SHORT. The notice appears before the report
                // thread starts.
                Toast.makeText(mainActivity7, "Собираю отчёт…", 0).show();
                new Thread(new DownloadScanTask(mainActivity7, 2)).start();
                return Unit.INSTANCE;
            }
            
            case 11: {
                MainActivity mainActivity8 = this.supplier;
                mainActivity8.startActivity(new Intent(mainActivity8, AppInstallActivity.class));
                return Unit.INSTANCE;
            }
            
            case 12: {
                MainActivity mainActivity9 = this.supplier;
                mainActivity9.startActivity(new Intent(mainActivity9, SpeedGuardsActivity.class));
                return Unit.INSTANCE;
            }
            
            case 13: {
                MainActivity mainActivity10 = this.supplier;
                ShopQrDialogs.showQrDialog(mainActivity10, ShopQrDialogs.partsShop, "Наведите камеру телефона на код и введите VIN или модель машины.");
                return Unit.INSTANCE;
            }
            
            case 14: {
                MainActivity mainActivity11 = this.supplier;
                mainActivity11.startActivity(new Intent(mainActivity11, UpdateActivity.class));
                return Unit.INSTANCE;
            }
            
            case 15: {
                MainActivity mainActivity12 = this.supplier;
                List launchableApps = mainActivity12.getLaunchableApps();
                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(mainActivity12);
                alertDialogBuilder2.title = "Основное приложение";
                // The label list is sized from the app list and filled in the same order. Index n
                // in the dialog therefore names the same entry as index n of launchableApps, which
                // MainSettingsAction receives.
                ArrayList launcherApps = new ArrayList<>(CollectionUtils2.sizeOrDefault(launchableApps));
                Iterator it = launchableApps.iterator();
                while (it.hasNext()) {
                    AppEntry appEntry = (AppEntry) it.next();
                    launcherApps.add((String) appEntry.label);
                }
                // Passes -1 where case 19 passes the index of the current choice.
                alertDialogBuilder2.setItems(launcherApps, -1, new MainSettingsAction(mainActivity12, launchableApps));
                alertDialogBuilder2.build();
                return Unit.INSTANCE;
            }
            
            case 16: {
                MainActivity mainActivity13 = this.supplier;
                // Mode 0 is Context.MODE_PRIVATE. The key read is "app_choice_navigation"; a null
                // result means no saved choice.
                String navigationChoice = mainActivity13.getSharedPreferences("voice_prefs", 0)
                        .getString("app_choice_".concat("navigation"), null);
                // With no saved choice, a fixed package is used. The music choice below falls back
                // the same way.
                String navigationPackage = navigationChoice == null ? "ru.yandex.yandexnavi" : navigationChoice;
                String musicChoice = mainActivity13.getSharedPreferences("voice_prefs", 0)
                        .getString("app_choice_".concat("music"), null);
                mainActivity13.runSplitScreen(navigationPackage, musicChoice == null ? "ru.yandex.music" : musicChoice, false);
                return Unit.INSTANCE;
            }
            
            case 17: {
                // Unlike case 16, this passes no packages and sets the last flag to true.
                this.supplier.runSplitScreen(null, null, true);
                return Unit.INSTANCE;
            }
            
            case 18: {
                MainActivity mainActivity14 = this.supplier;
                int wheelKeyCode = NavEngine.getWheelKeyCode(mainActivity14);
                // A negative key code skips the dialog and goes straight to assignWheelKey. Zero
                // or more lists two options for the assigned key.
                if (wheelKeyCode >= 0) {
                    AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder(mainActivity14);
                    alertDialogBuilder3.title = "Кнопка на руле: ".concat(NavEngine.keyActionLabel(wheelKeyCode));
                    alertDialogBuilder3.setItems(ArrayUtils.toList(new String[]{"Назначить другую кнопку", "Убрать кнопку"}), -1, new MainActivityCallback(mainActivity14, 2));
                    alertDialogBuilder3.build();
                } else {
                    mainActivity14.assignWheelKey();
                }
                return Unit.INSTANCE;
            }
            
            case 19: {
                MainActivity mainActivity15 = this.supplier;
                // The "off" label is placed ahead of the level labels, so it becomes dialog item
                // 0.
                List offOption = ListUtils.listOf("Выключено");
                ArrayList levelLabels = new ArrayList<>(CollectionUtils2.sizeOrDefault(VoltageLevels.levels));
                Iterator it = VoltageLevels.levels.iterator();
                while (it.hasNext()) {
                    double doubleValue = ((Number) it.next()).doubleValue();
                    // Formats with one decimal in the Russian locale, so 11.8 becomes "11,8". The
                    // suffix is added only when the level equals 11.8 exactly.
                    levelLabels.add("Ниже " + String.format(new Locale("ru", "RU"), "%.1f", doubleValue)
                            + " В" + (doubleValue == 11.8 ? " (рекомендуется)" : ""));
                }
                ArrayList arrayList = IterableUtils.plus(offOption, levelLabels);
                // Item 0 is the "off" entry, so a found level shifts by one
                int i = 0;
                // If the "on" preference is false, i stays 0 and the "off" item is selected. A
                // missing preference counts as on.
                if (mainActivity15.getSharedPreferences("low_voltage", 0).getBoolean("on", true)) {
                    int found = -1;
                    int i2 = 0;
                    for (Object level : VoltageLevels.levels) {
                        // Compares with a 0.01 tolerance because the levels are doubles.
                        // savedThreshold is read again on every pass of the loop.
                        if (Math.abs(((Number) level).doubleValue() - VoltageLevels.savedThreshold(mainActivity15)) < 0.01d) {
                            found = i2;
                            break;
                        }
                        i2++;
                    }
                    // Example: the saved threshold matches the second level, so found is 1 and i
                    // is 2, the second level after "off". If no level matches, found stays -1 and
                    // i is 0, so "off" is selected even though the warning is on.
                    i = found + 1;
                }
                AlertDialogBuilder alertDialogBuilder4 = new AlertDialogBuilder(mainActivity15);
                alertDialogBuilder4.title = "Предупреждение о низком 12 В";
                alertDialogBuilder4.setItems(arrayList, i, new MainActivityCallback(mainActivity15));
                alertDialogBuilder4.build();
                return Unit.INSTANCE;
            }
            
            case 20: {
                MainActivity mainActivity16 = this.supplier;
                mainActivity16.startActivity(new Intent(mainActivity16, CellsActivity.class));
                return Unit.INSTANCE;
            }
            
            case 21: {
                MainActivity mainActivity17 = this.supplier;
                // Without a documents UI for CREATE_DOCUMENT, the backup runs at once with no
                // dialog. Otherwise the user picks between two destinations.
                if (!SettingsFiles.isDocumentsUiAvailable(mainActivity17, "android.intent.action.CREATE_DOCUMENT")) {
                    mainActivity17.backupSettings();
                } else {
                    AlertDialogBuilder alertDialogBuilder5 = new AlertDialogBuilder(mainActivity17);
                    alertDialogBuilder5.title = "Куда сохранить";
                    alertDialogBuilder5.setItems(ArrayUtils.toList(new String[]{"В «Загрузки» и папку приложения", "Выбрать место (флешка)…"}), -1, new MainActivityCallback(mainActivity17, 0));
                    alertDialogBuilder5.build();
                }
                return Unit.INSTANCE;
            }
            
            case 22: {
                this.supplier.searchForSettings();
                return Unit.INSTANCE;
            }
            
            case 23: {
                // "music" and "navigation" are the same names case 16 appends to "app_choice_"
                // when it reads the saved choices.
                this.supplier.chooseAppForKey("music", "Музыка");
                return Unit.INSTANCE;
            }
            
            case 24: {
                this.supplier.chooseAppForKey("navigation", "Навигация");
                return Unit.INSTANCE;
            }
            
            case 25: {
                this.supplier.chooseAppForKey("kinopoisk", "Кинопоиск");
                return Unit.INSTANCE;
            }
            
            case 26: {
                this.supplier.chooseAppForKey("rutube", "RuTube");
                return Unit.INSTANCE;
            }
            
            case 27: {
                this.supplier.chooseAppForKey("vkvideo", "VK Видео");
                return Unit.INSTANCE;
            }
            
            case 28: {
                this.supplier.chooseAppForKey("camera360", "Камера/круговой обзор");
                return Unit.INSTANCE;
            }
            
            // Catches id 29 and any id with no case of its own, so an unknown id still opens the
            // phone app choice.
            default: {
                this.supplier.chooseAppForKey("phone", "Телефон");
                return Unit.INSTANCE;
            }
        }
    }

    public MainMenuAction(MainActivity activity, int i) {
        this.actionId = i;
        this.supplier = activity;
    }
}
