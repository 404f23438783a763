package com.fennerex.offline.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fennerex.offline.HelpActivity;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.custom.CustomCommandsActivity;
import com.fennerex.offline.phone.QuickDialActivity;
import com.fennerex.offline.vehicle.SpeedGuardsActivity;
import com.fennerex.offline.widget.WidgetSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.LicenseManager;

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
    }

    @Test
    public void quickDialRefusesBehindTheLicenceCheck() {
        Intent intent = openFromMain(R.id.quickDialRow);
        assertTrue(refusedOnCreate(QuickDialActivity.class, intent));
        assertEquals(LicenseManager.getLicenseStatus(RuntimeEnvironment.getApplication()), ShadowToast.getTextOfLatestToast());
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

    @Test
    public void widgetSettingsCloseBehindTheLicenceCheck() {
        assertTrue(refusedOnCreate(WidgetSettingsActivity.class, openFromMain(R.id.widgetConfigRow)));
    }
}
