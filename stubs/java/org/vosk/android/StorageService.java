// Stand-in: org.vosk.android.StorageService of the Vosk Android library, which is not served here.
// Only what the app calls: unpack copies a model folder from the APK's assets into app storage
// and hands the loaded org.vosk.Model (served com.alphacephei:vosk jar) or the failure to the
// callbacks on the main thread.
package org.vosk.android;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.vosk.Model;

import unnamed.DispatchRunnable4;

public class StorageService {

    /** Receives the result of unpack, on the main thread. */
    public interface Callback<R> {
        void onComplete(R result);
    }

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Copies the asset folder sourcePath to &lt;app files&gt;/targetPath/sourcePath (skipped when the
     * copy there already carries the same "uuid" file as the assets), loads the model from it on a
     * worker thread, and posts the model to onComplete or the failure to onError. The delivery
     * runs through DispatchRunnable4 kinds 2 and 3.
     */
    public static void unpack(Context context, String sourcePath, String targetPath,
                              Callback<Model> onComplete, Callback<IOException> onError) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                String modelPath = sync(appContext, sourcePath, targetPath);
                Model model = loadModel(modelPath);
                mainHandler.post(new DispatchRunnable4(onComplete, 2, model));
            } catch (IOException e) {
                mainHandler.post(new DispatchRunnable4(onError, 3, e));
            }
        });
    }

    /** new Model(path); a native library that cannot be loaded is reported as an IOException. */
    private static Model loadModel(String path) throws IOException {
        try {
            return new Model(path);
        } catch (LinkageError e) {
            throw new IOException("Vosk native library unavailable: " + e, e);
        }
    }

    /** Brings the copy in app storage up to date with the assets; returns its absolute path. */
    private static String sync(Context context, String sourcePath, String targetPath) throws IOException {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        if (base == null) {
            throw new IOException("no app storage directory");
        }
        File targetDir = new File(base, targetPath);
        File modelDir = new File(targetDir, sourcePath);
        AssetManager assets = context.getAssets();
        // The model folder in the assets carries a uuid file; a missing one means no model.
        String sourceUuid = readFirstLine(assets.open(sourcePath + "/uuid"));
        try {
            String targetUuid = readFirstLine(new FileInputStream(new File(modelDir, "uuid")));
            if (sourceUuid.equals(targetUuid)) {
                return modelDir.getAbsolutePath();
            }
        } catch (FileNotFoundException absent) {
            // No earlier copy: copied below.
        }
        deleteContents(targetDir);
        copyAssets(assets, sourcePath, targetDir);
        return modelDir.getAbsolutePath();
    }

    private static String readFirstLine(InputStream in) throws IOException {
        try {
            byte[] bytes = readAll(in);
            String text = new String(bytes, StandardCharsets.UTF_8);
            int end = text.indexOf('\n');
            return (end >= 0 ? text.substring(0, end) : text).trim();
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /** Copies the asset path (a folder, recursively, or a single file) into targetDir/path. */
    private static void copyAssets(AssetManager assets, String path, File targetDir) throws IOException {
        String[] children = assets.list(path);
        if (children == null || children.length == 0) {
            copyFile(assets, path, targetDir);
            return;
        }
        File dir = new File(targetDir, path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        for (String child : children) {
            copyAssets(assets, path + "/" + child, targetDir);
        }
    }

    private static void copyFile(AssetManager assets, String path, File targetDir) throws IOException {
        File target = new File(targetDir, path);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        InputStream in = assets.open(path);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
