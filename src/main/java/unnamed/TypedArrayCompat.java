/*
 * A static pass-through to TypedArray.getType for the attribute at an index.
 */
package unnamed;

import android.content.res.TypedArray;

public abstract class TypedArrayCompat {
    public static int getType(TypedArray typedArray, int index) {
        return typedArray.getType(index);
    }
}
