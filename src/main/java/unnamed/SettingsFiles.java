/*
 * Manages settings JSON files in an app-specific external folder. getSettingsDir picks the folder,
 * and writeSettingsFile writes UTF-8 text there and then prunes the folder. listSettingsFiles and
 * listSettingsEntries find files by name. isDocumentsUiAvailable checks whether a document-opening
 * intent resolves to one of two system documents UI packages.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SettingsFiles {
    public static final Set systemDocumentsUiPackages =
            SetUtils.setOf(new String[]{"com.android.documentsui", "com.google.android.documentsui"});
    /**
     * Accepts the fixed prefix, then 1 to 60 letters, digits, underscores, spaces, parentheses,
     * dots or hyphens, then ".json"; a middle part of 61 characters fails.
     */
    public static final PatternHolder settingsFileNamePattern =
            new PatternHolder("^BYD_Voice_settings_[A-Za-z0-9_ ().-]{1,60}\\.json$");

    public static List listSettingsFiles(File dir) {
        File[] files;
        if(dir != null) {
            // A null folder or a failed listing gives an empty list, never null.
            files = dir.listFiles(new FileFilters(2));
        } else {
            files = null;
        }

        File[] found = files == null ? new File[0] : files;
        Selectors selector = new Selectors(10);
        return ArrayUtil.sortedWith(found, new SelectorComparator(2, selector));
    }

    public static ArrayList listSettingsEntries(File dir) {
        if(dir != null) {
            File[] files = dir.listFiles();
            if(files != null) {
                ArrayList matches = new ArrayList();

                for(File file : files) {
                    if(file.isFile()) {
                        String name = file.getName();
                        // Only readable regular files with the prefix and the ".json" suffix
                        // qualify; unlike the pattern field, this check puts no limit on the
                        // length or characters of the middle part.
                        if(StringUtil.startsWith(name, "BYD_Voice_settings_", false) && name.endsWith(".json") && file.canRead()) {
                            matches.add(file);
                        }
                    }
                }

                // The result holds one FileRecord per matching file, in the same order (copyOf
                // gives only the list's capacity).
                ArrayList entries = new ArrayList(CollectionUtils2.copyOf(matches));
                Iterator iterator = matches.iterator();

                while(iterator.hasNext()) {
                    File file = (File)iterator.next();
                    // Each record pairs the file name with a DispatchTask2 that holds the file.
                    entries.add(new FileRecord(file.getName(), new DispatchTask2(7, file)));
                }

                return entries;
            }
        }

        // Returns null when dir is null or cannot be listed, while a folder with no matches gives
        // an empty list.
        return null;
    }

    public static File writeSettingsFile(File dir, String fileName, String content) {
        try {
            // The mkdirs result is ignored; if the folder cannot be made, the FileOutputStream
            // constructor throws and the method returns null.
            dir.mkdirs();
            File file = new File(dir, fileName);
            Charset charset = Charsets.UTF_8;
            FileOutputStream stream = new FileOutputStream(file);

            try {
                FileUtils.writeText(stream, content, charset);
            } catch (Throwable e) {
                // Closes the stream while keeping the write error, then rethrows it to the outer
                // catch, which turns it into null.
                Checks.closeFinally(stream, e);
                throw e;
            }

            // Pruning keeps the first ten files in the order listSettingsFiles returns and deletes
            // the rest, so it depends on that sort.
            stream.close();
            // Keep only the newest ten settings files
            Iterator iterator = CollectionUtils.drop(listSettingsFiles(dir), 10).iterator();

            while(iterator.hasNext()) {
                ((File)iterator.next()).delete();
            }

            return file;
        } catch (Throwable e) {
            // Any failure, including a null dir, gives null.
            return null;
        }
    }

    public static boolean isDocumentsUiAvailable(Context context, String action) {
        // The intent asks to open any MIME type with the OPENABLE category.
        Intent intent = (new Intent(action)).addCategory("android.intent.category.OPENABLE").setType("*/*");
        Object packageName;

        try {
            // 65536 is PackageManager.MATCH_DEFAULT_ONLY
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 65536);
            if(info != null) {
                ActivityInfo activityInfo = info.activityInfo;
                if(activityInfo != null) {
                    packageName = activityInfo.packageName;
                } else {
                    packageName = null;
                }
            } else {
                packageName = null;
            }
        } catch (Throwable e) {
            // An exception from the package manager is wrapped in a Failure and then treated the
            // same as no resolution.
            packageName = new Failure(e);
        }

        String resolvedPackage = (String)(packageName instanceof Failure ? null : packageName);
        // Returns true only when the resolved activity's package is one of the two listed
        // documents UI packages.
        return resolvedPackage != null && systemDocumentsUiPackages.contains(resolvedPackage);
    }

    public static File getSettingsDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, and this method
        // then returns null too.
        File externalFilesDir = context.getExternalFilesDir((String)null);
        File settingsDir;
        if(externalFilesDir != null) {
            settingsDir = new File(externalFilesDir, "settings");
        } else {
            settingsDir = null;
        }

        return settingsDir;
    }
}
