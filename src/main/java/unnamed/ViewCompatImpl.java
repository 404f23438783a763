/*
 * Applies view bounds, transition visibility and view or group matrices through compat helpers,
 * and a static flag per helper records when it threw NoSuchMethodError so later calls skip it. On
 * SDK 28, transition visibility instead edits the mViewFlags field by reflection, looked up once
 * and kept in TypefaceCompatBase. The font-related overrides from the base class return null or 0,
 * or do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class ViewCompatImpl extends TypefaceCompatBase {

    // Флаги для того, чтобы не пытаться еще раз использовать системный API после его исключительной неудачи
    public static boolean viewMatrixAvailable = true;
    public static boolean groupMatrixAvailable = true;

    public static boolean boundsAvailable = true;
    public static boolean transitionVisibilityAvailable = true;

    public void setBounds(View view, int left, int top, int right, int bottom) {
        // Nothing here sets a flag back to true, so once a helper fails it is skipped on every
        // later call from any instance.
        if ((boolean)ViewCompatImpl.boundsAvailable) {
            try {
                ViewBoundsUtils.setViewBounds(view, left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                ViewCompatImpl.boundsAvailable = false;
            }
        }

    }

    public void setTransitionVisibility(View view, int visibility) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 28 the visibility bits of mViewFlags are written directly through reflection
        if(sdkInt == 28) {
            // The lookup runs at most once: traceTagWarned is set even when the field is missing,
            // leaving traceTagField null so later calls change nothing.
            if(!TypefaceCompatBase.traceTagWarned) {
                try {
                    Class clazz = View.class;
                    Field f = clazz.getDeclaredField("mViewFlags");
                    TypefaceCompatBase.traceTagField = f;
                    f.setAccessible(true);
                } catch(NoSuchFieldException ignored) {
                }
            TypefaceCompatBase.traceTagWarned = true;
            }
            Field field = TypefaceCompatBase.traceTagField;
            if(field != null) {
                try {
                    int mViewFlags = field.getInt(view);
                    // Mask 0xC covers the visibility bits (VISIBLE 0, INVISIBLE 4, GONE 8), which
                    // are cleared before the new value is ORed in. Example: GONE over INVISIBLE
                    // turns 0x4 into 0x8 with other bits kept. An IllegalAccessException leaves
                    // the view unchanged.
                    TypefaceCompatBase.traceTagField.setInt(view, mViewFlags & ~0xc | visibility);
                } catch(IllegalAccessException ignored) {
                }
            }
        } else if (ViewCompatImpl.transitionVisibilityAvailable) {
            try {

                // Other SDK levels use the helper, switched off after NoSuchMethodError the same
                // way as in setBounds.
                ViewTransitionCompat.setTransitionVisibility(view, visibility);
            } catch (NoSuchMethodError e) {
                ViewCompatImpl.transitionVisibilityAvailable = false;
            }
        }

    }

    public void setViewMatrix(View view, Matrix matrix) {
        if ((boolean)ViewCompatImpl.viewMatrixAvailable) {
            try {
                // Same switch-off pattern as setBounds; the group matrix below has its own flag.
                MatrixCompat.applyViewMatrix(view, matrix);
            } catch (NoSuchMethodError e) {
                ViewCompatImpl.viewMatrixAvailable = false;
            }
        }

    }

    public void setGroupMatrix(ViewGroup group, Matrix matrix) {
        if ((boolean)ViewCompatImpl.groupMatrixAvailable) {
            try {
                MatrixCompat.applyGroupMatrix(group, matrix);
            } catch (NoSuchMethodError e) {
                ViewCompatImpl.groupMatrixAvailable = false;
            }
        }

    }

    public ViewCompatImpl() {
        super(0);
    }

    // The font hooks of the shared base have no use here: nothing is created or reported.
    @Override
    public Typeface createFromFontFamilyEntry(Context context, FontFamilyEntry entry, Resources resources, int style) {
        return null;
    }

    @Override
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        return null;
    }

    @Override
    public Typeface createFromResourceFile(Context context, Resources resources, int id, String path) {
        return null;
    }

    @Override
    public long getLongValue() {
        return 0L;
    }

    @Override
    public void onRequestFailed(int reason) {
    }

    @Override
    public void onTypefaceReady(Typeface typeface) {
    }

    @Override
    public void setPrimaryFlag(boolean value) {
    }

    @Override
    public void setSecondaryFlag(boolean value) {
    }
}
