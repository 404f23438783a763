/*
 * Accessibility delegate that marks a view's accessibility node as labelled by the edit text of
 * the host's text input layout, so assistive services announce that field as the view's label.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class LabelledByDelegate extends View.AccessibilityDelegate {

    public final LabelHost host;

    public LabelledByDelegate(LabelHost labelHost) {
        this.host = labelHost;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        // Default node fields are filled first and then only the labelled-by link is added; if the
        // layout has no edit text yet, the node gets no label.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        EditText editText = this.host.textInputLayout.getEditText();
        if (editText != null) {
            accessibilityNodeInfo.setLabeledBy(editText);
        }
    }
}
