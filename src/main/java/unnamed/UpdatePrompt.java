/*
 * Drives the two steps of installing an update from an update screen. Kind 0 shows a confirmation
 * dialog with the manifest's formatted build time and size, and its positive button carries a kind
 * 1 prompt for the same manifest. Any other kind starts the install on a new thread named
 * update-install. Both steps do nothing while the activity's checkInProgress flag is set, and both
 * return VoidResult.INSTANCE.
 */
package unnamed;

import com.fennerex.offline.update.UpdateActivity;

public final class UpdatePrompt implements Supplier {
    public final int kind;
    public final UpdateActivity activity;
    public final UpdateManifest update;

    public UpdatePrompt(UpdateActivity updateActivity, UpdateManifest updateManifest, int i) {
        this.kind = i;
        this.activity = updateActivity;
        this.update = updateManifest;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        int i = this.kind;
        UpdateManifest updateManifest = this.update;
        UpdateActivity updateActivity = this.activity;
        switch (i) {
            case 0:
                if (!updateActivity.checkInProgress) {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(updateActivity);
                    alertDialogBuilder.title = "Установить обновление?";
                    alertDialogBuilder.message = IntHash.concat("Версия ", UpdateUtils.formatBuildTime(updateManifest.versionCode), ", ", UpdateUtils.formatMegabytes(updateManifest.size), ". Машина должна стоять. Во время установки приложение закроется и запустится снова; голосовое управление вернётся само через несколько секунд.");
                    alertDialogBuilder.positiveText = "Установить";
                    alertDialogBuilder.positiveAction = new UpdatePrompt(updateActivity, updateManifest, 1);
                    alertDialogBuilder.negativeText = "Отмена";
                    alertDialogBuilder.build();
                }
                return VoidResult.INSTANCE;
            default:
                if (!updateActivity.checkInProgress) {
                    // Setting the flag before the thread starts keeps a second confirmation or tap
                    // from starting another install. destroyed is reset for the new run.
                    updateActivity.checkInProgress = true;
                    updateActivity.destroyed = false;
                    new Thread(new DispatchRunnable4(updateActivity, 9, updateManifest), "update-install").start();
                }
                return VoidResult.INSTANCE;
        }
    }
}
