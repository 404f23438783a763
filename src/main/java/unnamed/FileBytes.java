package unnamed;

import java.io.File;

/**
 * Reads a whole file's bytes (see FileUtils).
 */
public final class FileBytes {
    private FileBytes() {
    }

    public static byte[] read(File file) {
        return FileUtils.readBytes(file);
    }
}
