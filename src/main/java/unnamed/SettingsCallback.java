/*
 * Routes MainActivity result callbacks by action code. Code 0 starts the floating mic when the
 * Boolean grant is true. Code 1 exports the settings JSON to the chosen Uri and reports the
 * outcome in a dialog. Code 2 reads text from the chosen Uri and imports it. Any other code calls
 * searchForSettings and ignores the value. The export writes the same JSON to up to three places:
 * app external files, the settings directory, and the Uri.
 */
package unnamed;

import android.net.Uri;

import com.fennerex.offline.MainActivity;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;

public final class SettingsCallback implements ResultCallback {
    public final int action;
    public final MainActivity activity;

    public SettingsCallback(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.action) {
            case 0: {
                Boolean granted = (Boolean) obj;
                int defaultPage = MainActivity.DEFAULT_PAGE;
                if (granted.booleanValue()) {
                    this.activity.startFloatingMic();
                }
                break;
            }
            case 1: {
                Uri uri = (Uri) obj;
                int defaultPage = MainActivity.DEFAULT_PAGE;
                // With a null Uri, nothing is written and no dialog is shown.
                if (uri != null) {
                    MainActivity mainActivity = this.activity;
                    Map map = VoiceSettingsBackup.prefExclusions;
                    String strExportSettings = VoiceSettingsBackup.exportSettings(mainActivity);
                    // A copy named settings_backup.json goes to the app's external files
                    // directory. Any failure there is ignored, so the export to the chosen Uri
                    // still runs.
                    try {
                        FileUtils.writeText(new File(mainActivity.getExternalFilesDir(null), "settings_backup.json"), strExportSettings);
                    } catch (Throwable unused) {
                    }
                    Set set = SettingsFiles.systemDocumentsUiPackages;
                    File settingsDir = SettingsFiles.getSettingsDir(mainActivity);
                    // A second copy is written under backupFileName only when getSettingsDir
                    // returns a directory.
                    if (settingsDir != null) {
                        SettingsFiles.writeSettingsFile(settingsDir, VoiceSettingsBackup.backupFileName(), strExportSettings);
                    }
                    Object kotlinResult = false;
                    try {
                        // Mode "wt" opens for writing with truncation, so no tail of an older,
                        // longer file remains.
                        OutputStream outputStreamOpenOutputStream = mainActivity.getContentResolver().openOutputStream(uri, "wt");
                        if (outputStreamOpenOutputStream != null) {
                            try {
                                Charset charset = Charsets.UTF_8;
                                outputStreamOpenOutputStream.write(strExportSettings.getBytes(charset));
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } catch (Throwable th2) {
                                    // On a write error, the stream is closed with the original
                                    // throwable attached, and the error is then rethrown to the
                                    // outer catch, which records a Failure.
                                    Checks.closeFinally(outputStreamOpenOutputStream, th);
                                    throw th2;
                                }
                            }
                        }
                        // When openOutputStream returns null, this call throws and the outer catch
                        // records a Failure, so the failure dialog is shown.
                        outputStreamOpenOutputStream.close();
                        kotlinResult = kotlin.Unit.INSTANCE;
                    } catch (Throwable th3) {
                        kotlinResult = new Failure(th3);
                    }
                    // z is true only when no Failure was recorded. It selects between "Settings
                    // saved" and "Could not save". On success, the message warns that the file
                    // holds speed-dial numbers and no license. The dialog has only a positive
                    // button.
                    boolean z = !(kotlinResult instanceof Failure);
                    AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder(mainActivity);
                    alertDialogBuilder3.title = z ? "Настройки сохранены" : "Не удалось сохранить";
                    alertDialogBuilder3.message = z ? "Файл записан туда, куда вы выбрали.\n\nВ файле есть ваши номера быстрого набора - не отдавайте его посторонним. Лицензия в файл не входит." : "Выбранное место недоступно для записи (флешка вынута или защищена). Попробуйте ещё раз.";
                    alertDialogBuilder3.setPositiveText("Готово");
                    alertDialogBuilder3.negativeText = null;
                    alertDialogBuilder3.build();
                }
                break;
            }
            case 2: {
                Uri uri2 = (Uri) obj;
                int defaultPage = MainActivity.DEFAULT_PAGE;
                if (uri2 != null) {
                    // The text read from the Uri is passed unchanged to importSettings.
                    this.activity.importSettings(LicenseManager.readUriText(this.activity, uri2));
                }
                break;
            }
            default: {
                Boolean granted = (Boolean) obj;
                int defaultPage = MainActivity.DEFAULT_PAGE;
                this.activity.searchForSettings();
                break;
            }
        }
    }
}
