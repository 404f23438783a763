/*
 * A single Runnable that carries thirty different small jobs and picks one by the integer id given
 * at construction. The two untyped slots, first and second, hold that job's arguments, and each
 * branch of run() casts them to the types it expects. Many branches do slow work on the calling
 * thread, such as database reads, shell commands, reflective car calls or dialing, and then post a
 * follow-up runnable to the UI thread or a handler. Case 28 posts a new TaskRunner with id 29,
 * which the default branch handles. Cases 24, 25 and 27 delegate to private methods. A mismatch
 * between the id and the objects stored makes the casts throw ClassCastException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.session.MediaSessionManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.fennerex.offline.MainActivity;
import com.fennerex.offline.R;
import com.fennerex.offline.apps.AppInstallActivity;
import com.fennerex.offline.battery.BatteryActivity;
import com.fennerex.offline.battery.CellsActivity;
import com.fennerex.offline.diag.DiagnosticsActivity;
import com.fennerex.offline.diag.EcuDiagActivity;
import com.fennerex.offline.drive.DriveActivity;
import com.fennerex.offline.journal.JournalActivity;
import com.fennerex.offline.nav.NavSettingsActivity;
import com.fennerex.offline.phone.QuickDialActivity;
import com.fennerex.offline.service.FloatingMicService;
import com.fennerex.offline.vehicle.IVehicleTester;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch of run(). Ids 0 to 28 have their own cases, and every other value,
     * including 29, falls to the default branch.
     */
    public final int id;
    /**
     * The meaning and runtime type of this slot depend entirely on id. For example, it is a
     * MainActivity for ids 24 and 25 and a FileRecord for id 23.
     */
    public final Object first;
    public final Object second;
    /**
     * The argument order is first, id, second. For example, new TaskRunner(activity, 29,
     * callResult) stores the activity in first and the call result in second.
     */
    public TaskRunner(Object obj, int i, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Fixes id to 5 so that run() renders the widget from this config and holder. The context
     * argument is not stored.
     */
    public TaskRunner(Context context, WidgetConfig config, BitmapHolder holder) {
        this.id = 5;
        this.first = config;
        this.second = holder;
    }

    /**
     * Collects every place settings can be imported from and shows them as one pick list. The list
     * holds the records passed in second, extra settings files found on disk, the last backup copy
     * and, if available, a system file picker entry. The user's choice is handed to DispatchLambda
     * together with the entries, the original record list and the activity.
     */
    private final void importSettings() {
        MainActivity activity = (MainActivity) this.first;
        List<FileRecord> list = (List) this.second;
        int i = MainActivity.DEFAULT_PAGE;
        // A finishing or destroyed activity gets no dialog at all, so the method returns before
        // doing any file listing.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Set set = SettingsFiles.systemDocumentsUiPackages;
        File file = activity.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable. In that case no
        // backup path exists and the last-copy entry is never offered.
        File file2 = file != null ? new File(file, "settings_backup.json") : null;
        // Record names are kept in list order, so position i here matches list.get(i). The
        // LoadingException entries below rely on that mapping.
        ArrayList names = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list));
        Iterator it;
        for (it = (list).iterator(); it.hasNext(); ) {
            FileRecord fileRecord = (FileRecord) it.next();
            names.add(fileRecord.name);
        }
        Iterable<File> settingsFiles = SettingsFiles.listSettingsFiles(SettingsFiles.getSettingsDir(activity));
        boolean isDocumentsUiAvailable = SettingsFiles.isDocumentsUiAvailable(activity, "android.intent.action.OPEN_DOCUMENT");
        ArrayList arrayList = new ArrayList();
        List<String> list2 = names;
        int i2 = 0;
        for (String str : list2) {
            int i3 = i2 + 1;
            // The counter only turns negative after more than Integer.MAX_VALUE names have been
            // counted. The overflow guard therefore never fires for realistic lists.
            if (i2 < 0) {
                IndexChecks.throwIndexOverflow();
                throw null;
            }
            // Each known record becomes an entry holding its index and name. For two records
            // "a.json" and "b.json", the entries are (0, "a.json") and (1, "b.json").
            arrayList.add(new LoadingException(i2, str));
            i2 = i3;
        }
        // A set of the known names lets the disk scan below skip files already offered through a
        // record, so the same file is not listed twice.
        Set knownNames = IterableExtensions.toSet(list2);
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = settingsFiles.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            // Matching is by exact file name only. A disk file "a.json" is dropped when a record
            // named "a.json" exists, whatever directory the record came from.
            if (!knownNames.contains(((File) next).getName())) {
                arrayList2.add(next);
            }
        }
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            arrayList.add(new AppDirectoryException((File) it3.next()));
        }
        // The backup entry is offered only when the file actually exists, not merely when the path
        // could be built.
        if (file2 != null && file2.exists()) {
            arrayList.add(new LastCopyException(file2));
        }
        // The picker entry always comes last. It is added only when some app handles
        // OPEN_DOCUMENT.
        if (isDocumentsUiAvailable) {
            arrayList.add(SelectFileLabel.SELECT_FILE);
        }
        // The entries are in this order: known records, unlisted disk files, backup copy, picker.
        // An empty list means none of the four sources produced anything, and the user is shown
        // instructions instead of a list.
        if (arrayList.isEmpty()) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
            alertDialogBuilder.title = "Файлов нет";
            alertDialogBuilder.message = "Сохранённых настроек не найдено. Файл BYD_Voice_settings_….json с флешки скопируйте файловым менеджером в «Загрузки» (Download) и откройте этот пункт снова.";
            alertDialogBuilder.setPositiveText("Понятно");
            alertDialogBuilder.negativeText = null;
            alertDialogBuilder.build();
            return;
        }
        AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(activity);
        alertDialogBuilder2.title = "Из какого файла";
        // Labels are built in the same order as the entries, so the position the user taps indexes
        // straight into arrayList. The cast requires every entry, SELECT_FILE included, to be a
        // BaseException subtype.
        ArrayList labels = new ArrayList(CollectionUtils2.collectionSizeOrDefault(arrayList));
        for (Object obj : arrayList) {
            labels.add(((BaseException) obj).label);
        }
        alertDialogBuilder2.setItems(labels, -1, new DispatchLambda(arrayList, list, activity));
        alertDialogBuilder2.build();
    }

    /**
     * Shows a support report from the DiagnosticsReport in second. A null report shows only a
     * failure message. Otherwise the text lists the problems found, then the files saved, then
     * fixed advice.
     */
    private final void showSupportReport() {
        MainActivity activity = (MainActivity) this.first;
        DiagnosticsReport dayDecorator = (DiagnosticsReport) this.second;
        int i = MainActivity.DEFAULT_PAGE;
        // Unlike importSettings, this only checks isFinishing and not isDestroyed before building
        // the dialog.
        if (activity.isFinishing()) {
            return;
        }
        String str;
        if (dayDecorator == null) {
            str = "Не удалось собрать отчёт.";
        } else {
            ArrayList arrayList = (ArrayList) dayDecorator.saved;
            List reportItemList = (List) dayDecorator.found;

            StringBuilder sb = new StringBuilder();
            // With an empty problem list, a fixed "no problems" line is shown. Otherwise each
            // problem goes on its own line, formatted by EntryFormatter, under a "found" heading.
            sb.append(reportItemList.isEmpty()
                    ? "Проблем не найдено."
                    : "Найдено:\n".concat(IterableExtensions.joinToString(reportItemList, "\n", null, new EntryFormatter(29), 30)));
            sb.append("\n\n");
            // The saved-files part follows the same pattern as the problem list, using
            // ValueFormatter, and the closing advice text is passed in after it. An empty saved
            // list yields a line saying the file could not be written.
            str = StringConcat.appendAndBuild(sb,
                    arrayList.isEmpty()
                    ? "Файл записать не удалось."
                    : "Сохранён:\n".concat(IterableExtensions.joinToString(arrayList, "\n", null, new ValueFormatter(0), 30)),
                    "\n\nСкопируйте файл на флешку или сфотографируйте это окно и отправьте продавцу. Номеров телефонов и личных данных в отчёте нет.");
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
        alertDialogBuilder.title = "Отчёт для поддержки";
        alertDialogBuilder.message = str;
        alertDialogBuilder.setPositiveText("Готово");
        alertDialogBuilder.negativeText = null;
        alertDialogBuilder.build();
    }

    /**
     * Requests the instrument-cluster navigation projection for the chosen ClusterMapMode through
     * the activity's vehicle client, then refreshes the screen through NavSettingsTask.
     */
    private final void runNavTest() {
        NavSettingsActivity tester = (NavSettingsActivity) this.first;
        ClusterMapMode mode = (ClusterMapMode) this.second;
        ShizukuVehicleClient client = tester.getTester();
        // Without a vehicle client the method reports the missing connection and returns, so
        // NavSettingsTask is not posted on this path.
        if (client == null) {
            tester.showStatus("Нет связи с машиной.");
            return;
        }
        // The projection request and its overlay toast run only inside this license-check branch.
        // The refresh below runs either way.
        if (!LicenseManager.isLicensed(tester)) {

            String message;
            try {
                // Any Throwable from the request is turned into an "Ошибка: " message, so the
                // overlay always gets some text to show instead of the task failing.
                message = ClusterProjection.INSTANCE.requestProjection(tester, client, mode);
            } catch (Throwable th) {
                message = StringConcat.concat("Ошибка: ", th.getMessage());
            }
            Handler handler = OverlayToast.mainHandler;
            OverlayToast.show(tester, "Навигатор на приборке", message, 9000L);
        }
        // Posted for every path that got past the client check, whether or not a projection was
        // attempted.
        tester.runOnUiThread(new NavSettingsTask(tester, 8));
    }

    @Override
    public final void run() {
        // Each case reads first and second with its own casts. The comments on each case say which
        // types they must be.
        switch (this.id) {
            case 0: {
                // Case 0 runs one queued runnable for a SerialExecutor.
                SerialExecutor executor = (SerialExecutor) this.first;
                Runnable runnable = (Runnable) this.second;
                try {
                    runnable.run();
                    return;
                } finally {
                    // The finally block makes the queue advance even when the task throws. The
                    // exception still propagates after scheduleNext returns.
                    executor.scheduleNext();
                }
            }
            case 1: {
                AppInstallActivity activity = (AppInstallActivity) this.first;
                String apk = (String) this.second;
                // When the install screen is not active, the new hint text is dropped rather than
                // stored for later.
                if (activity.active) {
                    activity.hintText = apk;
                    activity.refreshList();
                    return;
                }
                return;
            }
            case 2: {
                AutomationEngine engine = (AutomationEngine) this.first;
                AutomationRule rule = (AutomationRule) this.second;
                // Toast duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(engine.service, "Автоматизация «" + rule.name + "»", 0).show();
                return;
            }
            case 3: {
                AutomationEngine engine = (AutomationEngine) this.first;
                CommandEntry command = (CommandEntry) this.second;
                // Any failure from the command resolver is caught, and the task returns normally,
                // so one bad automation command does not stop the thread running it.
                try {
                    engine.commandResolver.invoke(command);
                    return;
                } catch (Throwable unused) {
                    Objects.toString(IterableExtensions.first(command.args));
                    return;
                }
            }
            case 4: {
                BatteryActivity activity = (BatteryActivity) this.first;
                BatteryData data = (BatteryData) this.second;
                // Once the activity is finishing, the battery data is discarded instead of being
                // drawn into a closing screen.
                if (activity.isFinishing()) {
                    return;
                }
                activity.showBattery(data);
                return;
            }
            case 5: {
                WidgetConfig config = (WidgetConfig) this.first;
                BitmapHolder holder = (BitmapHolder) this.second;
                Handler handler = WidgetController.mainHandler;
                // The holder's value must be a WidgetInputs. The third argument to render is
                // always null here.
                WidgetController.render(config, (WidgetInputs) holder.value, null);
                return;
            }
            case 6: {
                EditText editText = (EditText) this.first;
                InputMethodManager inputMethodManager = (InputMethodManager) this.second;
                editText.requestFocus();
                CharSequence text = editText.getText();
                // Places the cursor after the last character. Null or empty text puts it at 0, and
                // a 12-character text puts it at 12.
                editText.setSelection(text != null ? text.length() : 0);
                if (inputMethodManager != null) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT. With a null manager the field
                    // still gets focus and the cursor move, but no keyboard request is made.
                    inputMethodManager.showSoftInput(editText, 1);
                    return;
                }
                return;
            }
            case 7: {
                // Case 7 captures frames through the vehicle service on the calling thread and
                // then shows the result text in the given TextView on the UI thread.
                CellsActivity activity = (CellsActivity) this.first;
                TextView out = (TextView) this.second;
                String text2;
                try {
                    ShizukuVehicleClient shizukuVehicleClient = activity.bridge;
                    // Because this check sits inside the try, an unset bridge does not crash the
                    // task. The thrown error is caught below and shown as "ERROR: " plus its
                    // message.
                    if (shizukuVehicleClient == null) {
                        Checks.throwUninitialized("bridge");
                        throw null;
                    }
                    IVehicleTester iVehicleTester = shizukuVehicleClient.service;
                    if (iVehicleTester != null) {
                        // A null capture result is reported with the same text as a missing
                        // service, so the TextView always receives a non-null string.
                        text2 = iVehicleTester.captureGbFrames(60);
                        if (text2 == null) {
                            text2 = "ERROR: служебный компонент не подключён";
                        }
                    } else {
                        text2 = "ERROR: служебный компонент не подключён";
                    }
                } catch (Throwable th2) {
                    text2 = StringConcat.concat("ERROR: ", th2.getMessage());
                }
                activity.runOnUiThread(new BackgroundTask2(activity, out, text2, 2));
                return;
            }
            case 8:
                ((CommandDispatcher) this.first).executeCommand((CommandEntry) this.second);
                return;
            case 9: {
                CommandDispatcher dispatcher = (CommandDispatcher) this.first;
                VolumeChange change = (VolumeChange) this.second;
                // Case 9 applies a VolumeChange. It records the old level for undo first, then
                // tries the shell route and falls back to AudioManager.
                int stream = change.stream;
                int value = change.volume;
                ShizukuVehicleClient testerHost = dispatcher.vehicleTester;
                AudioManager audioManager = dispatcher.audioManager;
                Object streamVolume;
                try {
                    // Reading the current level may throw. The Failure wrapper lets the code below
                    // treat that as "no known level" instead of propagating the exception.
                    streamVolume = audioManager.getStreamVolume(stream);
                } catch (Throwable th3) {
                    streamVolume = new Failure(th3);
                }
                Integer current = (Integer) (streamVolume instanceof Failure ? null : streamVolume);
                // An undo entry is added only when the previous level was read. It stores that
                // previous level with the current wall-clock time, so undo restores what was there
                // before this change.
                if (current != null) {
                    dispatcher.undoHistory.add(new VolumeChange(stream, current.intValue(), System.currentTimeMillis()));
                }
                if (!AdbPermissions.isAdbDenied()) {
                    // Connecting happens before the bound check below, so a first call can bind
                    // the tester in time to send the command.
                    dispatcher.connectVehicle();
                }
                String str = "";
                // For stream 3 and value 10, the command is "cmd media_session volume --show
                // --stream 3 --set 10". If ADB is denied or the tester is not bound, str stays
                // empty and the fallback below always runs.
                if (!AdbPermissions.isAdbDenied() && testerHost.isBound()) {
                    str = testerHost.runShellCommand("cmd media_session volume --show --stream " + stream + " --set " + value);
                }
                // Fall back to AudioManager when the shell command did not confirm the change
                if (!TextSearch.contains(str, "volume is", false)) {
                    try {
                        // Flag 1 is AudioManager.FLAG_SHOW_UI. Any failure here is swallowed, so
                        // the volume may stay unchanged without any error being reported.
                        audioManager.setStreamVolume(stream, value, 1);
                    } catch (Throwable ignored) {
                    }
                }
                return;
            }
            case 10: {
                CommandDispatcher dispatcher = (CommandDispatcher) this.first;
                FloatingMicService floatingMicService = dispatcher.service;
                Contact contact = (Contact) this.second;
                // The ADB-backed command runner is passed to the dialer only when ADB use is
                // allowed. Otherwise dialNumber receives null.
                CommandRunner onDiagnosticsAdbCommand = AdbPermissions.isAdbDenied() ? null : new CommandRunner(4, dispatcher);

                CallResult dialCall;
                try {
                    // dialNumber declares IOException, which run() cannot throw. sneakyThrow
                    // rethrows it unchanged without wrapping it.
                    dialCall = LicenseManager.dialNumber(floatingMicService, contact.number, onDiagnosticsAdbCommand);
                } catch (java.io.IOException e) {
                    throw sneakyThrow(e);
                }
                String message = dialCall.label;
                VehicleWriteLog vehicleWriteLog = VehicleWriteLog.INSTANCE;
                // Every call attempt is logged with the contact's display name and the result
                // label, whatever the outcome.
                VehicleWriteLog.appendLog(floatingMicService, "звонок \"" + contact.getDisplayName() + "\" -> " + message);
                // Only the DIALER and FAILED results get an overlay. All other results are logged
                // and nothing else is shown.
                if (dialCall == CallResult.DIALER || dialCall == CallResult.FAILED) {
                    Handler handler = OverlayToast.mainHandler;
                    String displayName = contact.getDisplayName();
                    if (message.length() > 0) {
                        // Only the first character is upper-cased, using Locale.ROOT. For example,
                        // "набран" becomes "Набран", and an empty label is left as is.
                        message = String.valueOf(message.charAt(0)).toUpperCase(Locale.ROOT) + message.substring(1);
                    }
                    OverlayToast.show(floatingMicService, displayName, message, 8000L);
                    return;
                }
                return;
            }
            case 11: {
                // Hands the tracker's current state to each listener of the list.
                ConstraintTracker tracker = (ConstraintTracker) this.second;
                // getState() is called again for each listener instead of once, so listeners may
                // see different values if the state changes during the loop.
                for (Object listener : (List) this.first) {
                    ((androidx.work.impl.constraints.ConstraintListener) listener).onConstraintChanged(tracker.getState());
                }
                return;
            }
            case 12: {
                // The worker's own result future is private; through the public API, the delegate's
                // work is dropped once the worker has been stopped.
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.first;
                com.google.common.util.concurrent.ListenableFuture inner = (com.google.common.util.concurrent.ListenableFuture) this.second;
                if (worker.isStopped()) {
                    // cancel(true) allows the delegate's running work to be interrupted. A worker
                    // that has not stopped leaves the inner future untouched.
                    inner.cancel(true);
                }
                return;
            }
            case 13: {
                ChangeTracker tracker = (ChangeTracker) this.first;
                DiagnosticsActivity activity = (DiagnosticsActivity) this.second;
                int i = DiagnosticsActivity.OVERRIDE;
                // A null tracker means the scan produced nothing and yields a generic failure
                // message. In each call below, exactly one of the message and the outcome is
                // non-null.
                if (tracker == null) {
                    activity.onScanFinished("Сканирование не удалось.", null);
                    return;
                }
                // A missing previous result means the scan failed. The failure text is taken from
                // the values object, and no outcome is built.
                if (((ScanResult) tracker.previous) == null) {
                    activity.onScanFinished(((ScanResult2) tracker.values).message, null);
                    return;
                } else {
                    activity.onScanFinished(null, new ScanOutcome((ScanResult) tracker.previous, (List) tracker.changes, tracker.dirty));
                    return;
                }
            }
            case 14: {
                // Case 14 rebuilds the whole drive screen from a snapshot. It shows a hint first,
                // then one titled card per report section, or a second hint when there is no data.
                DriveActivity activity = (DriveActivity) this.first;
                DriveSnapshot drive = (DriveSnapshot) this.second;
                if (activity.isFinishing()) {
                    return;
                }
                HashMap<String, TextView> values = activity.values;
                ViewGroup body = activity.body;
                if (body == null) {
                    Checks.throwUninitialized("body");
                    throw null;
                }
                // Clearing the views and the label map together keeps case 15 from updating
                // TextViews that are no longer on screen.
                body.removeAllViews();
                values.clear();
                LinearLayout hintBody = activity.body;
                if (hintBody == null) {
                    Checks.throwUninitialized("body");
                    throw null;
                }
                hintBody.addView(activity.createHintView("Значения читаются напрямую с шины машины и на заведённой машине ещё не сверялись (единицы и поправки могут отличаться) - показ «как есть». Давление хладагента кондиционера BYD через мультимедиа не отдаёт."));
                // A null snapshot and a snapshot with no sections both lead to the "no engine
                // data" hint in the else branch.
                if (drive != null && !CarStatusReport.buildSections(drive).isEmpty()) {
                    ArrayList sections = CarStatusReport.buildSections(drive);
                    int size = sections.size();
                    int index = 0;
                    while (index < size) {
                        Object obj = sections.get(index);
                        index++;
                        ReportSection section = (ReportSection) obj;

                        LinearLayout body2 = activity.body;
                        if (body2 == null) {
                            Checks.throwUninitialized("body");
                            throw null;
                        }

                        String title = section.title;
                        LayoutInflater inflater = activity.inflater;
                        if (inflater == null) {
                            Checks.throwUninitialized("inflater");
                            throw null;
                        }

                        // Inflating with attachToRoot set to false takes layout parameters from
                        // the body but leaves adding the view to the explicit addView call that
                        // follows.
                        View sectionView = inflater.inflate(R.layout.help_section, (ViewGroup) body2, false);

                        ((TextView) sectionView).setText(title);
                        body2.addView(sectionView);

                        LayoutInflater inflater2 = activity.inflater;
                        if (inflater2 == null) {
                            Checks.throwUninitialized("inflater");
                            throw null;
                        }
                        LinearLayout cardParent = activity.body;
                        if (cardParent == null) {
                            Checks.throwUninitialized("body");
                            throw null;
                        }

                        // A fresh card is made for each section. Its rows are added below, and the
                        // card itself joins the body only after all rows are in.
                        View inflate = inflater2.inflate(R.layout.help_card, (ViewGroup) cardParent, false);

                        ViewGroup card = (LinearLayout) inflate;
                        for (AppEntry appEntry : (List<AppEntry>) section.rows) {
                            String str2 = (String) appEntry.first;
                            String str3 = (String) appEntry.second;
                            LayoutInflater inflater3 = activity.inflater;
                            if (inflater3 == null) {
                                Checks.throwUninitialized("inflater");
                                throw null;
                            }
                            View inflate2 = inflater3.inflate(R.layout.drive_row, (ViewGroup) card, false);
                            TextView label = (TextView) inflate2.findViewById(R.id.driveLabel);
                            label.setText(str2);
                            TextView valueText = (TextView) inflate2.findViewById(R.id.driveValue);
                            valueText.setText(str3);
                            // Rows that get live updates are remembered by label
                            if (CarStatusReport.rotationLabels.contains(str2)) {
                                // The map key is the row's label text, so case 15 can only update
                                // rows whose labels equal its lookup strings exactly.
                                values.put(str2, valueText);
                            }
                            card.addView(inflate2);
                        }
                        // The two extra navigation rows appear only in the section with this exact
                        // title, and only when ADB use is allowed. They go below that section's
                        // data rows.
                        if (section.title.equals("Моточасы ДВС") && !AdbPermissions.isAdbDenied()) {
                            LayoutInflater inflater4 = activity.inflater;
                            if (inflater4 == null) {
                                Checks.throwUninitialized("inflater");
                                throw null;
                            }
                            View inflate3 = inflater4.inflate(R.layout.drive_row, (ViewGroup) card, false);
                            TextView label2 = (TextView) inflate3.findViewById(R.id.driveLabel);
                            label2.setText("ТО двигателя: пробег и моточасы после ТО, сброс");
                            TextView valueText2 = (TextView) inflate3.findViewById(R.id.driveValue);
                            valueText2.setText("›");
                            inflate3.setClickable(true);
                            // The number passed to DriveButtonListener chooses which screen the
                            // tap opens: 2 for this maintenance row and 0 for the diagnostics row
                            // below.
                            inflate3.setOnClickListener(new DriveButtonListener(activity, 2));
                            card.addView(inflate3);
                            LayoutInflater inflater5 = activity.inflater;
                            if (inflater5 == null) {
                                Checks.throwUninitialized("inflater");
                                throw null;
                            }
                            View inflate4 = inflater5.inflate(R.layout.drive_row, (ViewGroup) card, false);
                            TextView label3 = (TextView) inflate4.findViewById(R.id.driveLabel);
                            label3.setText("Диагностика: ошибки и предупреждения (только чтение)");
                            TextView valueText3 = (TextView) inflate4.findViewById(R.id.driveValue);
                            valueText3.setText("›");
                            inflate4.setClickable(true);
                            inflate4.setOnClickListener(new DriveButtonListener(activity, 0));
                            card.addView(inflate4);
                        }
                        LinearLayout body3 = activity.body;
                        if (body3 == null) {
                            Checks.throwUninitialized("body");
                            throw null;
                        }
                        body3.addView(card);
                    }
                } else {
                    LinearLayout body4 = activity.body;
                    if (body4 == null) {
                        Checks.throwUninitialized("body");
                        throw null;
                    }
                    body4.addView(activity.createHintView("Машина не отдала данные двигателя. Заведите двигатель или проверьте связь с машиной на главном экране."));
                }
                return;
            }
            case 15: {
                DriveActivity activity = (DriveActivity) this.first;
                // Case 15 pushes live RPM readings into rows that case 14 registered in the
                // activity's label map.
                RpmReading rpm = (RpmReading) this.second;
                boolean finishing = activity.isFinishing();
                HashMap<String, TextView> map = activity.values;
                if (finishing) {
                    return;
                }
                TextView engineRpm = map.get("Обороты");
                // A missing map entry, for example when no section contained that label, skips
                // that value silently. The other two values are still set.
                if (engineRpm != null) {
                    Locale locale = CarStatusReport.RU_LOCALE;
                    engineRpm.setText(CarStatusReport.formatRpm(rpm.engine));
                }
                TextView frontRpm = map.get("Передний, обороты");
                if (frontRpm != null) {
                    Locale locale = CarStatusReport.RU_LOCALE;
                    frontRpm.setText(CarStatusReport.formatRpm(rpm.front));
                }
                TextView rearRpm = map.get("Задний, обороты");
                if (rearRpm != null) {
                    Locale locale = CarStatusReport.RU_LOCALE;
                    rearRpm.setText(CarStatusReport.formatRpm(rpm.rear));
                    return;
                }
                return;
            }
            case 16: {
                // Case 16 sends a batch of function writes through CarApiProvider, one after
                // another, from the calling thread.
                Iterable<FunctionWrite> writes = (List) this.first;
                FloatingMicService floatingMicService2 = (FloatingMicService) this.second;
                CarApiProvider carApiProvider = CarApiProvider.INSTANCE;
                int index = 0;
                for (Object obj : writes) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        IndexChecks.throwIndexOverflow();
                        throw null;
                    }
                    FunctionWrite write = (FunctionWrite) obj;
                    // The first write goes out at once. Before each later write, the thread sleeps
                    // for that write's own delayMs, but at least 300 ms. With delays 0, 100 and
                    // 500, it writes, sleeps 300, writes, sleeps 500, writes.
                    if (index > 0) {
                        try {
                            Thread.sleep(Math.max(300L, write.delayMs));
                        } catch (InterruptedException e) {
                            // An interrupt during a sleep is rethrown unchecked, which ends the
                            // batch and skips any remaining writes.
                            throw sneakyThrow(e);
                        }
                    }
                    Context applicationContext = floatingMicService2.getApplicationContext();

                    // A float value uses the customize setter. Otherwise the integer setter is
                    // used, with a missing intValue sent as 0.
                    if (write.floatValue != null) {
                        carApiProvider.invokeSetter(applicationContext, "setCustomizeFunctionValue", Integer.valueOf(write.group), Integer.valueOf(
                            write.function), write.floatValue);
                    } else {
                        carApiProvider.invokeSetter(applicationContext, "setFunctionValue", Integer.valueOf(write.group), Integer.valueOf(
                                write.function), Integer.valueOf(write.intValue != null ? write.intValue : 0));
                    }
                    index = nextIndex;
                }
                return;
            }
            case 17: {
                ScreenStateMonitor monitor = (ScreenStateMonitor) this.first;
                String reason = (String) this.second;
                // Case 17 reads one sensor value from the car interface by reflection and hands it
                // with the reason string to the monitor's handler.
                CarApiProvider carApiProvider2 = CarApiProvider.INSTANCE;
                FloatingMicService service = monitor.service;
                Context applicationContext2 = service.getApplicationContext();

                Object car = carApiProvider2.getCar(applicationContext2);
                Integer num = null;
                // The null check is on getCar's return value, while the reflective call below is
                // made on the static CarApiProvider.car field.
                if (car != null) {
                    try {
                        Object sensorManager = Class.forName("com.ecarx.xui.adaptapi.car.ICar").getMethod("getSensorManager", new Class[0]).invoke(CarApiProvider.car, new Object[0]);
                        Object sensorEvent = Class.forName("com.ecarx.xui.adaptapi.car.sensor.ISensor").getMethod("getSensorEvent", Integer.TYPE).invoke(sensorManager, 2097408);
                        // Only an Integer result is kept. Any other type, or any failure while
                        // looking up or invoking the methods, leaves num null.
                        if (sensorEvent instanceof Integer) {
                            num = (Integer) sensorEvent;
                        }
                    } catch (Throwable th4) {
                        th4.getCause();
                        num = null;
                    }
                }

                // The value, possibly null, and the reason are handed to the monitor's handler as
                // BackgroundTask2 id 8.
                monitor.handler.post(new BackgroundTask2(monitor, num, reason, 8));
                return;
            }
            case 18: {
                EcuDiagActivity activity = (EcuDiagActivity) this.first;
                ProgressState progress = (ProgressState) this.second;
                // Case 18 applies a progress update. The status text always comes from the update
                // unless the running branch replaces it.
                activity.scanning = false;
                activity.statusMessage = progress.message;
                // The running branch shows the polling state and starts the block query through
                // withConnection. Unlike the path below, it does not check isFinishing.
                if (progress.running) {
                    activity.scanning = true;
                    activity.statusMessage = "Опрос блоков…";
                    activity.rebuildBody();
                    activity.withConnection(new EcuBlockCallback(activity, 1));
                    return;
                }
                if (activity.isFinishing()) {
                    return;
                }
                activity.rebuildBody();
                return;
            }
            case 19: {
                EcuDiagActivity activity = (EcuDiagActivity) this.first;
                BlockSummary blockSummary = (BlockSummary) this.second;
                // Case 19 stores the result of a block poll. Scanning is cleared first, so the
                // screen leaves its busy state whether the poll succeeded or not.
                activity.scanning = false;
                if (blockSummary == null) {
                    activity.statusMessage = "Опрос не удался.";
                } else {
                    activity.summary = blockSummary;
                    activity.statusMessage = null;
                    VehicleWriteLog vehicleWriteLog2 = VehicleWriteLog.INSTANCE;
                    Context applicationContext3 = activity.getApplicationContext();

                    String describe = blockSummary.describe();

                    UdsResponseHandler udsResponseHandler = activity.transport;
                    // An unset transport throws here. Since nothing in this case catches it, the
                    // summary is already stored but no log line is written and no redraw happens.
                    if (udsResponseHandler == null) {
                        Checks.throwUninitialized("transport");
                        throw null;
                    }
                    VehicleWriteLog.appendLog(applicationContext3, "ОПРОС БЛОКОВ: " + describe + "; транспорт=" + udsResponseHandler.state);
                }
                // Fields are updated even for a finishing activity. Only the redraw is skipped.
                if (activity.isFinishing()) {
                    return;
                }
                activity.rebuildBody();
                return;
            }
            case 20: {
                // Case 20 builds a multi-line text summary of one trip and posts it with the trip
                // to the UI as BackgroundTask2 id 13.
                JournalActivity activity = (JournalActivity) this.first;
                TripRecord2 trip = (TripRecord2) this.second;
                Double liters = trip.liters;
                Double kwh = trip.kwhSpent;
                long end = trip.endMs;
                long start = trip.startMs;
                double d = trip.km;
                int i = JournalActivity.TAB_TRIPS;
                Object summary;
                try {
                    // Samples are read for exactly the trip's start to end. Any failure becomes a
                    // Failure and leaves tripDetails null, which drops the details block but keeps
                    // the basic summary.
                    summary = TypefaceCompatBase.summarize(SampleDatabase.lock.getEnergyDatabase(activity).getSamplesBetween(start, end));
                } catch (Throwable th5) {
                    summary = new Failure(th5);
                }
                TripDetails tripDetails = (TripDetails) (summary instanceof Failure ? null : summary);
                Locale locale = TextFormats.locale;
                Double socEnd = trip.socEnd;
                StringBuilder sb2 = new StringBuilder();
                TextFormats.appendNonEmptyLineCopy(sb2, TextFormats.formatDateTime(start) + " – " + TextFormats.formatTime(end) + ", " + TextFormats.formatDuration(end - start));
                TextFormats.appendNonEmptyLineCopy(sb2, "Пробег: ".concat(TextFormats.formatDistance(d)));
                if (kwh != null) {
                    String formatDecimal = TextFormats.formatDecimal(kwh.doubleValue(), 1);
                    // Consumption per 100 km is shown only for trips of at least 1 km. For
                    // example, 12.0 kWh over 80 km gives 15.0 kWh/100 km.
                    Double perHundred = (kwh == null || d < 1.0d) ? null : Double.valueOf((kwh / d) * 100.0d);
                    TextFormats.appendNonEmptyLineCopy(sb2, "Электричество: " + formatDecimal + " кВт·ч" + (perHundred != null ? StringConcat.concat3(" (", TextFormats.formatDecimal(perHundred.doubleValue(), 1), " кВт·ч/100 км)") : ""));
                }
                Number parked = trip.kwhParked;
                if (parked != null) {
                    // Energy used while parked is shown only from 0.05 kWh up, with two decimals.
                    // Smaller values are treated as absent.
                    if (!(parked.doubleValue() >= 0.05d)) {
                        parked = null;
                    }
                    if (parked != null) {
                        TextFormats.appendNonEmptyLineCopy(sb2, "Из них на остановках: " + TextFormats.formatDecimal(parked.doubleValue(), 2) + " кВт·ч");
                    }
                }
                if (liters != null) {
                    // Petrol under 0.01 L is hidden. The per-100 km figure uses the same 1 km
                    // minimum as electricity. For example, 4.0 L over 50 km gives 8.0 L/100 km.
                    Number shownLiters = liters.doubleValue() >= 0.01d ? liters : null;
                    if (shownLiters != null) {
                        String formatDecimal2 = TextFormats.formatDecimal(shownLiters.doubleValue(), 2);
                        Double litersPerHundred = (liters == null || d < 1.0d) ? null : Double.valueOf((liters / d) * 100.0d);
                        TextFormats.appendNonEmptyLineCopy(sb2, "Бензин: " + formatDecimal2 + " л" + (litersPerHundred != null ? StringConcat.concat3(" (", TextFormats.formatDecimal(litersPerHundred.doubleValue(), 1), " л/100 км)") : ""));
                    }
                }
                long drivingMs = trip.drivingMs;
                // The average is taken over driving time only and needs more than one minute of
                // driving and at least 1 km. For example, 30 km in 1,800,000 ms is 30 / 0.5 = 60
                // km/h.
                Double avgSpeed = (drivingMs <= 60000 || d < 1.0d) ? null : Double.valueOf(d / (drivingMs / 3600000.0d));
                if (avgSpeed != null) {
                    TextFormats.appendNonEmptyLineCopy(sb2, "Средняя скорость в движении: " + Math.round(avgSpeed.doubleValue()) + " км/ч");
                }
                Number maxSpeed = trip.maxSpeedKmh;
                if (maxSpeed != null) {
                    // Zero or negative maximum speeds are treated as missing, so no line is
                    // written.
                    if (!(maxSpeed.doubleValue() > 0.0d)) {
                        maxSpeed = null;
                    }
                    if (maxSpeed != null) {
                        TextFormats.appendNonEmptyLineCopy(sb2, "Максимальная скорость: " + Math.round(maxSpeed.doubleValue()) + " км/ч");
                    }
                }
                Double socStart = trip.socStart;
                // The charge line needs both endpoints. Each is rounded, so 81.6 and 42.3 give "82
                // % → 42 %".
                if (socStart != null && socEnd != null) {
                    TextFormats.appendNonEmptyLineCopy(sb2, LabelBuilder.labeled(Math.round(socStart.doubleValue()), "Заряд: ", " % → ").append(Math.round(socEnd.doubleValue())).append(" %").toString());
                }
                Double money = trip.getTotalCost();
                if (money != null) {
                    TextFormats.appendNonEmptyLineCopy(sb2, "Стоимость: ".concat(TextFormats.formatMoney(money.doubleValue())));
                }
                String str4 = sb2.toString();
                String extra = "";
                if (tripDetails != null) {
                    Double tempMaxC = tripDetails.tempMaxC;
                    StringBuilder sb3 = new StringBuilder();
                    // The moving and standing line appears only when the two together reach one
                    // minute (60000 ms).
                    if (tripDetails.movingMs + tripDetails.standingMs >= 60000) {
                        TextFormats.appendNonEmptyLine(sb3, "В движении: " + TextFormats.formatDuration(tripDetails.movingMs) + ", стояли с включённой машиной: " + TextFormats.formatDuration(tripDetails.standingMs));
                    }
                    Number engineMs = tripDetails.engineMs;
                    if (engineMs != null) {
                        long longValue = engineMs.longValue();
                        // Engine run time under one minute is reported as "нет" rather than as a
                        // near-zero duration. The AC line below uses the same one-minute
                        // threshold.
                        TextFormats.appendNonEmptyLine(sb3, "Работал ДВС: ".concat(longValue < 60000 ? "нет" : TextFormats.formatDuration(longValue)));
                    }
                    Number acMs = tripDetails.acMs;
                    if (acMs != null) {
                        long longValue2 = acMs.longValue();
                        TextFormats.appendNonEmptyLine(sb3, "Кондиционер: ".concat(longValue2 < 60000 ? "не включался" : TextFormats.formatDuration(longValue2)));
                    }
                    Double tempMinC = tripDetails.tempMinC;
                    // The battery temperature range is shown only when both the minimum and the
                    // maximum are known. Each is rounded to a whole degree.
                    if (tempMinC != null && tempMaxC != null) {
                        TextFormats.appendNonEmptyLine(sb3, LabelBuilder.labeled(Math.round(tempMinC.doubleValue()), "Температура батареи: ", "…").append(Math.round(tempMaxC.doubleValue())).append(" °C").toString());
                    }
                    String details = sb3.toString();
                    // An empty details builder becomes null, so no stray newline is added to the
                    // summary.
                    if (details.length() <= 0) {
                        details = null;
                    }
                    if (details != null) {
                        extra = "\n".concat(details);
                    }
                }
                str4 = str4.concat(extra);
                activity.runOnUiThread(new BackgroundTask2(activity, trip, str4, 13));
                return;
            }
            case 21: {
                JournalActivity activity = (JournalActivity) this.first;
                // Case 21 analyses the samples around one session and posts the result as
                // BackgroundTask2 id 14. chargeDetails stays null when the session's charging flag
                // is set, when the query fails, or when fewer than two samples exist.
                TripRecord session = (TripRecord) this.second;
                int i = JournalActivity.TAB_TRIPS;
                double integratedKwh;
                Object samplesResult;
                try {
                    SampleDatabase companion = SampleDatabase.lock.getEnergyDatabase(activity);
                    // The window reaches one minute before the start and one minute after the end,
                    // so samples just outside the recorded session still count.
                    long from = session.startMs - 60000;
                    // integratedKwh is set in both the try and the catch so it is definitely
                    // assigned before the integration loop uses it.
                    integratedKwh = 0.0d;
                    samplesResult = companion.getSamplesBetween(from, session.endMs + 60000);
                } catch (Throwable th6) {
                    integratedKwh = 0.0d;
                    samplesResult = new Failure(th6);
                }
                EmptyItems emptyItems = EmptyItems.INSTANCE;
                // A failed query is treated like an empty result, so it ends at the two-sample
                // check below without an error.
                List samplesBetween = (List) (samplesResult instanceof Failure ? emptyItems : samplesResult);
                ChargeDetails chargeDetails = null;
                if (!session.charging) {
                    List sorted = IterableExtensions.sortedWith(samplesBetween, new SortComparator(8));
                    if (sorted.size() >= 2) {
                        // Later steps read the first sorted sample as the start time and integrate
                        // only positive time gaps, so the comparator must order samples by
                        // ascending time.
                        long startTime = ((EnergySample) IterableExtensions.first(sorted)).timeMs;
                        ArrayList chargingSamples = new ArrayList();
                        Iterator it5 = sorted.iterator();
                        while (it5.hasNext()) {
                            Object next4 = it5.next();
                            if (((EnergySample) next4).charging) {
                                chargingSamples.add(next4);
                            }
                        }
                        ArrayList curve = new ArrayList(CollectionUtils2.collectionSizeOrDefault(sorted));
                        for (EnergySample sample : (List<EnergySample>) sorted) {
                            Double socFine = sample.socFine;
                            // Each curve point holds minutes since the first sample, the sample's
                            // power when charging (otherwise 0), and the fine SOC when present,
                            // else the percent SOC.
                            curve.add(new CurvePoint((sample.timeMs - startTime) / 60000.0d, sample.charging ? EnergyStats.averageSpeed(sample) : Double.valueOf(0.0d), socFine != null ? socFine : sample.socPercent));
                        }
                        // Integrate power over consecutive charging samples (trapezoid rule)
                        int size = sorted.size();
                        boolean integrated = false;
                        // A pair counts only when both samples are charging, both powers are known
                        // and the gap is above 0 and at most 11 minutes. Longer gaps are left out
                        // instead of bridged.
                        for (int idx = 1; idx < size; idx++) {
                            EnergySample prev = (EnergySample) sorted.get(idx - 1);
                            EnergySample curr = (EnergySample) sorted.get(idx);
                            long gap = curr.timeMs - prev.timeMs;
                            if (gap > 0 && gap <= 11 * 60000 && prev.charging && curr.charging) {
                                Double prevPower = EnergyStats.averageSpeed(prev);
                                if (prevPower != null) {
                                    double doubleValue = prevPower.doubleValue();
                                    Double currPower = EnergyStats.averageSpeed(curr);
                                    if (currPower != null) {
                                        // The gap in ms divided by 3,600,000 is hours. For
                                        // example, powers 50 and 70 over 60000 ms add (120 / 2) ×
                                        // 60000 / 3,600,000 = 1.0 to the sum.
                                        integratedKwh = (currPower + doubleValue) / 2.0d * gap / 3600000.0d + integratedKwh;
                                        integrated = true;
                                    }
                                }
                            }
                        }
                        // An integral of 0.05 or less, or one that no pair contributed to, is
                        // discarded as noise.
                        Double kwhIntegralSum = integrated && integratedKwh > 0.05d ? Double.valueOf(integratedKwh) : null;
                        ArrayList sessionKwhList = new ArrayList();
                        Iterator it8 = sorted.iterator();
                        while (it8.hasNext()) {
                            Double sessionKwh = ((EnergySample) it8.next()).sessionKwh;
                            if (sessionKwh != null) {
                                sessionKwhList.add(sessionKwh);
                            }
                        }
                        // The largest session counter reading is used, and values of 0.05 or less
                        // count as absent.
                        Double sessionKwhSum = IterableExtensions.maxOrNull(sessionKwhList);
                        if (sessionKwhSum == null || !(sessionKwhSum.doubleValue() > 0.05d)) {
                            sessionKwhSum = null;
                        }
                        ArrayList rawRates = new ArrayList();
                        int chargingCount = chargingSamples.size();
                        int rateIndex = 0;
                        while (rateIndex < chargingCount) {
                            Object item = chargingSamples.get(rateIndex);
                            rateIndex++;
                            Double rate = EnergyStats.averageSpeed((EnergySample) item);
                            if (rate != null) {
                                rawRates.add(rate);
                            }
                        }
                        ArrayList rates = new ArrayList();
                        int rawCount = rawRates.size();
                        int rawIndex = 0;
                        while (rawIndex < rawCount) {
                            Object item2 = rawRates.get(rawIndex);
                            rawIndex++;
                            // Only charging rates above 0.05 take part in the peak rate. Zero and
                            // near-zero readings are filtered out.
                            if (((Number) item2).doubleValue() > 0.05d) {
                                rates.add(item2);
                            }
                        }
                        EnergySample last = (EnergySample) (chargingSamples.isEmpty() ? null : chargingSamples.get(chargingSamples.size() - 1));
                        long lastChargingTime = last != null ? last.timeMs : startTime;
                        EnergySample firstCharging = (EnergySample) IterableExtensions.firstOrNull(chargingSamples);
                        // The span runs from the first to the last charging sample. With no
                        // charging samples, both ends fall back to startTime and the span is 0.
                        long chargingSpanMs = lastChargingTime - (firstCharging != null ? firstCharging.timeMs : startTime);
                        Iterator it11 = sorted.iterator();
                        Double firstSoc;
                        // Finds the earliest sample with any SOC, taking the fine value over the
                        // percent value. It is null when no sample has either.
                        do {
                            if (!it11.hasNext()) {
                                firstSoc = null;
                                break;
                            }
                            EnergySample next2 = (EnergySample) it11.next();
                            firstSoc = next2.socFine;
                            if (firstSoc == null) {
                                firstSoc = next2.socPercent;
                            }
                        } while (firstSoc == null);
                        // Walks backwards to the latest sample that has any SOC. The code below
                        // re-reads its SOC, again preferring the fine value.
                        ListIterator listIterator = sorted.listIterator(sorted.size());
                        Object lastSocCandidate;
                        Double soc;
                        do {
                            if (!listIterator.hasPrevious()) {
                                lastSocCandidate = null;
                                break;
                            }
                            lastSocCandidate = listIterator.previous();
                            EnergySample prevSample = (EnergySample) lastSocCandidate;
                            soc = prevSample.socFine;
                            if (soc == null) {
                                soc = prevSample.socPercent;
                            }
                        } while (soc == null);
                        EnergySample last2 = (EnergySample) lastSocCandidate;
                        Double lastSoc;
                        if (last2 != null) {
                            Double fine = last2.socFine;
                            lastSoc = fine == null ? last2.socPercent : fine;
                        } else {
                            lastSoc = null;
                        }
                        ListIterator listIterator5 = sorted.listIterator(sorted.size());
                        Object cellCandidate;
                        EnergySample prevSample2;
                        // Walks backwards to the latest sample that has both the minimum and the
                        // maximum cell voltage, so both values come from the same moment.
                        do {
                            if (!listIterator5.hasPrevious()) {
                                cellCandidate = null;
                                break;
                            }
                            cellCandidate = listIterator5.previous();
                            prevSample2 = (EnergySample) cellCandidate;
                        } while (prevSample2.cellMinMv == null || prevSample2.cellMaxMv == null);
                        EnergySample cellSample = (EnergySample) cellCandidate;
                        // The session counter is preferred over the integrated sum when both
                        // exist.
                        Double totalKwh = sessionKwhSum == null ? kwhIntegralSum : sessionKwhSum;
                        // Capacity estimate from delivered energy per SOC percent
                        AppEntry capacityResult;
                        if (totalKwh != null && firstSoc != null && lastSoc != null) {
                            double socDelta = lastSoc - firstSoc;
                            // SOC rises smaller than 10 points are rejected because the division
                            // below would magnify small errors.
                            if (socDelta < 10.0d) {
                                capacityResult = new AppEntry(null, null);
                            } else {
                                // For example, 30 kWh over an SOC rise from 20 to 70 gives 30 / 50
                                // × 100 = 60 kWh. Results outside 3 to 250 kWh are discarded.
                                double capacity = totalKwh / socDelta * 100.0d;
                                if (3.0d <= capacity && capacity <= 250.0d) {
                                    // Confidence grows with the SOC range covered: 40 points or
                                    // more is high, 20 to 39 is medium, and 10 to 19 is low.
                                    String confidence = socDelta >= 40.0d ? "высокая" : socDelta >= 20.0d ? "средняя" : "низкая";
                                    capacityResult = new AppEntry(Double.valueOf(capacity), confidence);
                                } else {
                                    capacityResult = new AppEntry(null, null);
                                }
                            }
                        } else {
                            capacityResult = new AppEntry(null, null);
                        }
                        Double capture = (Double) capacityResult.first;
                        String capacityConfidence = (String) capacityResult.second;
                        Double captureRate = IterableExtensions.maxOrNull(rates);
                        Double kWhDelivered = sessionKwhSum == null ? kwhIntegralSum : sessionKwhSum;
                        Double capturePower = null;
                        // The average power needs a charging span of more than five minutes. For
                        // example, 30 kWh over 3,600,000 ms gives 30.
                        if (kWhDelivered != null && chargingSpanMs > 300000) {
                            capturePower = Double.valueOf((double) kWhDelivered / (chargingSpanMs / 3600000.0d));
                        }
                        Double minV = cellSample != null ? cellSample.cellMinMv : null;
                        Double maxV = cellSample != null ? cellSample.cellMaxMv : null;
                        ArrayList tMin = new ArrayList();
                        Iterator eSample = sorted.iterator();
                        while (eSample.hasNext()) {
                            Double v2 = ((EnergySample) eSample.next()).tempMinC;
                            if (v2 != null) {
                                tMin.add(v2);
                            }
                        }
                        // The temperature range is the lowest of all the minimum readings and the
                        // highest of all the maximum readings across the whole window.
                        Double captureTMin = IterableExtensions.minOrNull(tMin);
                        ArrayList tMax = new ArrayList();
                        Iterator eSampleMax = sorted.iterator();
                        while (eSampleMax.hasNext()) {
                            Double v2m = ((EnergySample) eSampleMax.next()).tempMaxC;
                            if (v2m != null) {
                                tMax.add(v2m);
                            }
                        }
                        Double captureTMax = IterableExtensions.maxOrNull(tMax);
                        chargeDetails = new ChargeDetails(curve, captureRate, capturePower, kwhIntegralSum, sessionKwhSum, firstSoc, lastSoc, minV, maxV, captureTMin, captureTMax, capture, capacityConfidence);
                    }
                }
                activity.runOnUiThread(new BackgroundTask2(activity, session, chargeDetails, 14));
                return;
            }
            case 22: {
                PendingUpdate update = (PendingUpdate) this.first;
                JournalActivity activity = (JournalActivity) this.second;
                int i = JournalActivity.TAB_TRIPS;
                // The update runs on the calling thread before the journal refresh is posted, so
                // the refresh sees its result.
                update.invoke();
                activity.runOnUiThread(new JournalTask(activity, 6));
                return;
            }
            case 23: {
                FileRecord file = (FileRecord) this.first;
                MainActivity activity = (MainActivity) this.second;
                int i = MainActivity.DEFAULT_PAGE;
                // The supplier runs on the calling thread. Only showing the text is moved to the
                // UI thread.
                String text = (String) file.supplier.invoke();
                activity.runOnUiThread(new ShowTextTask(activity, text, 1));
                return;
            }
            case 24:
                importSettings();
                return;
            case 25:
                showSupportReport();
                return;
            case 26: {
                MediaSessionManager mediaSessionManager = (MediaSessionManager) this.first;
                ComponentName componentName = (ComponentName) this.second;
                MediaSessionMonitor mediaSessionMonitor = MediaSessionMonitor.INSTANCE;
                Object activeSessions;
                try {
                    // getActiveSessions throws SecurityException when the caller lacks access for
                    // that listener component. Any failure becomes an empty list, so the monitor
                    // is told there are no controllers.
                    activeSessions = mediaSessionManager.getActiveSessions(componentName);
                } catch (Throwable th7) {
                    activeSessions = new Failure(th7);
                }
                EmptyItems emptyItems = EmptyItems.INSTANCE;
                MediaSessionMonitor.updateControllers((List) (activeSessions instanceof Failure ? emptyItems : activeSessions));
                return;
            }
            case 27:
                runNavTest();
                return;
            case 28: {
                QuickDialActivity activity = (QuickDialActivity) this.first;
                Contact contact2 = (Contact) this.second;
                CallResult callResult;
                try {
                    // IOException from dialing is rethrown unchecked. The result is shown through
                    // a new TaskRunner with id 29, which lands in the default branch.
                    callResult = LicenseManager.dialNumber(activity, contact2.number, new ActionDispatcher(12, activity));
                } catch (java.io.IOException e) {
                    throw sneakyThrow(e);
                }
                activity.runOnUiThread(new TaskRunner(activity, 29, callResult));
                return;
            }
            default: {
                // The default branch serves id 29: second must be a CallResult, and its label is
                // capitalized as in case 10.
                QuickDialActivity activity = (QuickDialActivity) this.first;
                CallResult result = (CallResult) this.second;
                String message2 = result.label;
                if (message2.length() > 0) {
                    message2 = String.valueOf(message2.charAt(0)).toUpperCase(Locale.ROOT) + message2.substring(1);
                }
                // Toast duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, message2, 1).show();
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at runtime and the original exception object is
        // thrown unchanged. The method never returns, and its RuntimeException return type only
        // lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
