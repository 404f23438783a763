/*
 * Keeps a TextInputLayout in step with each edit of its EditText and tracks the field's line count
 * between edits. After every change it calls the layout's u, then calls n and v when the l and t
 * flags are set. When the line count drops, it resets the field's minimum height to the layout's
 * u0.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

public final class TextLineWatcher implements TextWatcher {
    public final TextInputLayout layout;
    public final EditText editText;
    /**
     * Seeded in the constructor, so the first edit compares against the count at attach time.
     */
    public int previousLineCount;

    public TextLineWatcher(TextInputLayout layout, EditText editText) {
        this.layout = layout;
        this.editText = editText;
        this.previousLineCount = editText.getLineCount();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        TextInputLayout textInputLayout = layout;
        textInputLayout.u(!textInputLayout.B0, false);
        if (textInputLayout.l) {
            textInputLayout.n(s);
        }
        if (textInputLayout.t) {
            textInputLayout.v(s);
        }
        EditText editText = this.editText;
        int lineCount = editText.getLineCount();
        int prevLineCount = previousLineCount;
        if (lineCount != prevLineCount) {
            // Only a decrease resets the height, for example 3 lines to 2; growth just records the
            // new count.
            if (lineCount < prevLineCount) {
                WeakHashMap weakHashMap = StyleableUtils.cache;
                int minHeight = editText.getMinimumHeight();
                int paddingTopPx = textInputLayout.u0;
                if (minHeight != paddingTopPx) {
                    editText.setMinimumHeight(paddingTopPx);
                }
            }
            previousLineCount = lineCount;
        }
    }
}
