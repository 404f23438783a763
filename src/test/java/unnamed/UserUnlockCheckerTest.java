package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.UserManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserUnlockCheckerTest {
    @Test
    public void followsTheUserManager() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(UserUnlockChecker.isUserUnlocked2(context));
        Shadows.shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(false);
        assertFalse(UserUnlockChecker.isUserUnlocked2(context));
    }
}
