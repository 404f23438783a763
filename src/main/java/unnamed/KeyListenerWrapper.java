/*
 * Wraps a KeyListener so that the two delete keys are first offered to a custom handler, while
 * every other call is passed unchanged to the wrapped listener.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerWrapper implements KeyListener {
    public final KeyListener delegate;

    public KeyListenerWrapper(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean z;
        // Key code 67 is KEYCODE_DEL (backspace) and 112 is KEYCODE_FORWARD_DEL, and the boolean
        // tells the helper which of the two it is. All other keys go straight to the delegate.
        if (i != 67) {
            if (i == 112) {
                z = ChildHelperWrapper.handleDeleteKey(editable, keyEvent, true);
            } else {
                z = false;
            }
        } else {
            z = ChildHelperWrapper.handleDeleteKey(editable, keyEvent, false);
        }
        // When the helper consumes the key, meta-key state is advanced as after a normal keypress
        // and the delegate never sees the event. Otherwise the delegate decides.
        if (z) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        } else if (this.delegate.onKeyDown(view, editable, i, keyEvent)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }
}
