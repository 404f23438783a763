/*
 * Accessibility delegate that describes a TextInputLayout to accessibility services. The base
 * delegate fills the node first; this method then sets the field's text, or when it is empty its
 * hint and placeholder, plus hint state, a max length, an error and label and traversal links. The
 * layout's active delegate adds its own info last, and events get the same final step.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateBase
{
    public final TextInputLayout inputLayout;

    public TextInputAccessibilityDelegate(final TextInputLayout inputLayout)
    {
        this.inputLayout = inputLayout;
        return;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(final View view, final BoundsProvider compat)
    {
        // Base fill runs first so every value set below overrides it.
        delegate.onInitializeAccessibilityNodeInfo(view, compat.nodeInfo);
        final TextInputLayout inputLayout = this.inputLayout;
        final EditText editText = inputLayout.getEditText();
        CharSequence text;
        CharSequence hintText;
        int maxLength;
        if (editText != null)
        {
            text = editText.getText();
        }
        else
        {
            // With no EditText, text is null and TextUtils.isEmpty treats it as empty.
            text = null;
        }
        final CharSequence hint = inputLayout.getHint();
        final CharSequence error = inputLayout.getError();
        final CharSequence placeholderText = inputLayout.getPlaceholderText();
        final int counterMaxLength = inputLayout.getCounterMaxLength();
        final CharSequence counterOverflowDescription = inputLayout.getCounterOverflowDescription();
        final boolean empty = TextUtils.isEmpty(text);
        final boolean hintEmpty = TextUtils.isEmpty(hint);
        final boolean v0 = inputLayout.v0;
        final boolean errorEmpty = TextUtils.isEmpty(error);
        int errorShown;
        // An error is reported when either the error text or the counter overflow description is
        // non-empty; the message set later prefers the error text and uses the overflow
        // description only when the error is empty.
        if ((!errorEmpty) || (!TextUtils.isEmpty(counterOverflowDescription)))
        {
            errorShown = 1;
        }
        else
        {
            errorShown = 0;
        }
        if (!hintEmpty)
        {
            hintText = hint.toString();
        }
        else
        {
            hintText = "";
        }
        final StartViewsLayout b = inputLayout.b;
        final View leadingView = b.leadingView;
        // Visibility 0 is View.VISIBLE: a shown leading view becomes this node's label and
        // traversal predecessor, otherwise traversal follows iconView.
        if (leadingView.getVisibility() == 0)
        {
            compat.nodeInfo.setLabelFor(leadingView);
            compat.nodeInfo.setTraversalAfter(leadingView);
        }
        else
        {
            compat.nodeInfo.setTraversalAfter(b.iconView);
        }
        // Text priority is typed text, then hint, then placeholder. Example: empty text, hint
        // Search and placeholder City give Search, City when v0 is false, and Search alone when v0
        // is true.
        if (!empty)
        {
            compat.nodeInfo.setText(text);
        }
        else if (!TextUtils.isEmpty(hintText))
        {
            compat.nodeInfo.setText(hintText);
            if ((!v0) && (placeholderText != null))
            {
                compat.nodeInfo.setText(hintText + ", " + placeholderText);
            }
        }
        else if (placeholderText != null)
        {
            compat.nodeInfo.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(hintText))
        {
            compat.nodeInfo.setHintText(hintText);
            // showingHintText is true exactly when the field is empty, so a filled field still
            // reports its hint but not as shown text.
            compat.nodeInfo.setShowingHintText(empty);
        }
        // Max length is reported only when the text length equals counterMaxLength; with a limit
        // of 10, ten characters give 10, nine give -1, and a null text gives -1.
        if ((text != null) && (text.length() == counterMaxLength)) {
            maxLength = counterMaxLength;
        } else {
            maxLength = -1;
        }
        compat.nodeInfo.setMaxTextLength(maxLength);
        if (errorShown != 0)
        {
            compat.nodeInfo.setError(errorEmpty ? counterOverflowDescription : error);
        }
        final LabelTextView labelView = inputLayout.k.labelView;
        // The label view is linked only when one exists.
        if (labelView != null)
        {
            compat.nodeInfo.setLabelFor(labelView);
        }
        // The active delegate runs last so its settings win over those above.
        inputLayout.c.activeDelegate().initializeNodeInfo(compat);
        return;
    }

    @Override
    public final void onInitializeAccessibilityEvent(final View view, final AccessibilityEvent accessibilityevent)
    {
        super.onInitializeAccessibilityEvent(view, accessibilityevent);
        inputLayout.c.activeDelegate().populateEvent(accessibilityevent);
        return;
    }
}
