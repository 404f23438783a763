package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.security.PrivateKey;

/**
 * One holder shared by several owners; the constructor used says which role an instance plays.
 * <ul>
 * <li>The machine's key pair: first and publicKey hold the encoded public key (byte[]), second
 * and privateKey the PrivateKey.</li>
 * <li>The callback of an action mode: wrapped is the callback object the events go on to.</li>
 * <li>The attribute helper of a progress bar (view): loadFromAttributes applies its indeterminate
 * and progress drawables, repeating bitmap drawables along the bar.</li>
 * </ul>
 */
public class DeviceKey {
    private static final int[] PROGRESS_ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object publicKey;
    public final Object privateKey;
    public Object wrapped;
    public final ProgressBar view;

    /** Key pair; kind is 1. */
    public DeviceKey(byte[] publicKey, int kind, PrivateKey privateKey) {
        this.kind = kind;
        this.first = publicKey;
        this.publicKey = publicKey;
        this.second = privateKey;
        this.privateKey = privateKey;
        this.view = null;
    }

    /** Attribute helper of a progress bar. */
    public DeviceKey(ProgressBar view) {
        this.kind = 2;
        this.view = view;
        this.first = null;
        this.second = null;
        this.publicKey = null;
        this.privateKey = null;
    }

    /** The action mode has ended: the wrapped callback is told. */
    public void onDestroyActionMode(ActionModeBase mode) {
        ((SupportCallbackWrapper) this.wrapped).onDestroyActionMode(mode);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        ProgressBar bar = this.view;
        Context context = bar.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, PROGRESS_ATTRS, defStyleAttr, 0);
        try {
            Drawable indeterminate = a.getDrawable(0);
            if (indeterminate != null) {
                bar.setIndeterminateDrawable(tileify(indeterminate));
            }
            Drawable progress = a.getDrawable(1);
            if (progress != null) {
                bar.setProgressDrawable(tileify(progress));
            }
        } finally {
            a.recycle();
        }
    }

    /** A bitmap drawable repeats along the bar instead of being stretched; others stay as they are. */
    private static Drawable tileify(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmap = (BitmapDrawable) drawable;
            bitmap.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        }
        return drawable;
    }
}
