package com.fennerex.offline.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;
import com.fennerex.offline.SellerSigned;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import unnamed.StringTranslator;

/** The translation overlay over another app's screen; StringTranslator's table rules. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    @After
    public void tearDown() {
        SellerSigned.reset();
    }

    /** The row's own check reads the licence file, so the service is started as the row starts it once its checks pass. */
    @Test
    public void overlayShowsTranslationOfTextInItsTableOnly() throws Exception {
        SellerSigned.install("{}");
        ShadowSettings.setCanDrawOverlays(true);
        // The car's settings screen, as the app's accessibility service reads it.
        VoiceAccessibilityService reader = Robolectric.buildService(VoiceAccessibilityService.class).create().get();
        reader.onServiceConnected();
        AccessibilityNodeInfo root = node("com.byd.carsettings", null, new Rect(0, 0, 1280, 720));
        shadowOf(root).addChild(node("com.byd.carsettings", "Settings", new Rect(100, 100, 300, 140)));
        shadowOf(root).addChild(node("com.byd.carsettings", "Unknown label", new Rect(100, 200, 400, 240)));
        // A two-line text is placed as plain text, with the overlay's own colours.
        shadowOf(root).addChild(node("com.byd.carsettings", "Settings\nRemaining 7 min", new Rect(100, 300, 400, 380)));
        shadowOf(reader).setRootInActiveWindow(root);

        TranslationOverlayService overlay = Robolectric.buildService(TranslationOverlayService.class).create().get();
        for (int i = 0; i < 250 && overlay.overlayContainer.getChildCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, overlay.overlayContainer.getChildCount());
        assertEquals("Настройки", ((TextView) overlay.overlayContainer.getChildAt(0)).getText().toString());
        TextView plain = (TextView) overlay.overlayContainer.getChildAt(1);
        assertEquals("Настройки\nОсталось 7 мин", plain.getText().toString());
        // Day mode: dark text on the light background, not the other way round.
        assertEquals(TranslationOverlayService.DAY_TEXT_COLOR, plain.getCurrentTextColor());
        assertEquals(TranslationOverlayService.DAY_SECONDARY_COLOR, ((ColorDrawable) plain.getBackground()).getColor());
    }

    private static AccessibilityNodeInfo node(String pkg, String text, Rect bounds) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setPackageName(pkg);
        node.setText(text);
        node.setBoundsInScreen(bounds);
        node.setVisibleToUser(true);
        return node;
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
