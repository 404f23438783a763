/*
 * Activity base that rebuilds its Resources from a copy of the current configuration, applying a
 * font scale percentage and, when the theme check is on, a forced UI-mode type, and then caches
 * the result. The same flag drives a layout fix once content is set: horizontal rows whose last
 * visible child is a SwitchCompat get that switch moved to the front, and a global layout listener
 * is registered once per activity. Pause and resume post different OverlayTask2 codes to the
 * shared main handler.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class FontScaleActivity extends FullyDrawnHost {
    public Boolean nightModeEnabled;
    public boolean globalLayoutListenerAdded;
    public Resources scaledResources;

    public FontScaleActivity() {
        ((StateProviderRegistry) stateController.registry).registerProvider("androidx:appcompat", new AppCompatStateProvider(this));
        addContextListener(new AppCompatContextListener(this));
    }

    @Override
    public final Resources getResources() {
        Resources resources;
        Resources cached = this.scaledResources;
        // Once built, the adjusted Resources serve every later call, so flag or font changes after
        // that point are not picked up.
        if (cached != null) {
            return cached;
        }
        Resources r = super.getResources();
        Context app;
        try {
            app = getApplicationContext();
        } catch (Throwable e) {
            app = null;
        }
        // Without an application context the settings cannot be read, so the base resources are
        // returned uncached and a later call tries again.
        if (app == null) {
            return r;
        }
        Boolean enabled = this.nightModeEnabled;
        boolean d = enabled != null ? enabled.booleanValue() : ThemeManager.isDilink5Style(app);
        this.nightModeEnabled = Boolean.valueOf(d);
        Configuration conf = new Configuration(r.getConfiguration());
        int fs = ThemeManager.getFontScale(app);
        boolean fontChanged = fs != 100;
        if (fontChanged) {
            // The stored value is a percentage: 120 on a base fontScale of 1.0 gives 1.2, while
            // 100 leaves it unchanged.
            conf.fontScale = (((float) fs) * conf.fontScale) / 100.0f;
        }
        // With nothing to change, the base resources are returned without caching them.
        if (!d && !fontChanged) {
            return r;
        }
        if (d) {
            // Masking with -16 clears the low four type bits of uiMode, and 2 | 1 then sets the
            // type to 3, which is Configuration.UI_MODE_TYPE_CAR; the night bits are kept.
            conf.uiMode = (conf.uiMode & -16) | 2 | 1;
        }
        Context ctx = createConfigurationContext(conf);
        resources = ctx.getResources();
        this.scaledResources = resources;
        return resources;
    }

    @Override
    public final void onContentChanged() {
        if (Checks.equal(this.nightModeEnabled, true)) {
            View rootView = getWindow().getDecorView();
            adjustSwitchLayout(rootView);
            // The guard stops repeated content changes from stacking more than one layout listener
            // on the decor view.
            if (!this.globalLayoutListenerAdded) {
                this.globalLayoutListenerAdded = true;
                getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
            }
        }
    }

    @Override
    public void onPause() {
        WidgetController.mainHandler.post(new OverlayTask2(2));
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        WidgetController.mainHandler.post(new OverlayTask2(3));
    }

    // Moves the last visible switch of each horizontal row to the row's start.
    public final void adjustSwitchLayout(View view) {
        if (view instanceof ViewGroup) {
            if (view instanceof LinearLayout) {
                LinearLayout designedLayout = (LinearLayout) view;
                // Orientation 0 is HORIZONTAL, and a row with fewer than two children has nothing
                // to reorder.
                if (designedLayout.getOrientation() == 0 && designedLayout.getChildCount() >= 2) {
                    List<View> children = new ArrayList<>();
                    // Children are gathered last-to-first, so the first entry found below whose
                    // visibility is not GONE (8) is the last visible child.
                    for (int index = designedLayout.getChildCount() - 1; index >= 0; index--) {
                        children.add(designedLayout.getChildAt(index));
                    }
                    View lastVisibleChild = null;
                    for (View child : children) {
                        if (child.getVisibility() != 8) {
                            lastVisibleChild = child;
                            break;
                        }
                    }
                    if (lastVisibleChild instanceof SwitchCompat) {
                        boolean leftLabel = Checks.equal(((SwitchCompat) lastVisibleChild).getTag(), "byd_switch_left");
                        // The tag marks a switch that was already moved, so walking the same tree
                        // again leaves it in place.
                        if (!leftLabel) {
                            designedLayout.removeView(lastVisibleChild);
                            ViewGroup.LayoutParams lp = ((SwitchCompat) lastVisibleChild).getLayoutParams();
                            ViewGroup.MarginLayoutParams marginLayoutParams = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
                            if (marginLayoutParams != null) {
                                marginLayoutParams.setMarginStart(0);
                                float f = getResources().getDisplayMetrics().density;
                                // Margins become start 0 and end 20dp; at density 2.0 the end
                                // margin is 40 px.
                                marginLayoutParams.setMarginEnd((int) (20.0f * f));
                            }
                            ((SwitchCompat) lastVisibleChild).setTag("byd_switch_left");
                            designedLayout.addView(lastVisibleChild, 0);
                        }
                    }
                }
            }
            // Recursion covers every ViewGroup, not only rows; a row's child count is unchanged by
            // the move because the switch is removed and re-added to the same row.
            ViewGroup parent = (ViewGroup) view;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                adjustSwitchLayout(child);
            }
        }
    }
}
