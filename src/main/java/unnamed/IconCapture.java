package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.fennerex.offline.service.VoiceAccessibilityService;

import java.io.ByteArrayOutputStream;

/**
 * The latest picture of one navigator icon, for debugging: capture takes a screenshot of the
 * display through the accessibility service and keeps the part inside the icon's bounds, with
 * the label it was shown with. image stays null until a capture succeeds.
 */
public final class IconCapture {
    public volatile Bitmap image;
    public volatile String label = "";

    public final void capture(String label, Rect bounds, int displayId) {
        VoiceAccessibilityService service = VoiceAccessibilityService.instance;
        if (service == null || bounds.isEmpty()) {
            return;
        }
        final Rect area = new Rect(bounds);
        service.takeScreenshotCompat(displayId, service.getMainExecutor(), screenshot -> {
            if (screenshot != null) {
                Bitmap shot = (Bitmap) screenshot;
                // Only the part of the bounds that lies on the screenshot is kept.
                if (area.intersect(0, 0, shot.getWidth(), shot.getHeight())) {
                    this.image = Bitmap.createBitmap(shot, area.left, area.top, area.width(), area.height());
                    this.label = label;
                }
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * The captured icon as PNG bytes when it was captured for this label (the maneuver text), or
     * null when there is none yet or it belongs to another maneuver.
     */
    public final byte[] resolve(String label) {
        Bitmap bitmap = this.image;
        if (bitmap == null || !this.label.equals(label)) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
