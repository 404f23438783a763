package unnamed;

import com.fennerex.offline.service.TranslationOverlayService;

/**
 * Selectors of the translation overlay's update pass. Case 11 tells which scanned items count for
 * the layout hash, case 12 gives an item's part of that hash, and cases 13 and 14 give the top and
 * left edge that placements are sorted by.
 */
public final class KeySelector implements Invokable {
    public final int kind;

    public KeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 11:
                // The status bar's texts (clock, battery) change by themselves, so they do not
                // count as a layout change.
                return Boolean.valueOf(!((TranslationHit) value).pkg.equals("com.android.systemui"));
            case 12:
                return TranslationOverlayService.buildItemKey((TranslationHit) value);
            case 13:
                return Integer.valueOf(((Placement) value).bounds.top);
            default:
                return Integer.valueOf(((Placement) value).bounds.left);
        }
    }
}
