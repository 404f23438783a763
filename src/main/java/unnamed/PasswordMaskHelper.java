/*
 * Turns masking of a TextView's text on or off by keeping its transformation method and its input
 * filters in step. When enabled, the current transformation is wrapped in
 * WrappedTransformationMethod unless it is already wrapped or a PasswordTransformationMethod. This
 * helper's PasswordMaskFilter is also appended to the filters once. When disabled, a wrapper is
 * unwrapped to its delegate and every PasswordMaskFilter is removed from the filters.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class PasswordMaskHelper extends LicenseManager {
    /**
     * Starts true, so wrapTransformation and applyFilters mask until setActiveFlag turns it off.
     */
    public boolean enabled;
    public final PasswordMaskFilter filter;
    public final TextView textView;

    public PasswordMaskHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.filter = new PasswordMaskFilter(textView);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void setEnabledFlag(boolean enabled) {
        // Passing false leaves the view untouched; true re-applies the transformation for the
        // current state without touching the filters.
        if (enabled) {
            this.textView.setTransformationMethod(wrapTransformation(this.textView.getTransformationMethod()));
        }
    }

    @Override
    public final void setActiveFlag(boolean enabled) {
        // The flag is stored before both updates because wrapTransformation and applyFilters read
        // it.
        this.enabled = enabled;
        TextView textView = this.textView;
        textView.setTransformationMethod(wrapTransformation(textView.getTransformationMethod()));
        TextView textView2 = this.textView;
        textView2.setFilters(applyFilters(textView2.getFilters()));
    }

    @Override
    public final TransformationMethod wrapTransformation(TransformationMethod method) {
        if (!this.enabled) {
            if (method instanceof WrappedTransformationMethod) {
                return ((WrappedTransformationMethod) method).delegate;
            }
            return method;
        }
        // An already wrapped or password method is returned as is, so repeated calls never nest
        // wrappers.
        if ((method instanceof WrappedTransformationMethod) || (method instanceof PasswordTransformationMethod)) {
            return method;
        }
        return new WrappedTransformationMethod(method);
    }

    @Override
    public final InputFilter[] applyFilters(InputFilter[] currentFilters) {
        if (this.enabled) {
            int length = currentFilters.length;
            for (int i = 0; i < length; i++) {
                // Compared by identity, so this helper's own filter is added at most once and an
                // array that already has it is returned unchanged.
                if (currentFilters[i] == this.filter) {
                    return currentFilters;
                }
            }
            InputFilter[] inputFilterArr = new InputFilter[currentFilters.length + 1];
            System.arraycopy(currentFilters, 0, inputFilterArr, 0, length);
            inputFilterArr[length] = this.filter;
            return inputFilterArr;
        }
        // Disabling removes every PasswordMaskFilter by type, not just this helper's instance.
        // Their indexes are collected first to size the new array; for example, filters [A, mask,
        // B] become [A, B].
        SparseArray sparseArray = new SparseArray(1);
        for (int i = 0; i < currentFilters.length; i++) {
            InputFilter inputFilter = currentFilters[i];
            if (inputFilter instanceof PasswordMaskFilter) {
                sparseArray.put(i, inputFilter);
            }
        }
        if (sparseArray.size() == 0) {
            return currentFilters;
        }
        int length = currentFilters.length;
        InputFilter[] inputFilterArr2 = new InputFilter[currentFilters.length - sparseArray.size()];
        int i2 = 0;
        for (int i3 = 0; i3 < length; i3++) {
            if (sparseArray.indexOfKey(i3) < 0) {
                inputFilterArr2[i2] = currentFilters[i3];
                i2++;
            }
        }
        return inputFilterArr2;
    }
}
