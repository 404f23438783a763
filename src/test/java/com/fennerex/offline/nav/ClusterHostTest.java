package com.fennerex.offline.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityOptions;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.SurfaceView;
import android.view.ViewGroup;
import com.fennerex.offline.CarHost;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;
import unnamed.NavPreferences;

/** On the cluster, the cluster window gets its own display for the navigator through the vehicle link, and gives it back on close. */
@RunWith(RobolectricTestRunner.class)
public class ClusterHostTest {
    /** Puts the car's hosts and the navigator (its launcher activity) on the device. */
    static ComponentName installNavigator(Application app) {
        CarHost.install(app);
        String navigator = NavPreferences.getProjectionPackage(app);
        ComponentName navigatorMain = new ComponentName(navigator, navigator + ".MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(navigatorMain);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(navigatorMain, launcher);
        return navigatorMain;
    }

    @Test
    public void clusterWindowProjectsNavigatorOnItsOwnDisplay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName navigatorMain = installNavigator(app);
        ActivityController<ClusterHostActivity> controller = open(ShadowDisplayManager.addDisplay("w1280dp-h480dp"));
        ClusterHostActivity host = controller.get();
        ViewGroup root = (ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        // The system sizes the surface; the projection starts then, on a thread of its own.
        host.surfaceChanged(((SurfaceView) root.getChildAt(1)).getHolder(), 0, 800, 400);
        waitFor(() -> ClusterHostActivity.lastError != null);
        int projection = host.projectionId;
        assertTrue(projection > 0);
        assertEquals(projection, ClusterHostActivity.lastError.displayId);
        // The navigator was started there by the vehicle link's `am start --display`, which answered without an error.
        assertNull(ClusterHostActivity.lastError.message);
        ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(navigatorMain, started.intent.getComponent());
        assertEquals(projection, ActivityOptions.fromBundle(started.options).getLaunchDisplayId());
        DisplayManager displays = app.getSystemService(DisplayManager.class);
        Display own = displays.getDisplay(projection);
        assertNotNull(own);
        assertEquals("byd_voice_cluster_map", own.getName());

        controller.pause().stop().destroy();
        waitFor(() -> displays.getDisplay(projection) == null);
        assertNull(displays.getDisplay(projection));
    }

    private static ActivityController<ClusterHostActivity> open(int displayId) {
        return Robolectric.buildActivity(ClusterHostActivity.class, new Intent(),
                ActivityOptions.makeBasic().setLaunchDisplayId(displayId).toBundle()).setup();
    }

    /** Runs the main looper while the background work goes on, for at most 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
