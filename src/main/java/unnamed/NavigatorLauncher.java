/*
 * Starts a navigator activity on a virtual display drawn into the given surface, using a
 * Shizuku-bound vehicle client stored on the host activity. run reuses the host's session while it
 * is still bound; otherwise it binds a new client and waits up to ten seconds for it. It then asks
 * the tester service for a display with the given width, height and density, and launches the
 * component there with an am start shell command. The host's session and projectionId are written
 * from this thread.
 */
package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.fennerex.offline.nav.ClusterHostActivity;
import com.fennerex.offline.vehicle.IVehicleTester;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rikka.shizuku.Shizuku;

// Создаём свой виртуальный экран и запускаем на нём навигатор
public final class NavigatorLauncher implements Runnable {
    /**
     * A null componentName means the navigator was not found; otherwise it is passed to am start
     * as the -n target.
     */
    public final String componentName;
    public final ClusterHostActivity host;
    /**
     * navigatorName is used only in the not-found message.
     */
    public final String navigatorName;
    public final SurfaceHolder holder;
    public final int width;
    public final int height;
    public final int density;

    public NavigatorLauncher(String str, ClusterHostActivity clusterHostActivity, String str2, SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        this.componentName = str;
        this.host = clusterHostActivity;
        this.navigatorName = str2;
        this.holder = surfaceHolder;
        this.width = i;
        this.height = i2;
        this.density = i3;
    }

    /**
     * Every outcome goes through host.reportError, success included, so the caller always gets
     * exactly one ClusterError unless the feature is disabled.
     */
    @Override // java.lang.Runnable
    public final void run() {
        try {
            String str = this.componentName;
            ClusterHostActivity clusterHostActivity = this.host;
            String str2 = this.navigatorName;
            SurfaceHolder surfaceHolder = this.holder;
            int i2 = this.width;
            int i3 = this.height;
            int i4 = this.density;
            if (str == null) {
                clusterHostActivity.reportError(new ClusterError(Strings.concatThree("навигатор ", str2, " не найден"), 0, false));
                return;
            }
            // Берём уже подключённый клиент, если он ещё привязан
            ShizukuVehicleClient cv = clusterHostActivity.session;
            // An unbound session is dropped locally but is not cleared on the host; the host
            // session is replaced only when a new bind succeeds.
            if (cv != null && !cv.isBound()) {
                cv = null;
            }
            /* Если не подключён или не существует, то подключимся */
            if (cv == null) {
                cv = new ShizukuVehicleClient(clusterHostActivity, "cluster_display");
                /* Уточняем, доступен ли Shizuku */
                boolean z = false;
                try {
                    z = Shizuku.pingBinder();
                } catch (Throwable unused) {
                }

                // Binding is tried only when the binder ping succeeds and isShizukuReady returns
                // true; if either fails, cv stays null and the "component did not connect" error
                // is reported.
                if (z && ShizukuVehicleClient.isShizukuReady()) {
                    CountDownLatch countDownLatch = new CountDownLatch(1);

                    /* Биндимся и ждём ответа не дольше 10 секунд */
                    ReadyFlag readyFlag = new ReadyFlag();
                    cv.bindService(new BinderCallback(readyFlag, countDownLatch, 1));
                    // await returns when the latch is counted down or after ten seconds, whichever
                    // comes first, so readyFlag decides success rather than the wait itself.
                    countDownLatch.await(10L, TimeUnit.SECONDS);
                    /* Если всё прошло успешно, то обновляем сессию */
                    if (readyFlag.ready) {
                        clusterHostActivity.session = cv;
                    } else {
                        // A bind that fails is unbound and discarded, so the host session keeps
                        // its previous value.
                        cv.unbindService();
                        cv = null;
                    }
                } else {
                    cv = null;
                }
            }
            if (cv == null) {
                clusterHostActivity.reportError(new ClusterError("служебный компонент не подключился", 0, false));
            } else if (!ClusterHostActivity.disabled) {
                Surface surface = surfaceHolder.getSurface();
                /* Просим систему создать экран */
                Object result;
                try {
                    IVehicleTester tester = cv.service;
                    if (tester != null) {
                        result = tester.createVirtualDisplay("byd_voice_cluster_map", surface, i2, i3, i4);
                    } else {
                        result = null;
                    }
                } catch (Throwable th) {
                    result = new Failure(th);
                }

                /* id созданного экрана, при ошибке -1000 */
                Integer num = (Integer) (result instanceof Failure ? null : result);
                int id;
                if (num != null) {
                    id = num;
                } else {
                    id = -1000;
                }
                // Any id of zero or less, including -1000, is reported with its code in the
                // message and display id 0.
                if (id <= 0) {
                    clusterHostActivity.reportError(new ClusterError(Strings.formatWithCode(id, "система не дала создать свой экран (", ")"), 0, true));
                } else {
                    // projectionId is stored before the launch, so the host knows the display id
                    // even if the navigator then fails to start.
                    clusterHostActivity.projectionId = id;
                    clusterHostActivity.log(Strings.startBuilder("свой экран ", id, i2, " ", "x").append(i3).append("@").append(i4).append(", запуск ").append(str).toString());
                    /* Запускаем навигатор на полученном экране */
                    String str3 = cv.runShellCommand("am start --display " + id + " -n " + str);
                    /* Проверяем вывод команды на ошибки */
                    if (!CharSequenceUtils.containsText(str3, "Error", true) && !CharSequenceUtils.containsText(str3, "Exception", true)) {
                        clusterHostActivity.reportError(new ClusterError(null, id, false));
                    } else {
                        clusterHostActivity.reportError(new ClusterError("навигатор не запустился на своём экране: ".concat(CharSequenceUtils.truncate(120, CharSequenceUtils.normalize(str3).toString())), id, true));
                    }
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Пробрасывает проверяемые исключения без обёртки
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
