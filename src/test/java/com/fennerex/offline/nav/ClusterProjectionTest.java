package com.fennerex.offline.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityOptions;
import android.app.Application;
import android.app.Dialog;
import android.hardware.display.DisplayManager;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.SellerSigned;
import com.fennerex.offline.help.UserScreensTest;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import unnamed.AdbPermissions;
import unnamed.AlertDialogBuilder;
import unnamed.AreaRect;
import unnamed.ClusterProjection;
import unnamed.OverlayToast;

/** The navigator projected on the cluster from the navigation settings' row, and the map area set there (a class of its own: the projection leaves static state behind). */
@RunWith(RobolectricTestRunner.class)
public class ClusterProjectionTest {
    /**
     * "Вывести навигатор на приборку" in the cluster section of the navigation settings opens the cluster window
     * on the cluster display; the navigator follows on the window's own display.
     */
    @Test
    public void projectionRowOpensClusterWindowOnClusterDisplay() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        SellerSigned.install(null);
        Application app = RuntimeEnvironment.getApplication();
        ClusterHostTest.installNavigator(app);
        int cluster = ShadowDisplayManager.addDisplay("w1280dp-h480dp");
        shadowOf(app.getSystemService(DisplayManager.class).getDisplay(cluster)).setName("cluster_1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.navSettingsButton).performClick());
        NavSettingsActivity settings = Robolectric.buildActivity(NavSettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Вывести навигатор на приборку", ((TextView) settings.findViewById(R.id.projectionTitle)).getText().toString());
        shadowOf(app).clearNextStartedActivities();
        assertTrue(settings.findViewById(R.id.projectionRow).performClick());
        waitFor(() -> shadowOf(app).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult window = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(ClusterHostActivity.class.getName(), window.intent.getComponent().getClassName());
        assertEquals(cluster, ActivityOptions.fromBundle(window.options).getLaunchDisplayId());
        ClusterHostActivity host = Robolectric.buildActivity(ClusterHostActivity.class, window.intent, window.options).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        host.surfaceChanged(((SurfaceView) root.getChildAt(1)).getHolder(), 0, 800, 400);
        waitFor(() -> OverlayToast.overlayView != null);
        assertNotNull(UserScreensTest.find(OverlayToast.overlayView, "Навигатор выведен на приборку со сдвигом (дисплей " + cluster + ")."));
        assertEquals(host.projectionId, ActivityOptions.fromBundle(shadowOf(app).getNextStartedActivityForResult().options).getLaunchDisplayId());
    }

    /** "Свои отступы…" of the area row stores the four edges typed into its dialog. */
    @Test
    public void customMapAreaIsStoredFromTheAreaRow() {
        SellerSigned.install(null);
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.navSettingsButton).performClick());
        NavSettingsActivity settings = Robolectric.buildActivity(NavSettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(settings.findViewById(R.id.projectionAreaRow).performClick());
        assertTrue(UserScreensTest.row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Свои отступы…").performClick());
        Dialog edges = ShadowDialog.getLatestDialog();
        List fields = AlertDialogBuilder.collectEditTexts(edges.getWindow().getDecorView());
        String[] typed = {"100", "50", "200", "0"};
        for (int i = 0; i < typed.length; i++) ((EditText) fields.get(i)).setText(typed[i]);
        assertTrue(edges.findViewById(R.id.dialogPositive).performClick());
        AreaRect area = ClusterProjection.loadProjectionArea(app, AdbPermissions.current());
        assertEquals(Arrays.asList(100, 50, 200, 0), Arrays.asList(area.left, area.top, area.right, area.bottom));
    }

    @After
    public void unsign() {
        SellerSigned.reset();
        ClusterHostActivity.lastError = null;
    }

    /** Runs the main looper while the background work goes on, for at most 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
