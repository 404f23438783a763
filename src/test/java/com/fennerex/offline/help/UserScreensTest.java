package com.fennerex.offline.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.fennerex.offline.HelpActivity;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.custom.CustomCommandActivity;
import com.fennerex.offline.custom.CustomCommandsActivity;
import com.fennerex.offline.phone.QuickDialActivity;
import com.fennerex.offline.vehicle.SpeedGuardsActivity;
import com.fennerex.offline.widget.WidgetSettingsActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import unnamed.Contact;
import unnamed.LicenseManager;
import unnamed.NameFormatter;
import unnamed.WidgetController;

/** Help, custom commands, quick dial, speed guards and widget settings, each opened from MainActivity's row. */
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
    private static View row(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        return found;
    }

    private static View find(View view, String text) {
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

    // The test build fails AppIntegrity's signature check, so without a licence the help has no commands.
    @Test
    public void helpOpensWithItsHintAndBackCloses() {
        HelpActivity help = start(HelpActivity.class, openFromMain(R.id.helpRow));
        assertEquals("Голосовые команды", help.titleView.getText().toString());
        assertEquals(1, help.body.getChildCount());
        assertNotNull(find(help.body, "Всего "));
        assertTrue(help.findViewById(R.id.titleBack).performClick());
        assertTrue(help.isFinishing());
    }

    // Custom commands and quick dial check the licence first; behind it they refuse with its status.
    @Test
    public void customCommandsRefuseBehindTheLicenceCheck() {
        Intent intent = openFromMain(R.id.customCommandsRow);
        assertTrue(LicenseManager.isLicensed(RuntimeEnvironment.getApplication()));
        assertTrue(refusedOnCreate(CustomCommandsActivity.class, intent));
        assertEquals(LicenseManager.getLicenseStatus(RuntimeEnvironment.getApplication()), ShadowToast.getTextOfLatestToast());
        // The editor, which the list's rows open with a command's id, refuses the same way.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CustomCommandActivity.class).putExtra("custom_id", "c1");
        assertTrue(refusedOnCreate(CustomCommandActivity.class, edit));
    }

    /**
     * Quick dial refuses behind the check. Its store, as the screen's dialogs write it, is read back by a
     * new MainActivity's row; a voice name is kept as heard (trimmed, lower case) and a blank one removed.
     */
    @Test
    public void quickDialRefusesBehindTheLicenceCheck() {
        Intent intent = openFromMain(R.id.quickDialRow);
        assertTrue(refusedOnCreate(QuickDialActivity.class, intent));
        assertEquals(LicenseManager.getLicenseStatus(RuntimeEnvironment.getApplication()), ShadowToast.getTextOfLatestToast());

        Context app = RuntimeEnvironment.getApplication();
        NameFormatter.applyName(app, 3, "+79001234567", "mom", null);
        NameFormatter.applyVoiceName(app, 3, " Ольге ");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1 из 20", ((TextView) main.findViewById(R.id.quickDialValue)).getText().toString());
        Contact contact = (Contact) NameFormatter.loadContacts(app).get(0);
        assertEquals(3, contact.slot);
        assertEquals("ольге", contact.voiceName);
        NameFormatter.applyVoiceName(app, 3, "  ");
        assertNull(((Contact) NameFormatter.loadContacts(app).get(0)).voiceName);
    }

    @Test
    public void speedGuardToggleIsSavedAndReadBack() {
        Intent intent = openFromMain(R.id.speedGuardsRow);
        SpeedGuardsActivity guards = start(SpeedGuardsActivity.class, intent);
        View close = row(guards.body, "Закрывать окна на любой скорости");
        assertEquals("Выкл", ((TextView) close.findViewById(R.id.jValue)).getText().toString());
        assertTrue(close.performClick());

        SpeedGuardsActivity again = start(SpeedGuardsActivity.class, intent);
        close = row(again.body, "Закрывать окна на любой скорости");
        assertEquals("Вкл", ((TextView) close.findViewById(R.id.jValue)).getText().toString());
    }

    /** A windows limit picked in its dialog is stored, and MainActivity's row reads it after a restart. */
    @Test
    public void speedLimitPickedIsSavedAndSummarised() {
        SpeedGuardsActivity guards = start(SpeedGuardsActivity.class, openFromMain(R.id.speedGuardsRow));
        assertTrue(row(guards.body, "Не открывать окна выше").performClick());
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(row(picker.getWindow().getDecorView(), "100 км/ч").performClick());
        assertFalse(picker.isShowing());
        View limit = row(guards.body, "Не открывать окна выше");
        assertEquals("100 км/ч", ((TextView) limit.findViewById(R.id.jValue)).getText().toString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("все включены, окна до 100 км/ч", ((TextView) main.findViewById(R.id.speedGuardsValue)).getText().toString());
    }

    /**
     * The battery widget row needs no licence: without the overlay permission it stays off; with it the
     * widget window opens. It is not refreshed while the app's own screen is in front; once the user
     * leaves, it shows that it has no car link (the voice service that gives it one stops at the licence check). The
     * switch is read back after a restart and turns the widget off again.
     */
    @Test
    public void batteryWidgetRowShowsTheWidgetAndKeepsTheSwitch() {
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

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.batteryWidgetSwitch)).isChecked());
        assertTrue(again.findViewById(R.id.batteryWidgetRow).performClick());
        ShadowLooper.idleMainLooper();
        assertNull(WidgetController.overlayView);
        assertFalse(WidgetController.isWidgetEnabled(again));
    }

    @Test
    public void widgetSettingsCloseBehindTheLicenceCheck() {
        assertTrue(refusedOnCreate(WidgetSettingsActivity.class, openFromMain(R.id.widgetConfigRow)));
    }
}
