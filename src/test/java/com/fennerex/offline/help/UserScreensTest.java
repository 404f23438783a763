package com.fennerex.offline.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.bydauto.BYDAutoDevice;
import android.hardware.bydauto.BYDAutoFeatureIds;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.fennerex.offline.CarHost;
import com.fennerex.offline.HelpActivity;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.SellerSigned;
import com.fennerex.offline.custom.CustomCommandActivity;
import com.fennerex.offline.custom.CustomCommandsActivity;
import com.fennerex.offline.nav.NavSettingsActivity;
import com.fennerex.offline.phone.QuickDialActivity;
import com.fennerex.offline.service.FloatingMicService;
import com.fennerex.offline.vehicle.SpeedGuardsActivity;
import com.fennerex.offline.widget.WidgetSettingsActivity;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import unnamed.AlertDialogBuilder;
import unnamed.Contact;
import unnamed.CustomCommand;
import unnamed.CustomCommandStore;
import unnamed.DiagnosticBlock;
import unnamed.Downloader;
import unnamed.LicenseManager;
import unnamed.NameFormatter;
import unnamed.RelaxSettings;
import unnamed.WidgetConfig;
import unnamed.WidgetController;

/** Help, custom commands, quick dial, speed guards and widget settings, each opened from MainActivity's row (behind the licence check through SellerSigned). */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    /** Starts MainActivity, clicks the row and returns the intent it started. */
    private static Intent openFromMain(int rowId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(rowId).performClick());
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The clickable row (an ancestor) of the first TextView under root showing text. */
    public static View row(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        return found;
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = find(group.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /**
     * Builds the routed screen only up to onCreate, as Android does for a screen that finishes there,
     * and returns whether it closed itself.
     */
    private static boolean refusedOnCreate(Class<? extends Activity> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).create().get().isFinishing();
    }

    /** The recognizer's word table as the app reads it from the speech model's graph: an OpenFST header and its symbols. */
    private static void wordTable(String... words) throws IOException {
        ByteBuffer fst = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
        fst.putInt(2125659606);
        putString(fst, "vector");
        putString(fst, "standard");
        fst.putInt(2).putInt(1).putLong(0).putLong(0).putLong(1).putLong(0);
        fst.putInt(2125658996);
        putString(fst, "words");
        fst.putLong(words.length).putLong(words.length);
        for (int i = 0; i < words.length; i++) {
            putString(fst, words[i]);
            fst.putLong(i);
        }
        File graph = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "model/model-small-ru/graph/Gr.fst");
        graph.getParentFile().mkdirs();
        Files.write(graph.toPath(), Arrays.copyOf(fst.array(), fst.position()));
    }

    private static void putString(ByteBuffer buffer, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buffer.putInt(bytes.length).put(bytes);
    }

    /** Types text into the latest dialog's field and presses its positive button. */
    private static void enter(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) AlertDialogBuilder.collectEditTexts(dialog.getWindow().getDecorView()).get(0)).setText(text);
        assertTrue(dialog.findViewById(R.id.dialogPositive).performClick());
        ShadowLooper.idleMainLooper();
    }

    private static View dialogRow(String text) {
        return row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Runs the main looper, a second of its clock a step so timed polls run too, while a background check goes on, for at most 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static final String CONFIG = "{\"commands\":["
            + "{\"phrases\":[\"домой\",\"едем домой\"],\"action\":{\"type\":\"go_home\"},\"help\":[\"Навигация\"]},"
            + "{\"phrases\":[\"свет\"],\"action\":{\"type\":\"go_home\"},\"help\":[\"Салон\",\"Свет\"]}]}";

    @After
    public void unsign() {
        SellerSigned.reset();
    }

    /** Behind the licence check (the test build's signature fails it) each screen shows the status and closes. */
    @Test
    public void screensRefuseBehindTheLicenceCheck() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(refusedOnCreate(CustomCommandsActivity.class, openFromMain(R.id.customCommandsRow)));
        assertEquals(LicenseManager.getLicenseStatus(app), ShadowToast.getTextOfLatestToast());
        // The editor, which the list's rows open with a command's id, refuses the same way.
        assertTrue(refusedOnCreate(CustomCommandActivity.class, new Intent(app, CustomCommandActivity.class).putExtra("custom_id", "c1")));
        assertTrue(refusedOnCreate(QuickDialActivity.class, openFromMain(R.id.quickDialRow)));
        assertTrue(refusedOnCreate(WidgetSettingsActivity.class, openFromMain(R.id.widgetConfigRow)));
        assertTrue(refusedOnCreate(NavSettingsActivity.class, openFromMain(R.id.navHudButton)));
        // Without a licence the help has no commands.
        HelpActivity help = start(HelpActivity.class, openFromMain(R.id.helpRow));
        assertEquals(1, help.body.getChildCount());
    }

    /** The help lists the licence config's sections; a command gets the user's own variant, an empty one is refused. */
    @Test
    public void helpListsConfigSectionsAndAddsVariant() throws Exception {
        SellerSigned.install(CONFIG);
        wordTable("дом");
        HelpActivity help = start(HelpActivity.class, openFromMain(R.id.helpRow));
        assertTrue(find(help.body, "Всего 2 команды").isShown());
        assertNotNull(find(help.body, "Салон"));
        assertTrue(row(help.body, "Навигация").performClick());
        assertEquals("Навигация", help.titleView.getText().toString());
        assertTrue(row(help.body, "«домой»").performClick());
        assertTrue(row(help.body, "«едем домой»").isShown());
        assertTrue(row(help.body, "+ Добавить свой вариант").performClick());
        enter(" ");
        assertEquals("Фраза пустая.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMessage)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositive).performClick());
        enter("дом");
        waitFor(() -> "Добавлено: «дом»".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(find(help.body, "«дом» · ваш вариант"));
        assertTrue(help.findViewById(R.id.titleBack).performClick());
        assertEquals("Голосовые команды", help.titleView.getText().toString());
    }

    /** A custom command is made, gets a phrase (not twice) and an action picked from a section of the voice commands, and is deleted. */
    @Test
    public void customCommandGetsPhraseAndActionAndIsDeleted() throws Exception {
        SellerSigned.install(CONFIG);
        wordTable("тепло");
        CustomCommandsActivity list = start(CustomCommandsActivity.class, openFromMain(R.id.customCommandsRow));
        assertTrue(row(list.body, "Добавить команду").performClick());
        CustomCommandActivity editor = start(CustomCommandActivity.class, Shadows.shadowOf(list).getNextStartedActivity());
        assertTrue(row(editor.body, "Добавить фразу").performClick());
        enter("тепло");
        waitFor(() -> find(editor.body, "«тепло»") != null);
        assertTrue(row(editor.body, "Добавить фразу").performClick());
        enter("Тепло");
        assertEquals("Эта фраза уже есть в команде", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMessage)).getText().toString());

        assertTrue(row(editor.body, "Добавить действие").performClick());
        assertTrue(dialogRow("Навигация").performClick());
        assertTrue(dialogRow("Домой").performClick());
        assertNotNull(find(editor.body, "1. Домой"));
        CustomCommand stored = (CustomCommand) CustomCommandStore.loadCustomCommands(editor).get(0);
        assertEquals(Arrays.asList("тепло"), stored.phrases);
        assertEquals(Arrays.asList("домой"), stored.actions);

        assertTrue(row(editor.body, "Удалить команду").performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositive).performClick());
        assertTrue(editor.isFinishing());
        assertTrue(CustomCommandStore.loadCustomCommands(editor).isEmpty());
    }

    /**
     * Quick dial refuses a short number, keeps a full one, shows it by the name picked from the list and calls it.
     * A voice name is kept as heard (trimmed, lower case) and a blank one removed.
     */
    @Test
    public void quickDialSavesNamesAndCallsNumber() throws Exception {
        SellerSigned.install(null);
        Context app = RuntimeEnvironment.getApplication();
        QuickDialActivity dial = start(QuickDialActivity.class, openFromMain(R.id.quickDialRow));
        assertTrue(row(dial.body, "Добавить номер").performClick());
        enter("12");
        assertEquals("Слишком короткий номер", ShadowToast.getTextOfLatestToast());
        assertTrue(row(dial.body, "Добавить номер").performClick());
        enter("+7 900 123-45-67");
        assertTrue(row(dial.body, "1. Номер 1").performClick());
        assertTrue(dialogRow("Голосовое имя из списка").performClick());
        assertTrue(dialogRow("Мама").performClick());
        assertTrue(row(dial.body, "1. Мама").performClick());
        assertTrue(dialogRow("Пробный звонок").performClick());
        assertEquals("Позвонить: Мама?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitle)).getText().toString());
        Shadows.shadowOf(dial.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositive).performClick());
        waitFor(() -> Shadows.shadowOf(dial).peekNextStartedActivity() != null);
        Intent call = Shadows.shadowOf(dial).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+79001234567", call.getDataString());

        NameFormatter.applyVoiceName(app, 1, " Ольге ");
        assertEquals("ольге", ((Contact) NameFormatter.loadContacts(app).get(0)).voiceName);
        NameFormatter.applyVoiceName(app, 1, "  ");
        assertNull(((Contact) NameFormatter.loadContacts(app).get(0)).voiceName);
    }

    /** A guard toggled and a windows limit picked in its dialog are stored; the voice commands' guard, the screen and MainActivity's row read them. */
    @Test
    public void speedGuardsAreSavedAndReadBack() {
        Intent intent = openFromMain(R.id.speedGuardsRow);
        SpeedGuardsActivity guards = start(SpeedGuardsActivity.class, intent);
        View close = row(guards.body, "Закрывать окна на любой скорости");
        assertEquals("Выкл", ((TextView) close.findViewById(R.id.jValue)).getText().toString());
        assertTrue(close.performClick());
        assertTrue(row(guards.body, "Не открывать окна выше").performClick());
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(dialogRow("100 км/ч").performClick());
        assertFalse(picker.isShowing());
        RelaxSettings read = Downloader.loadRelaxSettings(guards);
        assertTrue(read.closeAnySpeed);
        assertEquals(100, read.windowsLimitKmh);

        SpeedGuardsActivity again = start(SpeedGuardsActivity.class, intent);
        close = row(again.body, "Закрывать окна на любой скорости");
        assertEquals("Вкл", ((TextView) close.findViewById(R.id.jValue)).getText().toString());
        View limit = row(again.body, "Не открывать окна выше");
        assertEquals("100 км/ч", ((TextView) limit.findViewById(R.id.jValue)).getText().toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((TextView) main.findViewById(R.id.speedGuardsValue)).getText().toString().endsWith("окна до 100 км/ч"));
    }

    /**
     * The battery widget row needs no licence: without the overlay permission it stays off; with it the
     * widget window opens. It is not refreshed while the app's own screen is in front; once the user
     * leaves, it shows that it has no car link. Behind the licence check the voice service gives it one: it
     * shows the car's charge and range and follows a change at the next poll. The switch is read back after a
     * restart and turns the widget off again.
     */
    @Test
    public void batteryWidgetRowShowsTheWidgetAndKeepsTheSwitch() throws InterruptedException {
        WidgetController.chargeAmpSign = 0; // the count of app screens in front; other tests leave theirs resumed
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View widgetRow = main.findViewById(R.id.batteryWidgetRow);
        ShadowSettings.setCanDrawOverlays(false);
        assertTrue(widgetRow.performClick());
        ShadowLooper.idleMainLooper();
        assertEquals("Виджет батареи не включён: нет разрешения «Поверх других окон».", ShadowToast.getTextOfLatestToast());
        assertFalse(WidgetController.isWidgetEnabled(main));

        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(widgetRow.performClick());
        ShadowLooper.idleMainLooper();
        assertTrue(((SwitchCompat) main.findViewById(R.id.batteryWidgetSwitch)).isChecked());
        controller.pause().stop();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, WidgetController.overlayView.getVisibility());
        assertTrue(WidgetController.summaryView.getText().toString().startsWith("Нет связи с машиной."));

        // Behind the check the start button's mic service links the car; the widget shows its values and follows them.
        SellerSigned.install(null);
        Application app = RuntimeEnvironment.getApplication();
        CarHost.install(app);
        BYDAutoDevice.setValue(BYDAutoFeatureIds.STATISTIC_ELEC_PERCENTAGE, 62.0);
        BYDAutoDevice.setValue(BYDAutoFeatureIds.STATISTIC_ELEC_DRIVING_RANGE, 240);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> front = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(front.get().findViewById(R.id.startButton).performClick());
        ServiceController<FloatingMicService> mic = Robolectric.buildService(FloatingMicService.class,
                Shadows.shadowOf(app).getNextStartedService()).create();
        front.pause().stop();
        try {
            waitFor(() -> "62 %  ·  240 км".equals(WidgetController.titleView.getText().toString()));
            BYDAutoDevice.setValue(BYDAutoFeatureIds.STATISTIC_ELEC_PERCENTAGE, 35.0);
            BYDAutoDevice.setValue(BYDAutoFeatureIds.STATISTIC_ELEC_DRIVING_RANGE, 120);
            waitFor(() -> "35 %  ·  120 км".equals(WidgetController.titleView.getText().toString()));
        } finally {
            mic.destroy();
            BYDAutoDevice.setValue(BYDAutoFeatureIds.STATISTIC_ELEC_PERCENTAGE, null);
            BYDAutoDevice.setValue(BYDAutoFeatureIds.STATISTIC_ELEC_DRIVING_RANGE, null);
        }

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.batteryWidgetSwitch)).isChecked());
        assertTrue(again.findViewById(R.id.batteryWidgetRow).performClick());
        ShadowLooper.idleMainLooper();
        assertNull(WidgetController.overlayView);
        assertFalse(WidgetController.isWidgetEnabled(again));
    }

    /** A widget block and the compact view switched on in the widget settings are what the widget loads. */
    @Test
    public void widgetSettingsAreSavedForTheWidget() {
        SellerSigned.install(null);
        WidgetSettingsActivity settings = start(WidgetSettingsActivity.class, openFromMain(R.id.widgetConfigRow));
        assertNull(find(settings.body, "Период среднего расхода"));
        assertTrue(row(settings.body, "Расход").performClick());
        assertTrue(row(settings.body, "Компактно, одной строкой").performClick());
        WidgetConfig config = WidgetController.loadConfig(settings);
        assertEquals(Arrays.asList(DiagnosticBlock.BATTERY, DiagnosticBlock.CONSUMPTION), config.blocks);
        assertTrue(config.compact);
        // The block's own settings show once it is on.
        assertNotNull(find(settings.body, "Период среднего расхода"));
    }
}
