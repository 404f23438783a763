/*
 * Runs one of three background jobs for MainActivity, chosen by kind. Kind 0 shows a toast saying
 * that connecting to Shizuku failed, kind 1 gathers settings files from the Downloads folder, and
 * any other value builds a support report. The file scan merges three sources: MediaStore
 * Downloads rows, a direct directory listing through SettingsFiles, and an ls run in a Shizuku
 * shell session. Each source is wrapped so that a failure becomes an empty or missing source
 * instead of an exception. Results go back to the activity through runOnUiThread with a
 * TaskRunner.
 */
package unnamed;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.fennerex.offline.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class DownloadScanTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public DownloadScanTask(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        DiagnosticsReport report = null;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int page = MainActivity.DEFAULT_PAGE;
                Toast.makeText(activity, "Не удалось подключиться к Shizuku", 1).show();
                return;
            }
            case 1: {
                int page = MainActivity.DEFAULT_PAGE;
                Set packages = SettingsFiles.systemDocumentsUiPackages;
                int sdk = Build.VERSION.SDK_INT;
                List empty = EmptyList.a;
                Iterable downloads;
                // MediaStore.Downloads exists only from API 29, so older devices get no rows from
                // this source.
                if (sdk < 29) {
                    downloads = empty;
                } else {
                    Object result;
                    try {
                        ArrayList found = new ArrayList<>();
                        result = found;
                        // Matches display names that start with the fixed prefix, newest modified
                        // first. Column 0 is the id used to build each content URI, and column 1
                        // is the name.
                        Cursor cursor = activity.getContentResolver()
                                .query(MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                                new String[]{"_id", "_display_name"}, "_display_name LIKE ?",
                                new String[]{"BYD_Voice_settings_".concat("%")}, "date_modified DESC");
                        if (cursor != null) {
                            try {
                                while (cursor.moveToNext()) {
                                    String name = cursor.getString(1);
                                    Uri uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                                            cursor.getLong(0));
                                    found.add(new ValuePair(name, uri));
                                }
                            } catch (Throwable e) {
                                // On a read error the cursor is closed through CloseHelper
                                // together with the original error, and the error is then rethrown
                                // to the outer catch.
                                CloseHelper.closeFinally(cursor, e);
                                throw e;
                            }
                            cursor.close();
                        }
                    } catch (Throwable e) {
                        // Any exception from the query or the loop becomes a Failure, so this
                        // source yields an empty list instead of ending the task.
                        result = new Failure(e);
                    }
                    downloads = (List) (result instanceof Failure ? empty : result);
                }
                ArrayList records = new ArrayList<>(IterableSizes.sizeOrDefault(downloads));
                for (ValuePair pair : (Iterable<ValuePair>) downloads) {
                    String name = (String) pair.first;
                    Uri uri = (Uri) pair.second;
                    // Each MediaStore file gets a record whose GuardTask is bound to the activity
                    // and that file's content URI.
                    records.add(new FileRecord(name, new GuardTask(activity, 16, uri)));
                }
                Object entries;
                try {
                    // A failure of the direct listing leaves localRecords null, which also
                    // triggers the shell fallback below.
                    entries = SettingsFiles.listSettingsEntries(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
                } catch (Throwable e) {
                    entries = new Failure(e);
                }
                List localRecords = (List) (entries instanceof Failure ? null : entries);
                List shellRecords;
                // The shell is used when the direct listing failed, and on API 30 and above
                // whether or not it succeeded.
                if (localRecords == null || Build.VERSION.SDK_INT >= 30) {
                    Object session;
                    try {
                        session = ShellSessions.open(new ShizukuVehicleClient(activity, "vehicle_tester"), activity);
                    } catch (Throwable e) {
                        session = new Failure(e);
                    }
                    // If no shell session can be opened, the shell source stays empty.
                    Invokable shell = (Invokable) (session instanceof Failure ? null : session);
                    if (shell != null) {
                        Object listing;
                        try {
                            listing = (String) shell.invoke("ls -1 /sdcard/Download");
                        } catch (Throwable e) {
                            listing = new Failure(e);
                        }
                        String output = (String) (listing instanceof Failure ? null : listing);
                        // A failed ls is treated as empty output, which yields no names.
                        String text = output == null ? "" : output;
                        StringSequence lines = new StringSequence(5, text);
                        LineOperation firstStep = new LineOperation(6);
                        DerivedSequence firstPass = new DerivedSequence(lines, firstStep, 1);
                        LineOperation secondStep = new LineOperation(7);
                        DerivedSequence secondPass = new DerivedSequence(firstPass, secondStep, 0);
                        LineOperation thirdStep = new LineOperation(5);
                        ChainedIterator names = new ChainedIterator(new ChainedIterator(secondPass), thirdStep);
                        Iterable fileNames;
                        // Names are collected into the shared empty list, a single-element list or
                        // an ArrayList, depending on how many there are.
                        if (!names.hasNext()) {
                            fileNames = empty;
                        } else {
                            Object first = names.next();
                            if (!names.hasNext()) {
                                fileNames = SingleLists.of(first);
                            } else {
                                ArrayList all = new ArrayList<>();
                                all.add(first);
                                while (names.hasNext()) {
                                    all.add(names.next());
                                }
                                fileNames = all;
                            }
                        }
                        ArrayList found = new ArrayList<>();
                        shellRecords = found;
                        for (String fileName : (Iterable<String>) fileNames) {
                            // getClass() throws NullPointerException for a null name.
                            fileName.getClass();
                            String command;
                            // Only names that match the settings file pattern get a command. For
                            // example, the name a'b gives cat '/sdcard/Download/a'\''b', which the
                            // shell reads as one argument.
                            if (SettingsFiles.settingsFileNamePattern.matches(fileName)) {
                                // the name sits inside single quotes, so quotes in it are escaped for the shell
                                command = Strings.concat("cat '/sdcard/Download/", fileName.replace("'", "'\\''"), "'");
                            } else {
                                command = null;
                            }
                            FileRecord record;
                            if (command == null) {
                                record = null;
                            } else {
                                // The record's GuardTask is bound to the shell session and this
                                // cat command.
                                record = new FileRecord(fileName, new GuardTask(shell, 22, command));
                            }
                            if (record != null) {
                                found.add(record);
                            }
                        }
                    } else {
                        shellRecords = empty;
                    }
                } else {
                    shellRecords = empty;
                }
                // Sources are merged in this order, and putIfAbsent keeps the first record for
                // each name. A MediaStore entry therefore wins over a local one, and a local one
                // wins over a shell one. For example, a name found both by MediaStore and by ls
                // keeps the URI-backed record.
                List[] sources = {records, localRecords != null ? localRecords : empty, shellRecords};
                LinkedHashMap byName = new LinkedHashMap<>();
                for (int i = 0; i < 3; i++) {
                    for (Iterator iterator = sources[i].iterator(); iterator.hasNext();) {
                        FileRecord fileRecord = (FileRecord) iterator.next();
                        byName.putIfAbsent(fileRecord.name, fileRecord);
                    }
                }
                Collection collection = byName.values();
                collection.getClass();
                // LinkedHashMap keeps first-seen order, but the final order comes from
                // SortComparator.
                List sortedWith = CollectionsKt.sortedWith(collection, new SortComparator(11));
                // The sorted list, which may be empty, goes to the activity on the UI thread.
                activity.runOnUiThread(new TaskRunner(activity, 24, sortedWith));
                return;
            }
            default: {
                int page = MainActivity.DEFAULT_PAGE;
                try {
                    report = DiagnosticsReport.buildSupportReport(activity);
                } catch (Throwable e) {
                    // the report stays null on failure
                }
                activity.runOnUiThread(new TaskRunner(activity, 25, report));
                return;
            }
        }
    }
}
