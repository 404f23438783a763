package com.fennerex.offline.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import com.fennerex.offline.CarHost;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.SellerSigned;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.DistanceTextParser;
import unnamed.NavEngine;
import unnamed.NavPreferences;
import unnamed.NavSnapshot;
import unnamed.StateCache;

/** Navigator settings open from the app (behind the licence check through SellerSigned), and the navigator's guidance goes to the HUD. */
@RunWith(RobolectricTestRunner.class)
public class NavTest {

    @After
    public void unsign() {
        NavEngine.INSTANCE.stopOutput();
        SellerSigned.reset();
    }

    /**
     * The HUD row of the navigation settings (opened at its section from MainActivity) switches the HUD on;
     * the navigator's guidance notification is then parsed into the state, and its frame reaches the car's HUD gateway.
     */
    @Test
    public void hudSwitchedOnSendsNavigatorGuidanceToHud() throws Exception {
        SellerSigned.install(null);
        Application app = RuntimeEnvironment.getApplication();
        CarHost.install(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.navHudButton).performClick());
        NavSettingsActivity settings = Robolectric.buildActivity(NavSettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.hudPart).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.clusterPart).getVisibility());
        assertFalse(NavPreferences.isHudEnabled(app));
        assertTrue(settings.findViewById(R.id.hudRow).performClick());
        waitFor(() -> NavPreferences.isHudEnabled(app));

        YandexNaviListener listener = Robolectric.buildService(YandexNaviListener.class).create().get();
        Notification notification = new Notification.Builder(app, "nav")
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
        waitFor(() -> !CarHost.someIp.messages.isEmpty());
        String frame = new String(CarHost.someIp.messages.get(0).payload, StandardCharsets.ISO_8859_1);
        assertTrue(frame.contains(new String("улица Ленина".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1)));
    }

    /** Runs the main looper (and the clock the output thread's delays follow) while background work goes on, for at most 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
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
