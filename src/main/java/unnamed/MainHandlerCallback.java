package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Callback of the shared main-thread handler. No message type is defined for it, so it handles
 * none and returns false, which leaves every message to the Handler's own handleMessage.
 */
public final class MainHandlerCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        return false;
    }
}
