package unnamed;

import java.io.File;
import java.nio.charset.Charset;

/**
 * Reads a whole text file (see FileUtils).
 */
public final class FileUtil {
    private FileUtil() {
    }

    public static String readText(File file, Charset charset) {
        return FileUtils.readText(file, charset);
    }
}
