/*
 * Runs one install job for an app, with the mode choosing the step. Mode 0 connects to the car
 * through the lazily created vehicle client and gets a root shell from it. It then downloads the
 * APK with progress and choice listeners, installs it, and posts each stage as a status line
 * through the activity. When that job fails with an InstallException, it posts a mode-1 task to
 * the activity's main handler. That task offers a manual route instead: the AppGallery prompt or a
 * QR dialog with the app's page.
 */
package unnamed;

import android.content.Context;

import com.fennerex.offline.R;
import com.fennerex.offline.apps.AppInstallActivity;

import java.io.File;

public final class AppInstallTask implements Runnable {
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                final AppInstallActivity appInstallActivity = this.activity;
                final AppInfo appInfo = this.app;
                try {
                    appInstallActivity.postOnMain(appInfo.name + ": связь с машиной…");
                    ShizukuVehicleClient shizukuVehicleClient = (ShizukuVehicleClient) appInstallActivity.lazyService.getValue();
                    Context applicationContext = appInstallActivity.getApplicationContext();
                    applicationContext.getClass();
                    Invokable rootShell = WordTableLoader.getRootShell(shizukuVehicleClient, applicationContext);
                    // Without a shell nothing can install the file, so this throws the expected
                    // error, which the catch below turns into the manual fallback.
                    if (rootShell == null) {
                        throw new InstallException("Нет связи с машиной - установить нечем. «Голос» → «Настроить автоматически».");
                    }
                    appInstallActivity.postOnMain(appInfo.name + ": загрузка…");
                    File apk = AppInstaller.downloadApk(appInstallActivity.getApplicationContext(), appInfo, new InstallListener(appInstallActivity, 0), new EnumPickerListener(appInstallActivity, 0, appInfo));
                    appInstallActivity.postOnMain(appInfo.name + ": файл проверен, установка…");
                    Context applicationContext2 = appInstallActivity.getApplicationContext();
                    applicationContext2.getClass();
                    // The text returned by the installer is placed between the app name and the
                    // closing word of the success message.
                    String installApk = AppInstaller.installApk(applicationContext2, appInfo, apk, rootShell);
                    appInstallActivity.postOnMain(appInfo.name + " " + installApk + " установлено.");
                    return;
                } catch (InstallException e) {
                    appInstallActivity.postOnMain(appInfo.name + ": " + e.getMessage());
                    // Only expected install failures get the manual-install fallback, and it is
                    // posted to the main handler rather than run here.
                    appInstallActivity.mainHandler.post(new AppInstallTask(appInstallActivity, appInfo, 1));
                    return;
                } catch (Exception e2) {
                    // Unexpected failures report only the exception's simple class name and offer
                    // no fallback.
                    appInstallActivity.postOnMain(appInfo.name + ": установка не удалась (" + e2.getClass().getSimpleName() + ").");
                    return;
                } finally {
                    // This runs on every exit from mode 0, success or failure, so the activity's
                    // installing flag is always cleared.
                    appInstallActivity.installing = false;
                }
            default:
                AppInstallActivity appInstallActivity2 = this.activity;
                AppInfo appInfo2 = this.app;
                // The dialog is skipped when the activity is no longer active.
                if (appInstallActivity2.active) {
                    if (Checks.areEqual(appInfo2.packageName, "com.huawei.appmarket")) {
                        appInstallActivity2.showAppGalleryPrompt();
                        return;
                    } else {
                        ShopQrDialogs.showQrDialog(appInstallActivity2, Checks.areEqual(appInfo2.packageName, "moe.shizuku.privileged.api") ? new LinkItem(appInfo2.name, (appInfo2.url != null ? appInfo2.url : ""), R.drawable.qr_shizuku, appInfo2.url != null ? StringUtils.removePrefix(appInfo2.url, "https://") : "") : new LinkItem(appInfo2.name, (appInfo2.url != null ? appInfo2.url : ""), R.drawable.qr_appmanager, appInfo2.url != null ? StringUtils.removePrefix(appInfo2.url, "https://") : ""), "Официальная страница на GitHub: откройте на телефоне или поставьте с компьютера.");
                        return;
                    }
                }
                return;
        }
    }

    public AppInstallTask(AppInstallActivity appInstallActivity, AppInfo appInfo, int i) {
        this.mode = i;
        this.activity = appInstallActivity;
        this.app = appInfo;
    }

    public final int mode;
    public final AppInstallActivity activity;
    public final AppInfo app;
}
