package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

/**
 * Forwards to the mask helper only when the emoji runtime (EmojiRuntime.installed) exists. Otherwise each call is a
 * pass-through or stores nothing beyond a flag.
 */
public final class TextViewCompatHelper extends LicenseManager {
    public final PasswordMaskHelper delegate;

    public TextViewCompatHelper(TextView textView) {
        delegate = new PasswordMaskHelper(textView);
    }

    @Override
    public final boolean isEnabled() {
        return delegate.enabled;
    }

    @Override
    public final void setEnabledFlag(boolean localEnabled) {
        // Without a shared instance the call is ignored.
        if (EmojiRuntime.installed == null) {
            return;
        }
        delegate.setEnabledFlag(localEnabled);
    }

    @Override
    public final void setActiveFlag(boolean active) {
        PasswordMaskHelper delegate = this.delegate;
        // without a shared instance only the flag is stored
        if (EmojiRuntime.installed == null) {
            delegate.enabled = active;
            return;
        }
        delegate.setActiveFlag(active);
    }

    @Override
    public final TransformationMethod wrapTransformation(TransformationMethod transformation) {
        // Without a shared instance, inputs are returned unchanged.
        if (EmojiRuntime.installed == null) {
            return transformation;
        }
        return delegate.wrapTransformation(transformation);
    }

    @Override
    public final InputFilter[] applyFilters(InputFilter[] filters) {
        if (EmojiRuntime.installed == null) {
            return filters;
        }
        return delegate.applyFilters(filters);
    }
}
