/*
 * Periodic watchdog that restarts the floating microphone service if it is not running. Missing
 * overlay permission, the service's running flag, or LicenseManager.isLicensed returning true each
 * end the run as success, so the periodic schedule simply continues.
 */
package com.fennerex.offline.service;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.LicenseManager;
import unnamed.LifecycleLog;

public final class EnsureVoiceServiceWorker extends Worker {
   public EnsureVoiceServiceWorker(Context context, WorkerParameters params) {
      super(context, params);
   }

   @Override
   public ListenableWorker.Result doWork() {
      Context context = this.getApplicationContext();
      if (!Settings.canDrawOverlays(context)) {
         return ListenableWorker.Result.success();
      } else if (FloatingMicService.isRunning) {
         return ListenableWorker.Result.success();
      } else if (LicenseManager.isLicensed(context)) {
         return ListenableWorker.Result.success();
      } else {
         LifecycleLog.appendLog(context, "EnsureVoiceServiceWorker: голосовой сервис не запущен - запускаем");

         try {
            context.startForegroundService(new Intent(context, FloatingMicService.class));
            return ListenableWorker.Result.success();
         } catch (Exception e) {
            // A failed start returns retry, so WorkManager reschedules this run with backoff
            // instead of waiting for the next period.
            return ListenableWorker.Result.retry();
         }
      }
   }
}
