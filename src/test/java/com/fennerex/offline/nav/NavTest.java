package com.fennerex.offline.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.DistanceTextParser;
import unnamed.LicenseManager;
import unnamed.NavSnapshot;
import unnamed.StateCache;

/** Navigator settings open from the app (behind the licence gate), and the navigator's guidance notification is read. */
@RunWith(RobolectricTestRunner.class)
public class NavTest {

    @Test
    public void hudButtonOpensNavSettingsAtHudSection() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.navHudButton).performClick());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NavSettingsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("hud", started.getStringExtra("section"));
        // The screen sits behind the licence gate: without a licence it shows the status and closes.
        NavSettingsActivity settings = Robolectric.buildActivity(NavSettingsActivity.class, started).setup().get();
        assertTrue(LicenseManager.isLicensed(settings));
        assertTrue(settings.isFinishing());
        assertEquals(LicenseManager.getLicenseStatus(settings), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigatorGuidanceNotificationIsParsedIntoState() {
        RuntimeEnvironment.getApplication().getSharedPreferences("nav", 0).edit().putBoolean("cluster_card", true).commit();
        YandexNaviListener listener = Robolectric.buildService(YandexNaviListener.class).create().get();
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "nav")
                .setSmallIcon(android.R.drawable.ic_dialog_map)
                .setContentTitle("Направо через 1,2 км")
                .setContentText("улица Ленина")
                .setSubText("12 км · 1 ч 5 мин")
                .setOngoing(true)
                .build();
        StatusBarNotification sbn = new StatusBarNotification("ru.yandex.yandexnavi", "ru.yandex.yandexnavi", 1, null,
                10123, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis());
        listener.onNotificationPosted(sbn);
        shadowOf(listener.worker.getLooper()).idle();
        NavSnapshot state = StateCache.current();
        assertTrue(state.active);
        assertEquals(3, state.icon);
        assertEquals(1200, state.distanceM);
        assertEquals("улица Ленина", state.road);
        assertEquals(12000, state.remainDistM);
        assertEquals(3900, state.remainSec);
    }

    @Test
    public void distanceTextRules() {
        assertEquals(Integer.valueOf(1500), DistanceTextParser.parseDistance("1,5 км"));
        assertEquals(Integer.valueOf(300), DistanceTextParser.parseDistance("300\u00a0м"));
        assertEquals(Integer.valueOf(800), DistanceTextParser.parseDistance("0.8 km"));
        assertNull(DistanceTextParser.parseDistance("через"));
        assertNull(DistanceTextParser.parseDistance("45"));
    }
}
