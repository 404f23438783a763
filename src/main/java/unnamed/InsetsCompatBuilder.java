package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Window insets held as an InsetsSnapshot (impl, also reachable as snapshot). Built from platform
 * WindowInsets, or empty when there are none.
 */
public final class InsetsCompatBuilder {
    public final InsetsSnapshot impl;
    public final InsetsSnapshot snapshot;

    /** Insets with nothing in them. */
    public InsetsCompatBuilder() {
        this.impl = new InsetsSnapshot(this);
        this.snapshot = this.impl;
    }

    private InsetsCompatBuilder(WindowInsets platform) {
        this.impl = new PlatformSnapshot(this, platform);
        this.snapshot = this.impl;
    }

    /**
     * Wraps platform insets; null gives empty insets. When view is attached, its root window
     * insets are recorded as well.
     */
    public static InsetsCompatBuilder toWindowInsetsCompat(View view, WindowInsets insets) {
        if (insets == null) {
            return new InsetsCompatBuilder();
        }
        InsetsCompatBuilder result = new InsetsCompatBuilder(insets);
        if (view != null && view.isAttachedToWindow()) {
            WindowInsets root = view.getRootWindowInsets();
            if (root != null) {
                result.impl.setRootWindowInsets(new InsetsCompatBuilder(root));
            }
        }
        return result;
    }

    public static InsetsCompatBuilder wrap(View view, WindowInsets insets) {
        return toWindowInsetsCompat(view, insets);
    }

    public static InsetsCompatBuilder fromWindowInsets(View view, WindowInsets insets) {
        return toWindowInsetsCompat(view, insets);
    }

    /**
     * Shrinks each edge by the amount given, never below 0. Insets that do not change are
     * returned as they are.
     */
    public static EdgeInsets insetBy(EdgeInsets insets, int left, int top, int right, int bottom) {
        int newLeft = Math.max(0, insets.left - left);
        int newTop = Math.max(0, insets.top - top);
        int newRight = Math.max(0, insets.right - right);
        int newBottom = Math.max(0, insets.bottom - bottom);
        if (newLeft == insets.left && newTop == insets.top && newRight == insets.right && newBottom == insets.bottom) {
            return insets;
        }
        return EdgeInsets.of(newLeft, newTop, newRight, newBottom);
    }

    /** The platform insets behind this object, or null for empty insets. */
    public WindowInsets toWindowInsets() {
        return impl instanceof PlatformSnapshot ? ((PlatformSnapshot) impl).platform : null;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof InsetsCompatBuilder && impl.equals(((InsetsCompatBuilder) obj).impl));
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    /** Snapshot read from platform WindowInsets; per-type values may be overridden. */
    static final class PlatformSnapshot extends InsetsSnapshot {
        final WindowInsets platform;
        EdgeInsets[] overridden;
        EdgeInsets systemWindowInsets;
        InsetsCompatBuilder rootInsets;

        PlatformSnapshot(InsetsCompatBuilder owner, WindowInsets platform) {
            super(owner);
            this.platform = platform;
        }

        @Override
        public EdgeInsets getSystemWindowInsets() {
            if (systemWindowInsets == null) {
                systemWindowInsets = EdgeInsets.of(platform.getSystemWindowInsetLeft(), platform.getSystemWindowInsetTop(), platform.getSystemWindowInsetRight(), platform.getSystemWindowInsetBottom());
            }
            return systemWindowInsets;
        }

        @Override
        public void setSystemWindowInsets(EdgeInsets systemWindowInsets) {
            this.systemWindowInsets = systemWindowInsets;
        }

        @Override
        public EdgeInsets getTappableElementInsets() {
            return Build.VERSION.SDK_INT >= 29 ? EdgeInsets.fromInsets(platform.getTappableElementInsets()) : getSystemWindowInsets();
        }

        @Override
        public EdgeInsets getSystemGestureInsets() {
            return Build.VERSION.SDK_INT >= 29 ? EdgeInsets.fromInsets(platform.getSystemGestureInsets()) : getSystemWindowInsets();
        }

        @Override
        public EdgeInsets getMandatorySystemGestureInsets() {
            return Build.VERSION.SDK_INT >= 29 ? EdgeInsets.fromInsets(platform.getMandatorySystemGestureInsets()) : getSystemWindowInsets();
        }

        @Override
        public boolean isRound() {
            return platform.isRound();
        }

        @Override
        public boolean isConsumed() {
            return platform.isConsumed();
        }

        @Override
        public void setRootWindowInsets(InsetsCompatBuilder rootInsets) {
            this.rootInsets = rootInsets;
        }

        @Override
        public void setOverriddenInsets(EdgeInsets[] typeInsetsMap) {
            this.overridden = typeInsetsMap;
        }

        @Override
        public void setInsetsArray(EdgeInsets[] typeInsetsMap) {
            this.overridden = typeInsetsMap;
        }

        /** Per-edge maximum over every type in the mask. */
        @Override
        public EdgeInsets getInsetsFor(int typeMask) {
            EdgeInsets result = EdgeInsets.EMPTY;
            for (int type = 1; type <= 256; type <<= 1) {
                if ((typeMask & type) == 0) {
                    continue;
                }
                int index = Integer.numberOfTrailingZeros(type);
                EdgeInsets value = overridden != null && overridden[index] != null ? overridden[index] : insetsForType(type);
                result = EdgeInsets.max(result, value);
            }
            return result;
        }

        private EdgeInsets insetsForType(int type) {
            if (Build.VERSION.SDK_INT >= 30) {
                int platformType = InsetTypes.toPlatformType(type);
                return platformType == 0 ? EdgeInsets.EMPTY : EdgeInsets.fromInsets(platform.getInsets(platformType));
            }
            EdgeInsets system = getSystemWindowInsets();
            switch (type) {
                case 1:
                    return EdgeInsets.of(0, system.top, 0, 0);
                case 2:
                    return EdgeInsets.of(system.left, 0, system.right, system.bottom);
                case 16:
                    return getSystemGestureInsets();
                case 32:
                    return getMandatorySystemGestureInsets();
                case 64:
                    return getTappableElementInsets();
                default:
                    return EdgeInsets.EMPTY;
            }
        }

        @Override
        public InsetsCompatBuilder inset(int left, int top, int right, int bottom) {
            if (Build.VERSION.SDK_INT >= 29) {
                return toWindowInsetsCompat(null, platform.inset(left, top, right, bottom));
            }
            EdgeInsets system = insetBy(getSystemWindowInsets(), left, top, right, bottom);
            return toWindowInsetsCompat(null, platform.replaceSystemWindowInsets(system.left, system.top, system.right, system.bottom));
        }

        @Override
        public InsetsCompatBuilder getSystemInsets() {
            return toWindowInsetsCompat(null, platform.consumeSystemWindowInsets());
        }

        @Override
        public InsetsCompatBuilder getInsetsIgnoringVisibility() {
            return toWindowInsetsCompat(null, platform.consumeStableInsets());
        }

        @Override
        public InsetsCompatBuilder getDisplayCutoutInsets() {
            return Build.VERSION.SDK_INT >= 28 ? toWindowInsetsCompat(null, platform.consumeDisplayCutout()) : insets;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || (o instanceof PlatformSnapshot && platform.equals(((PlatformSnapshot) o).platform));
        }

        @Override
        public int hashCode() {
            return platform.hashCode();
        }
    }
}
