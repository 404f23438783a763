package com.fennerex.offline.adb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.fennerex.offline.R;

import unnamed.AdbPermissions;
import unnamed.CheckedChangeHandler;
import unnamed.Checks;
import unnamed.DeviceActionTask;
import unnamed.FontScaleActivity;
import unnamed.LicenseManager;
import unnamed.ResourceReader;
import unnamed.StringUtils;

/**
 * Экран «Доступ после перезагрузки»: переключатель восстановления ADB и специальных
 * возможностей после перезагрузки, состояние порта ADB и права на системные настройки.
 */
public final class AdbRestoreActivity extends FontScaleActivity {
    public static final int DEFAULT_FLAG = 0;

    public LayoutInflater inflater;
    public LinearLayout body;
    public SwitchCompat restoreSwitch;
    /** Set while restore or grant work runs, so a second one is not started. */
    public boolean restoreRunning;
    public TextView messageView;
    public TextView permissionValue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LicenseManager.isLicensed(this)) {
            Toast.makeText(this, LicenseManager.getLicenseStatus(this), 1).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_drive);
        ((TextView) findViewById(R.id.titleText)).setText("Доступ после перезагрузки");
        findViewById(R.id.titleBack).setOnClickListener(v -> finish());
        this.body = (LinearLayout) findViewById(R.id.driveBody);
        this.inflater = LayoutInflater.from(this);

        this.body.addView(makeSection("Восстановление"));
        LinearLayout switchCard = makeCard();
        SwitchCompat restoreSwitch = new SwitchCompat(this);
        restoreSwitch.setText("Возвращать доступ после перезагрузки");
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        restoreSwitch.setPadding(pad, pad, pad, pad);
        // The state is set before the listener, so opening the screen starts no dialog.
        restoreSwitch.setChecked(!AdbPermissions.needsReauthorization() && isRestoreEnabled());
        restoreSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(0, this));
        this.restoreSwitch = restoreSwitch;
        switchCard.addView(restoreSwitch);
        this.body.addView(switchCard);

        this.body.addView(makeSection("Состояние"));
        LinearLayout statusCard = makeCard();
        statusCard.addView(makeStatusRow("Порт ADB 5555", R.id.stAdb, R.id.stAdbIcon));
        View permissionRow = this.inflater.inflate(R.layout.drive_row, statusCard, false);
        ((TextView) permissionRow.findViewById(R.id.driveLabel)).setText("Право менять системные настройки");
        this.permissionValue = (TextView) permissionRow.findViewById(R.id.driveValue);
        statusCard.addView(permissionRow);
        this.body.addView(statusCard);

        this.messageView = (TextView) this.inflater.inflate(R.layout.help_hint, this.body, false);
        this.messageView.setVisibility(View.GONE);
        this.body.addView(this.messageView);

        this.body.addView(makeHint("После перезагрузки приложение само включает службу специальных возможностей и беспроводную отладку Android, чтобы снова открыть порт ADB. Для этого ему нужно право менять системные настройки; оно выдаётся один раз, пока ADB работает. Открытый порт ADB в сети Wi-Fi даёт доступ к мультимедиа без пароля любому в этой же сети: включайте только в доверенной сети."));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.body != null) {
            refreshStatus();
        }
    }

    public final boolean isRestoreEnabled() {
        return getApplicationContext().getSharedPreferences("adb_restore", 0).getBoolean("enabled", false);
    }

    /** Shows one result or progress line under the status card; must run on the main thread. */
    public final void showMessage(String text) {
        TextView view = this.messageView;
        if (view == null) {
            Checks.throwUninitialized("messageView");
            throw null;
        }
        view.setText(text);
        view.setVisibility(StringUtils.isBlank(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Updates the permission row at once and checks the ADB port off the main thread; the port
     * row is filled when the check ends.
     */
    public final void refreshStatus() {
        boolean granted = checkSelfPermission("android.permission.WRITE_SECURE_SETTINGS") == 0;
        if (this.permissionValue != null) {
            this.permissionValue.setText(granted ? "выдано" : "нет");
        }
        TextView adbValue = (TextView) findViewById(R.id.stAdb);
        if (adbValue != null) {
            adbValue.setText("проверка…");
        }
        new Thread(() -> {
            boolean open;
            try {
                open = ResourceReader.isAvailable(getApplicationContext());
            } catch (Throwable e) {
                open = false;
            }
            runOnUiThread(new DeviceActionTask(open, this, 0));
        }).start();
    }

    /** Fills a status row: its value text and an ok or warning icon. */
    public final void setStatusRow(int valueId, int iconId, boolean ok, String text) {
        TextView value = (TextView) findViewById(valueId);
        if (value != null) {
            value.setText(text);
        }
        ImageView icon = (ImageView) findViewById(iconId);
        if (icon != null) {
            icon.setImageResource(ok ? R.drawable.ic_byd_ok : R.drawable.ic_byd_warn);
        }
    }

    private View makeStatusRow(String label, int valueId, int iconId) {
        LinearLayout row = (LinearLayout) this.inflater.inflate(R.layout.drive_row, this.body, false);
        ((TextView) row.findViewById(R.id.driveLabel)).setText(label);
        row.findViewById(R.id.driveValue).setId(valueId);
        ImageView icon = new ImageView(this);
        icon.setId(iconId);
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMarginEnd(Math.round(12 * getResources().getDisplayMetrics().density));
        icon.setImageResource(R.drawable.ic_byd_warn);
        row.addView(icon, 0, params);
        return row;
    }

    private LinearLayout makeCard() {
        return (LinearLayout) this.inflater.inflate(R.layout.help_card, this.body, false);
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
