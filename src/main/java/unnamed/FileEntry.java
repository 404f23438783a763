/*
 * Concrete FileBase that hands its two files and string unchanged to the superclass.
 */
package unnamed;

import java.io.File;

public final class FileEntry extends FileBase {

    public FileEntry(File file, File file2, String str) {
        super(file, file2, str);
    }
}
