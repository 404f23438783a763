/*
 * Loading the class sets ZERO to 0 and looks up the "okio.Okio" logger.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class OkioLogger {
    static {
        ZERO = 0;
        Logger.getLogger("okio.Okio");
    }

    public static final int ZERO;
}
