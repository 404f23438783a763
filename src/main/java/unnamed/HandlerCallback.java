/*
 * Handler callback that accepts only messages whose what is 0 and routes them toward a
 * MessageTarget under that target's lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class HandlerCallback implements Handler.Callback {
    public final MessageTarget target;

    public HandlerCallback(MessageTarget messageTarget) {
        this.target = messageTarget;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            // Returning false lets the Handler run its own handleMessage for any other what.
            return false;
        }
        MessageTarget messageTarget = this.target;
        Object obj = message.obj;
        if (obj != null) {
            ThrowHelper.throwClassCast();
            return false;
        }
        synchronized (messageTarget.lock) {
            throw null;
        }
    }
}
