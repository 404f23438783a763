package unnamed;

import android.view.View;

/**
 * Takes content (pasted, dropped or from the keyboard) offered to a view. Returns the part it
 * did not consume, or null when it consumed all of it.
 */
public interface ContentReceiver {
    Payload onReceiveContent(View view, Payload payload);
}
