package com.fennerex.offline.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.StringTranslator;

/** The translation row starts the overlay only behind the licence; StringTranslator's table rules. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    @Test
    public void translationRowIsRefusedWithoutLicence() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.russianPanelButton).performClick());
        ShadowLooper.idleMainLooper();
        SwitchCompat sw = activity.findViewById(R.id.translationSwitch);
        assertFalse(sw.isChecked());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.dialogTitle);
        assertEquals("Перевод доступен по лицензии", title.getText().toString());
        Application app = RuntimeEnvironment.getApplication();
        assertNull(Shadows.shadowOf(app).getNextStartedService());
        // Started as Android would anyway, the service stops itself at its own licence check.
        TranslationOverlayService service = Robolectric.buildService(TranslationOverlayService.class).create().get();
        assertNull(TranslationOverlayService.instance);
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void stringTranslatorMatchesExactAndPatternLinesOnly() {
        String pkg = "com.byd.carsettings";
        assertEquals("Настройки", StringTranslator.translate("  Settings ", pkg));
        assertEquals("Осталось 5 мин", StringTranslator.translate("Remaining 5 min", pkg));
        assertEquals("Настройки\nОсталось 7 мин", StringTranslator.translate("Settings\nRemaining 7 min", pkg));
        assertNull(StringTranslator.translate("Unknown label", pkg));
        assertNull(StringTranslator.translate("Settings", "com.example.other"));
    }
}
