package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

/**
 * Input filter of a text view that runs typed or pasted text through the shared text processor
 * (the same processing as WrappedTransformationMethod), once the processor has loaded.
 */
public final class PasswordMaskFilter implements InputFilter {
    public final TextView textView;

    public PasswordMaskFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Layout previews and a processor that is not ready keep the input unchanged (null).
        if (this.textView.isInEditMode() || TextProcessor.get().getLoadState() != 1) {
            return null;
        }
        CharSequence text = (start == 0 && end == source.length()) ? source : source.subSequence(start, end);
        if (text.length() == 0) {
            return null;
        }
        return TextProcessor.get().process(text, 0, text.length());
    }
}
