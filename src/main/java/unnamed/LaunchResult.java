package unnamed;

import android.content.Intent;

/**
 * Result of a launched activity: its result code and returned data, if any.
 */
public final class LaunchResult {
    public final int resultCode;
    public final Intent data;

    public LaunchResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
