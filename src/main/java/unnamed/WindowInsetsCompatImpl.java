/*
 * Assembles platform WindowInsets for a compatibility insets wrapper. A builder starts either from
 * a new copy of the platform's consumed insets or from the source wrapper's platform insets.
 * Setters record the stable insets or replace the system window insets on that object. build then
 * copies the base class's per-type insets and the recorded stable insets into a new wrapper.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class WindowInsetsCompatImpl extends InsetsBuilderImpl {
    /**
     * Each reflective lookup runs at most once per process. The checked flag stops a failed lookup
     * from being retried, and a null field or constructor afterwards means that lookup failed.
     */
    public static Field consumedField;
    public static boolean consumedFieldChecked;
    public static Constructor insetsConstructor;
    public static boolean constructorChecked;
    public EdgeInsets stableInsets;
    public WindowInsets platformInsets;

    // Copies the platform's consumed insets, or builds empty ones through the Rect constructor
    private static WindowInsets createConsumedInsets() {
        if (!consumedFieldChecked) {
            try {
                consumedField = WindowInsets.class.getDeclaredField("CONSUMED");
            } catch (ReflectiveOperationException ignored) {
            }
            consumedFieldChecked = true;
        }
        Field field = consumedField;
        if (field != null) {
            try {
                WindowInsets windowInsets = (WindowInsets) field.get(null);
                if (windowInsets != null) {
                    return new WindowInsets(windowInsets);
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        if (!constructorChecked) {
            try {
                Class[] clsArr = {Rect.class};
                insetsConstructor = WindowInsets.class.getConstructor(clsArr);
            } catch (ReflectiveOperationException ignored) {
            }
            constructorChecked = true;
        }
        Constructor constructor = insetsConstructor;
        if (constructor != null) {
            try {
                // Fallback: an empty Rect gives insets of 0 on every side. If this also fails, the
                // builder keeps null platform insets.
                return (WindowInsets) constructor.newInstance(new Rect());
            } catch (ReflectiveOperationException ignored) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final InsetsCompatBuilder build() {
        applyInsetTypes();
        // applyInsetTypes runs first so that insetsByType is up to date before it is copied into
        // the result.
        InsetsCompatBuilder insets = InsetsCompatBuilder.wrap(null, this.platformInsets);
        insets.impl.setInsetsArray(this.insetsByType);
        insets.impl.setSystemWindowInsets(this.stableInsets);
        return insets;
    }

    @Override
    public final void setStableInsets(EdgeInsets insetValues) {
        this.stableInsets = insetValues;
    }

    @Override
    public final void replaceSystemInsets(EdgeInsets insetValues) {
        // With null platform insets, for example after both reflective lookups failed, the
        // replacement is skipped and nothing changes.
        if (this.platformInsets != null) {
            this.platformInsets = this.platformInsets.replaceSystemWindowInsets(insetValues.left, insetValues.top, insetValues.right, insetValues.bottom);
        }
    }

    public WindowInsetsCompatImpl() {
        this.platformInsets = createConsumedInsets();
    }

    public WindowInsetsCompatImpl(InsetsCompatBuilder source) {
        super(source);
        this.platformInsets = source.toWindowInsets();
    }
}
