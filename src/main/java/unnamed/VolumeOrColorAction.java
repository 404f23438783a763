/*
 * A callable with two modes, chosen by the mode number and applied to the stored target with one
 * Integer argument. Mode 0 treats the target as a CommandDispatcher and the argument as an audio
 * stream type. It raises or lowers that stream's volume by one step. Any other mode treats the
 * target as a TranslationHit and returns a background colour. That colour depends on the up flag,
 * the hit's selected state and, in one case, the argument.
 */
package unnamed;

import kotlin.Unit;
import android.graphics.Color;

public final class VolumeOrColorAction implements Invokable {
    public final int mode;
    public final Object target;
    public final boolean up;

    public VolumeOrColorAction(Object obj, boolean z, int i) {
        this.mode = i;
        this.target = obj;
        this.up = z;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        int i = this.mode;
        boolean z = this.up;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                CommandDispatcher commandDispatcher = (CommandDispatcher) obj2;
                int intValue = ((Integer) obj).intValue();
                // The value 1 or -1 matches AudioManager.ADJUST_RAISE and ADJUST_LOWER. Flag 1 is
                // FLAG_SHOW_UI, so the system volume panel appears.
                commandDispatcher.audioManager.adjustStreamVolume(intValue, z ? 1 : -1, 1);
                return Unit.INSTANCE;
            default:
                TranslationHit translationHit = (TranslationHit) obj2;
                int intValue2 = ((Integer) obj).intValue();
                ItemThemeFactory itemThemeFactory = ItemThemeFactory.INSTANCE;
                boolean z2 = translationHit.selected;
                LayoutStyle anchor2 = ItemThemeFactory.nightPalette;
                int color;
                if (z) {
                    // When up is true, the colour comes from the night palette: the pressed-card
                    // colour if the hit is selected, otherwise the page background.
                    color = z2 ? anchor2.cardPressedBackground : anchor2.pageBackground;
                } else if (z2) {
                    color = Color.parseColor("#FAFCFF");
                } else {
                    int parseColor = Color.parseColor("#F3F8FE");
                    int parseColor1 = Color.parseColor("#EFF6FD");
                    // The argument is shifted so that 450 gives fraction 0 and 620 gives 1. For
                    // example, 535 gives 85 / 170 = 0.5, halfway between the two light colours.
                    // The division is done in float.
                    intValue2 -= 450;
                    color = ItemThemeFactory.blendColor(parseColor, parseColor1, intValue2 / 170.0f);
                }
                return Integer.valueOf(color);
        }
    }
}
