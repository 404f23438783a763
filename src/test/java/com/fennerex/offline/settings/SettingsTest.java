package com.fennerex.offline.settings;

import static com.fennerex.offline.help.UserScreensTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.SellerSigned;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The settings page of MainActivity: saving and restoring the settings file, and the app pickers. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        SellerSigned.install(null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        SellerSigned.reset();
    }

    /** Clicks what shows text in the latest dialog (a list row or a button); returns that dialog. */
    private static Dialog clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no dialog view shows " + text, found);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        assertTrue(found.performClick());
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** Waits for work off the main thread to show its next dialog. */
    private static void awaitDialogAfter(Dialog before) throws Exception {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private void saveWakeWord(String word) {
        ((EditText) main.findViewById(R.id.assistantNameInput)).setText(word);
        assertTrue(main.findViewById(R.id.saveWakeWordButton).performClick());
    }

    /** The restore row scans for settings files off the main thread and then lists them. */
    private void openRestoreList() throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(main.findViewById(R.id.settingsRestoreRow).performClick());
        awaitDialogAfter(before);
        assertEquals("Из какого файла", dialogText(R.id.dialogTitle));
    }

    @Test
    public void savedSettingsAreRestoredFromTheFileList() throws Exception {
        saveWakeWord("Маруся");
        assertTrue(main.findViewById(R.id.settingsSaveRow).performClick());
        assertEquals("Настройки сохранены", dialogText(R.id.dialogTitle));
        File[] saved = new File(main.getExternalFilesDir(null), "settings").listFiles();
        assertEquals(1, saved.length);
        saveWakeWord("Сири");

        openRestoreList();
        awaitDialogAfter(clickInDialog("Загрузки: " + saved[0].getName()));
        assertEquals("Заменить настройки?", dialogText(R.id.dialogTitle));
        assertEquals("Заменить", dialogText(R.id.dialogPositive));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositive).performClick());
        ShadowLooper.idleMainLooper();
        assertEquals("Маруся", main.getSharedPreferences("voice_prefs", 0).getString("wake_word", null));
        // The screen is built again on the restored settings.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("маруся", ((EditText) main.findViewById(R.id.assistantNameInput)).getText().toString());

        // A file that is not a settings file is refused with the reason, and nothing changes.
        Files.write(new File(saved[0].getParentFile(), "BYD_Voice_settings_broken.json").toPath(),
                "{broken".getBytes(StandardCharsets.UTF_8));
        openRestoreList();
        awaitDialogAfter(clickInDialog("Папка приложения: BYD_Voice_settings_broken.json"));
        assertEquals("Не получилось", dialogText(R.id.dialogTitle));
        assertEquals("Не получилось: это не файл настроек (не читается).", dialogText(R.id.dialogMessage));
        assertEquals("Маруся", main.getSharedPreferences("voice_prefs", 0).getString("wake_word", null));
    }

    @Test
    public void appPickerStoresAndShowsTheChosenApp() {
        Application app = RuntimeEnvironment.getApplication();
        // An installed music app with a launcher entry.
        PackageInfo music = new PackageInfo();
        music.packageName = "ru.yandex.music";
        music.applicationInfo = new ApplicationInfo();
        music.applicationInfo.packageName = music.packageName;
        music.applicationInfo.nonLocalizedLabel = "Яндекс Музыка";
        shadowOf(app.getPackageManager()).installPackage(music);
        ComponentName player = new ComponentName("ru.yandex.music", "ru.yandex.music.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, launcher);

        assertTrue(main.findViewById(R.id.pickMusicAppButton).performClick());
        assertEquals("Музыка", dialogText(R.id.dialogTitle));
        clickInDialog("Яндекс Музыка");
        assertEquals("ru.yandex.music", main.getSharedPreferences("voice_prefs", 0).getString("app_choice_music", null));
        assertEquals("Яндекс Музыка", ((TextView) main.findViewById(R.id.pickMusicAppValue)).getText().toString());
    }
}
