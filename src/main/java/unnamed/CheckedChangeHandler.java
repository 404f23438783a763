/*
 * Reacts to a toggle according to kind, in one of three ways. For kind 0, an ADB-restore switch
 * asks for confirmation before enabling and undoes the setting when turned off. For kind 1, a rule
 * callback just receives the new state. For any other kind, a custom-command screen has its
 * command copied with the new state and shown again. The ADB branch rereads the enabled flag from
 * the adb_restore preferences and AdbPermissions.needsReauthorization() at each check, so the
 * values can differ between checks.
 */
package unnamed;

import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.fennerex.offline.adb.AdbRestoreActivity;
import com.fennerex.offline.custom.CustomCommandActivity;

/**
 * Handles checked-state changes for three kinds of targets; kind picks the branch, and target must
 * have the matching type or the cast throws ClassCastException.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
   public final int kind;
   public final Object target;

   public CheckedChangeHandler(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
      int i = this.kind;
      Object obj = this.target;
      switch(i) {
         case 0: {
            AdbRestoreActivity adbRestoreActivity = (AdbRestoreActivity)obj;
            boolean flag = false;
            // Turning on while reauthorization is needed or the stored flag is off enables nothing
            // here. It only opens the dialog, whose positive button runs DispatchTask2.
            if (z && (AdbPermissions.needsReauthorization() || !adbRestoreActivity.getApplicationContext().getSharedPreferences("adb_restore", 0).getBoolean("enabled", false))) {
               AlertDialogBuilder dialog = new AlertDialogBuilder(adbRestoreActivity);
               dialog.title = "Открыть доступ после перезагрузки?";
               dialog.message = "Приложение выдаст себе право менять системные настройки и будет включать беспроводную отладку Android после перезагрузки. Открытый порт ADB в сети Wi-Fi даёт доступ к мультимедиа без пароля любому в этой же сети. Включайте только в доверенной сети. Подробнее - на этом экране ниже.";
               DispatchTask2 onConfirm = new DispatchTask2(0, adbRestoreActivity);
               dialog.positiveText = "Включить";
               dialog.positiveAction = onConfirm;
               dialog.negativeText = "Отмена";
               dialog.show();
               SwitchCompat restoreSwitch = adbRestoreActivity.restoreSwitch;
               if (restoreSwitch == null) {
                  Checks.throwUninitialized("switch");
                  throw null;
               }

               // Revert to the stored state
               if (!AdbPermissions.needsReauthorization() && adbRestoreActivity.getApplicationContext().getSharedPreferences("adb_restore", 0).getBoolean("enabled", false)) {
                  flag = true;
               }

               // Given the outer condition, flag stays false unless the preference or
               // authorization changed in between, so the switch goes back off until the user
               // confirms.
               restoreSwitch.setChecked(flag);
            } else if (!z && !AdbPermissions.needsReauthorization() && adbRestoreActivity.getApplicationContext().getSharedPreferences("adb_restore", 0).getBoolean("enabled", false)) {
               // Only switching off a feature that is stored as enabled and still authorized does
               // anything here. It clears the flag first, then turns off wireless debugging when
               // it can.
               adbRestoreActivity.getApplicationContext().getSharedPreferences("adb_restore", 0).edit().putBoolean("enabled", false).apply();
               // Writing Settings.Global needs API 30 or later and a granted
               // WRITE_SECURE_SETTINGS, for which checkSelfPermission returns 0. Any failure from
               // the write is swallowed, so the message and refresh still run.
               if (Build.VERSION.SDK_INT >= 30 && adbRestoreActivity.checkSelfPermission("android.permission.WRITE_SECURE_SETTINGS") == 0) {
                  try {
                     Settings.Global.putInt(adbRestoreActivity.getContentResolver(), "adb_wifi_enabled", 0);
                  } catch (Throwable ignored) {
                  }
               }

               adbRestoreActivity.showMessage("Выключено. Беспроводная отладка возвращена в исходное состояние.");
               adbRestoreActivity.refreshStatus();
            }
            break;
         }
         case 1: {
            AutomationRuleCallback callback = (AutomationRuleCallback)obj;
            callback.invoke(z);
            break;
         }
         default: {
            // Any kind other than 0 or 1 lands here, so the target must be a
            // CustomCommandActivity.
            CustomCommandActivity customCommandActivity = (CustomCommandActivity)obj;
            CustomCommand current = customCommandActivity.cmd;
            if (current == null) {
               Checks.throwUninitialized("cmd");
               throw null;
            }

            // The current command and the checked state go into CustomCommand.copy$default, and
            // the result replaces cmd before it is shown.
            customCommandActivity.cmd = CustomCommand.copy$default(current, null, null, z, 7);
            Checks.showCommand(customCommandActivity, customCommandActivity.cmd);
         }
      }

   }
}
