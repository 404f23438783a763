package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * Shapes read from a shape appearance style.
 */
public final class ShapeModel {
    private ShapeModel() {
    }

    /**
     * A builder for the shape of the style shapeAppearanceResId, with the overlay style applied on
     * top when overlayResId is not 0. Each corner takes its own family and size when the style
     * sets one, else the shared cornerFamily (rounded by default) and cornerSize (else
     * defaultCornerSize).
     */
    public static ShapeAppearanceBuilder builder(Context context, int shapeAppearanceResId, int overlayResId, CornerSize defaultCornerSize) {
        int styleResId = shapeAppearanceResId;
        if (overlayResId != 0) {
            context = new ContextThemeWrapper(context, shapeAppearanceResId);
            styleResId = overlayResId;
        }
        TypedArray a = context.obtainStyledAttributes(styleResId, R.styleable.ShapeAppearance);
        try {
            int family = a.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
            int topLeftFamily = a.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, family);
            int topRightFamily = a.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, family);
            int bottomRightFamily = a.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, family);
            int bottomLeftFamily = a.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, family);
            CornerSize size = cornerSize(a, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
            ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
            builder.topLeftCorner = SharedHelpers.createCornerTreatment(topLeftFamily);
            builder.topRightCorner = SharedHelpers.createCornerTreatment(topRightFamily);
            builder.bottomRightCorner = SharedHelpers.createCornerTreatment(bottomRightFamily);
            builder.bottomLeftCorner = SharedHelpers.createCornerTreatment(bottomLeftFamily);
            builder.topLeftSize = cornerSize(a, R.styleable.ShapeAppearance_cornerSizeTopLeft, size);
            builder.topRightSize = cornerSize(a, R.styleable.ShapeAppearance_cornerSizeTopRight, size);
            builder.bottomRightSize = cornerSize(a, R.styleable.ShapeAppearance_cornerSizeBottomRight, size);
            builder.bottomLeftSize = cornerSize(a, R.styleable.ShapeAppearance_cornerSizeBottomLeft, size);
            return builder;
        } finally {
            a.recycle();
        }
    }

    /**
     * A dimension is a fixed size in pixels; a fraction is relative to the shorter side of the
     * bounds. Anything else gives the fallback.
     */
    private static CornerSize cornerSize(TypedArray a, int index, CornerSize fallback) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return fallback;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            final float pixels = TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics());
            return new CornerSize() {
                @Override
                public float getCornerSize(RectF bounds) {
                    return pixels;
                }
            };
        }
        if (value.type == TypedValue.TYPE_FRACTION) {
            final float fraction = value.getFraction(1.0f, 1.0f);
            return new CornerSize() {
                @Override
                public float getCornerSize(RectF bounds) {
                    return fraction * Math.min(bounds.width(), bounds.height());
                }
            };
        }
        return fallback;
    }
}
