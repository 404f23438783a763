package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;

/**
 * Turn arrows drawn for the head-up display when the navigator gives only a maneuver code. The
 * PNG of each code is kept in cache; callers hold the INSTANCE monitor while they look up and fill
 * it.
 */
public final class YandexTurnIcons {
    public static final YandexTurnIcons INSTANCE = new YandexTurnIcons();
    /** Maneuver code to PNG bytes. */
    public static final HashMap cache = new HashMap();

    private YandexTurnIcons() {
    }

    /**
     * The arrow of a maneuver code as a 120 x 120 PNG, or null for codes without an arrow. Left
     * and sharp left (2, 6), right and sharp right (3, 7), slight left (4), slight right (5),
     * U-turn (8, 19) and straight (9) are drawn.
     */
    public static byte[] arrowBitmap(int icon) {
        TurnDirection direction;
        switch (icon) {
            case 2:
            case 6:
                direction = TurnDirection.LEFT;
                break;
            case 3:
            case 7:
                direction = TurnDirection.RIGHT;
                break;
            case 4:
                direction = TurnDirection.SLIGHT_LEFT;
                break;
            case 5:
                direction = TurnDirection.SLIGHT_RIGHT;
                break;
            case 8:
            case 19:
                direction = TurnDirection.UTURN;
                break;
            case 9:
                direction = TurnDirection.STRAIGHT;
                break;
            default:
                return null;
        }
        LaneSelection lane = new LaneSelection(EnumSet.of(direction), true);
        Bitmap bitmap = CompatUtils.renderTurnIcons(Collections.singletonList(lane), 120, 120, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
