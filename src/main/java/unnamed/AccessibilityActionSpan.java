/*
 * Clickable text span that turns a click into an accessibility action on the host's node info. It
 * passes actionId and a Bundle that carries spanId under the ACCESSIBILITY_CLICKABLE_SPAN_ID key;
 * the clicked view is not used.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityActionSpan extends ClickableSpan {

    public final int spanId;
    public final BoundsProvider host;
    public final int actionId;

    public AccessibilityActionSpan(int spanId, BoundsProvider host, int actionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View v) {
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);

        host.nodeInfo.performAction(actionId, arguments);
    }
}
