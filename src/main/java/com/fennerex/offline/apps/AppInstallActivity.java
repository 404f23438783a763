package com.fennerex.offline.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennerex.offline.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppInfo;
import unnamed.AppInstallTask;
import unnamed.DialogBuilder;
import unnamed.FontScaleActivity;
import unnamed.GuardTask;
import unnamed.KnownApps;
import unnamed.LicenseManager;
import unnamed.RowClickListener;
import unnamed.SafeLazy;
import unnamed.ShizukuVehicleClient;
import unnamed.StringUtils;
import unnamed.Supplier;
import unnamed.TaskRunner;
import unnamed.WordTableLoader;

/**
 * Экран полезных приложений: что стоит в машине, установка файлом через связь с машиной, иначе
 * страница приложения (AppGallery, GitHub).
 */
public final class AppInstallActivity extends FontScaleActivity {
    public static final int DEFAULT_FLAG = 0;

    public LayoutInflater inflater;
    public LinearLayout body;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The car connection used for installing; created on first use. */
    public final SafeLazy lazyService = new SafeLazy(() -> new ShizukuVehicleClient(this, "vehicle_tester"));
    /** Set while an install runs; AppInstallTask clears it on every path. */
    public volatile boolean installing;
    /** False once the screen is destroyed; late results are dropped. */
    public volatile boolean active;
    /** Line about the install route, found off the main thread; empty until known. */
    public String hintText = "";
    /** Last progress or result line, and the view that shows it. */
    public String statusText = "";
    public TextView statusView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LicenseManager.isLicensed(this)) {
            Toast.makeText(this, LicenseManager.getLicenseStatus(this), 1).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_drive);
        ((TextView) findViewById(R.id.titleText)).setText("Приложения");
        findViewById(R.id.titleBack).setOnClickListener(v -> finish());
        this.body = (LinearLayout) findViewById(R.id.driveBody);
        this.inflater = LayoutInflater.from(this);
        this.active = true;
        refreshList();
        checkInstallRoute();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // An app may have been installed or removed elsewhere meanwhile.
        if (this.body != null) {
            refreshList();
        }
    }

    @Override
    public final void onDestroy() {
        this.active = false;
        // Only a connection that was actually created is unbound.
        if (this.lazyService.isInitialized()) {
            try {
                ((ShizukuVehicleClient) this.lazyService.getValue()).unbindService();
            } catch (Throwable ignored) {
            }
        }
        super.onDestroy();
    }

    /** Finds off the main thread whether files can be installed, then shows it as the hint. */
    public final void checkInstallRoute() {
        new Thread(() -> {
            String hint;
            try {
                boolean canInstall = WordTableLoader.getRootShell((ShizukuVehicleClient) this.lazyService.getValue(), getApplicationContext()) != null;
                hint = canInstall
                        ? "Связь с машиной есть: приложения с файлом ставятся нажатием на строку."
                        : "Связи с машиной нет: нажатие откроет страницу приложения для установки вручную.";
            } catch (Throwable e) {
                hint = "Связь с машиной проверить не удалось.";
            }
            this.mainHandler.post(new TaskRunner(this, 1, hint));
        }).start();
    }

    /** Rebuilds the list: the apps with their state, the hint and the last status line. */
    public final void refreshList() {
        LinearLayout body = this.body;
        body.removeAllViews();
        Set<String> installed = installedPackages();

        body.addView(makeSection("Полезные приложения · " + KnownApps.countInstalled(installed)));
        body.addView(makeCard(KnownApps.NAVIGATION_APPS, installed));

        body.addView(makeSection("Магазин Huawei"));
        body.addView(makeCard(KnownApps.PREINSTALLED_APPS, installed));

        if (!StringUtils.isBlank(this.hintText)) {
            body.addView(makeHint(this.hintText));
        }
        this.statusView = (TextView) makeHint(this.statusText);
        this.statusView.setVisibility(StringUtils.isBlank(this.statusText) ? View.GONE : View.VISIBLE);
        body.addView(this.statusView);
    }

    /** Shows a progress or result line; may be called from any thread. */
    public final void setStatus(String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postOnMain(text);
            return;
        }
        this.statusText = text;
        // Only the status line changes, so frequent download progress does not rebuild the list.
        if (this.active && this.statusView != null) {
            this.statusView.setText(text);
            this.statusView.setVisibility(StringUtils.isBlank(text) ? View.GONE : View.VISIBLE);
        }
    }

    /** Same as setStatus, for the install thread: the line is shown on the main thread. */
    public final void postOnMain(String text) {
        this.mainHandler.post(() -> setStatus(text));
    }

    /** Starts an activity; a missing handler only gives a status line instead of a crash. */
    public final void startIntentSafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (Throwable e) {
            setStatus("Не удалось открыть: нет подходящего приложения.");
        }
    }

    /** Shown when AppGallery could not be installed from its file. */
    public final void showAppGalleryPrompt() {
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.title = "Huawei AppGallery";
        dialog.message = "Установить AppGallery файлом не получилось. Откройте сайт Huawei и скачайте магазин оттуда.";
        dialog.positiveText = "Открыть сайт";
        dialog.positiveAction = new GuardTask(this, 2, new Intent(Intent.ACTION_VIEW, Uri.parse("https://appgallery.huawei.com/")));
        dialog.negativeText = "Отмена";
        dialog.show();
    }

    /** Row tap: install from the file where there is one, else open the app's store page. */
    public final void onAppTap(AppInfo app) {
        if (app.apkFile == null) {
            startIntentSafely(new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=" + app.packageName)));
            return;
        }
        if (this.installing) {
            setStatus("Уже идёт установка - дождитесь её окончания.");
            return;
        }
        this.installing = true;
        setStatus(app.name + ": подготовка…");
        new Thread(new AppInstallTask(this, app, 0)).start();
    }

    public final Set<String> installedPackages() {
        Set<String> installed = new HashSet<>();
        PackageManager pm = getPackageManager();
        addInstalled(pm, KnownApps.NAVIGATION_APPS, installed);
        addInstalled(pm, KnownApps.PREINSTALLED_APPS, installed);
        return installed;
    }

    private static void addInstalled(PackageManager pm, List<AppInfo> apps, Set<String> into) {
        for (AppInfo app : apps) {
            try {
                pm.getPackageInfo(app.packageName, 0);
                into.add(app.packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
    }

    private LinearLayout makeCard(List<AppInfo> apps, Set<String> installed) {
        LinearLayout card = (LinearLayout) this.inflater.inflate(R.layout.help_card, this.body, false);
        for (AppInfo app : apps) {
            View row = this.inflater.inflate(R.layout.journal_row, card, false);
            ((TextView) row.findViewById(R.id.jTitle)).setText(app.name);
            ((TextView) row.findViewById(R.id.jSub)).setText(app.description);
            ((TextView) row.findViewById(R.id.jValue)).setText(installed.contains(app.packageName) ? "установлено" : "нет");
            Supplier onTap = () -> {
                onAppTap(app);
                return kotlin.Unit.INSTANCE;
            };
            row.setOnClickListener(new RowClickListener(12, onTap));
            card.addView(row);
        }
        return card;
    }

    private View makeSection(String text) {
        TextView section = (TextView) this.inflater.inflate(R.layout.help_section, this.body, false);
        section.setText(text);
        return section;
    }

    private View makeHint(String text) {
        TextView hint = (TextView) this.inflater.inflate(R.layout.help_hint, this.body, false);
        hint.setText(text);
        return hint;
    }
}
