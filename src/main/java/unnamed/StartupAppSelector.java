package unnamed;

import kotlin.Unit;
import android.widget.Toast;

import com.fennerex.offline.MainActivity;

import java.util.List;

public final class StartupAppSelector implements Invokable {
    public final List apps;
    public final MainActivity activity;
    public final boolean enableOnSelect;

    public StartupAppSelector(List list, MainActivity mainActivity, boolean z) {
        this.apps = list;
        this.activity = mainActivity;
        this.enableOnSelect = z;
    }

    /**
     * The argument is an index into apps. The package name must be non-null, or getClass throws
     * before anything is saved.
     */
    public Object invoke(Object obj) {
        int i = ((Integer) obj).intValue();
        int i2 = MainActivity.DEFAULT_PAGE;
        List list = this.apps;
        AppEntry appEntry = (AppEntry) list.get(i);
        String str = (String) appEntry.packageName;
        String str2 = (String) appEntry.label;
        str.getClass();
        MainActivity mainActivity = this.activity;
        mainActivity.getSharedPreferences("startup_app", 0).edit().putString("package", str).apply();
        // Selection can switch autostart on but never off; without the flag the existing "on"
        // value is kept.
        if (this.enableOnSelect) {
            mainActivity.getSharedPreferences("startup_app", 0).edit().putBoolean("on", true).apply();
        }
        Toast.makeText(mainActivity, "При включении машины → " + str2, 0).show();
        mainActivity.refreshSwitches();
        return Unit.INSTANCE;
    }
}
