/*
 * Error holding a File; its fixed message says this is the app's last copy.
 */
package unnamed;

import java.io.File;

public final class LastCopyException extends BaseException {
    public final File file;

    public LastCopyException(File file) {
        super("Последняя копия в приложении");
        this.file = file;
    }
}
