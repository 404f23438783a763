package com.fennerex.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app starts through FenneRexApp, MainActivity opens, and each visible menu row shows its page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    private static final int[][] MENU_PAGES = {
        {R.id.menuVoice, R.id.pageVoice}, {R.id.menuScenes, R.id.pageScenes}, {R.id.menuApps, R.id.pageApps},
        {R.id.menuBattery, R.id.pageBattery}, {R.id.menuStats, R.id.pageStats}, {R.id.menuNav, R.id.pageNav},
        {R.id.menuLanguage, R.id.pageLanguage}, {R.id.menuSettings, R.id.pageSettings}, {R.id.menuDev, R.id.pageDev}};

    @Test
    public void startsAndEachMenuRowShowsItsPage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FenneRexApp);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        int shown = 0;
        for (int[] pair : MENU_PAGES) {
            View row = activity.findViewById(pair[0]);
            if (row == null || row.getVisibility() != View.VISIBLE) continue;
            assertTrue(row.performClick());
            ShadowLooper.idleMainLooper();
            for (int[] other : MENU_PAGES) {
                View page = activity.findViewById(other[1]);
                if (page != null) {
                    assertEquals(other == pair ? View.VISIBLE : View.GONE, page.getVisibility());
                }
            }
            shown++;
        }
        // Every row but the developer one, which MainActivity hides.
        assertEquals(8, shown);
    }
}
