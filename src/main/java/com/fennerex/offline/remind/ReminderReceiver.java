/*
 * Handles the timer alarm broadcast. It reads the stored timer length, clears the stored timer,
 * logs that it fired, and shows a beeping alert that names the duration when one was stored.
 */
package com.fennerex.offline.remind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppUtils;
import unnamed.LifecycleLog;
import unnamed.Strings;

public final class ReminderReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Context appContext = context.getApplicationContext();
    int minutes = appContext.getApplicationContext().getSharedPreferences("reminders", 0).getInt("timer_min", 0);
    // Both keys are removed only after the length has been read, so the message below can still
    // use it; a missing key reads as 0 and gives the generic message.
    appContext.getApplicationContext().getSharedPreferences("reminders", 0).edit().remove("timer_end").remove("timer_min").apply();
    LifecycleLog.appendLog(appContext, "Reminders: таймер " + minutes + " мин - сработал");

    if (minutes > 0) {
      String message = Strings.concat("Таймер на ", AppUtils.formatHoursMinutes(minutes), ": время вышло.");
      AppUtils.showAlertWithBeeps(appContext, "Таймер", message);
    } else {
      AppUtils.showAlertWithBeeps(appContext, "Таймер", "Время вышло.");
    }
  }
}
