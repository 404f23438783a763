package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.TintTypedArray;
import androidx.emoji2.text.EmojiCompat;

/**
 * Styled attributes read through AppCompat's TintTypedArray, so drawables and color lists come
 * with AppCompat tinting. typedArray is the plain TypedArray underneath. Also holds the delete
 * key handling that removes a whole emoji at once.
 */
@SuppressLint("RestrictedApi")
public final class ChildHelperWrapper {
    public final TintTypedArray tintArray;
    public final Object typedArray;

    public ChildHelperWrapper(TintTypedArray tintArray) {
        this.tintArray = tintArray;
        this.typedArray = tintArray.getWrappedTypeArray();
    }

    public static ChildHelperWrapper obtain(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr) {
        return new ChildHelperWrapper(TintTypedArray.obtainStyledAttributes(context, attrs, styleable, defStyleAttr, 0));
    }

    /** The thumb drawable at index, only when it is known to AppCompat's drawable manager or plain. */
    public final Drawable getThumb(int index) {
        return this.tintArray.getDrawableIfKnown(index);
    }

    public final Drawable getTickMark(int index) {
        return this.tintArray.getDrawable(index);
    }

    public final ColorStateList getColorStateList(int index) {
        return this.tintArray.getColorStateList(index);
    }

    public final void recycle() {
        this.tintArray.recycle();
    }

    /**
     * Backspace (forward false) or forward delete next to an emoji removes the whole emoji; true
     * when it did so.
     */
    public static boolean handleDeleteKey(Editable editable, KeyEvent event, boolean forward) {
        return EmojiCompat.handleOnKeyDown(editable, forward ? KeyEvent.KEYCODE_FORWARD_DEL : KeyEvent.KEYCODE_DEL, event);
    }
}
