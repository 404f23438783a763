package unnamed;

import android.content.res.ColorStateList;

/**
 * The tint of an animated button drawable: its tint list and the drawable state it is shown in.
 */
public final class TintState {
    public ColorStateList tintList;
    public int[] currentState;
}
