/*
 * Chains an optional delegate TransformationMethod with a text processor. The delegate transforms
 * the text first, then the processor runs over the whole result, from 0 to its length. Focus
 * changes are only forwarded to the delegate.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class WrappedTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public WrappedTransformationMethod(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override // android.text.method.TransformationMethod
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In the layout editor the text is returned as given, skipping both the delegate and the
        // processor.
        if (view.isInEditMode()) {
            return charSequence;
        }
        // With no delegate, the processor receives the original text.
        if (this.delegate != null) {
            charSequence = this.delegate.getTransformation(charSequence, view);
        }
        // Only processes the text once the processor has finished loading (state 1)
        return (charSequence == null || TextProcessor.get().getLoadState() != 1) ? charSequence : TextProcessor.get().process(charSequence, 0, charSequence.length());
    }

    @Override // android.text.method.TransformationMethod
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
        if (this.delegate != null) {
            this.delegate.onFocusChanged(view, charSequence, z, i, rect);
        }
    }
}
