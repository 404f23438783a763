/*
 * Holds what is needed to read one asset: an executor and callback for results, the asset path, a
 * cache directory and a byte table chosen once from the running SDK level. openAssetStream opens
 * the asset through a file descriptor and gives null when it is not found, and notifyListener
 * wraps each event in a VoiceTask and hands it to the executor.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {

    public final Executor executor;
    public final ClipboardAction callback;
    public final String assetPath;
    public final byte[] sdkBytes;
    /**
     * Starts false, and cachedBytes and pendingTasks start null, since nothing in this type
     * assigns them.
     */
    public boolean loading = false;
    public byte[] cachedBytes;
    public final File cacheDir;
    public ProfileEntry[] pendingTasks;


    public AssetFileLoader(AssetManager assetManager, Executor executor, ClipboardAction callback, String assetPath, File cacheDir) {
        this.executor = executor;
        this.callback = callback;
        this.assetPath = assetPath;
        this.cacheDir = cacheDir;
        byte[] sdkBytes = null;
        int sdkInt = Build.VERSION.SDK_INT;
        // pick the byte table matching the running SDK level; none outside 26..34
        if (sdkInt <= 34) {
            // Example: SDK 30 shares the level 28 table and SDK 33 the level 31 table, while
            // levels below 26 match no case and keep null.
            switch (sdkInt) {
                case 26:
                    sdkBytes = SharedHelpers.forSdk26;
                    break;
                case 27:
                    sdkBytes = SharedHelpers.forSdk27;
                    break;
                case 28:
                case 29:
                case 30:
                    sdkBytes = SharedHelpers.forSdk28;
                    break;
                case 31:
                case 32:
                case 33:
                case 34:
                    sdkBytes = SharedHelpers.forSdk31;
                    break;
            }
        }
        this.sdkBytes = sdkBytes;
    }

    public final FileInputStream openAssetStream(AssetManager assetManager, String name) throws IOException {
        try {
            return assetManager.openFd(name).createInputStream();
        } catch (FileNotFoundException ex) {
            String message = ex.getMessage();
            if (message != null) {
                message.contains("compressed");
            }
            // Only FileNotFoundException becomes null, and openFd also raises it for assets stored
            // compressed; other IOExceptions reach the caller.
            return null;
        }
    }

    public final void notifyListener(int what, Serializable obj) {
        // The listener runs on whatever thread the executor uses, not on the caller's thread.
        VoiceTask task = new VoiceTask(this, what, obj);
        executor.execute(task);
    }
}
