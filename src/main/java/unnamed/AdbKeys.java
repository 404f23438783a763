package unnamed;

import android.content.Context;
import dadb.AdbKeyPair;
import java.io.File;
import java.io.FileNotFoundException;

/**
 * The app's own ADB key pair, kept in files/adbkey (adbkey and adbkey.pub), the same files the
 * loopback shell connections use.
 */
public final class AdbKeys {
    private AdbKeys() {
    }

    /** Reads the key pair; a missing private key file throws, so the caller reports it. */
    public static AdbKeyPair loadKeyPair(Context context) throws FileNotFoundException {
        File dir = new File(context.getApplicationContext().getFilesDir(), "adbkey");
        File keyFile = new File(dir, "adbkey");
        File publicKeyFile = new File(dir, "adbkey.pub");
        if (!keyFile.exists()) {
            throw new FileNotFoundException("нет ключа ADB: " + keyFile.getPath());
        }
        return AdbKeyPair.read(keyFile, publicKeyFile);
    }
}
