/*
 * Exception that keeps the application directory and puts its name after a fixed message prefix.
 */
package unnamed;

import java.io.File;

public final class AppDirectoryException extends BaseException {
    public final File dir;

    public AppDirectoryException(File dir) {
        super(Strings.concat("Папка приложения: ", dir.getName()));
        this.dir = dir;
    }
}
