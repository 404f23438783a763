package unnamed;

import java.io.File;

/**
 * A failed file operation on file (and other, when two files are involved), with the reason;
 * the library's kotlin.io.FileSystemException under this name.
 */
public class FileBase extends kotlin.io.FileSystemException {
    public FileBase(File file, File other, String reason) {
        super(file, other, reason);
    }
}
