package unnamed;

import com.fennerex.offline.service.TranslationOverlayService;

import java.util.List;
import java.util.Map;

/**
 * Applies what was measured on a screenshot, on the main thread: where each row's play icon
 * starts (the text must end before it) and the background colours sampled behind each row. The
 * overlay is then redrawn from the same items. Nothing happens once the service has stopped.
 */
public final class OverlayUpdate implements Runnable {
    public final TranslationOverlayService service;
    public final Map playIconLeftByKey;
    public final List items;
    public final Map sampledColorsByKey;
    public final long captureTime;

    public OverlayUpdate(TranslationOverlayService service, Map playIconLeftByKey, List items,
            Map sampledColorsByKey, long captureTime) {
        this.service = service;
        this.playIconLeftByKey = playIconLeftByKey;
        this.items = items;
        this.sampledColorsByKey = sampledColorsByKey;
        this.captureTime = captureTime;
    }

    @Override
    public final void run() {
        TranslationOverlayService service = this.service;
        if (!service.running) {
            return;
        }
        service.widthOverrides.putAll(this.playIconLeftByKey);
        // Each sample carries its capture time, so newer samples simply replace older ones.
        service.backgroundSamples.putAll(this.sampledColorsByKey);
        service.updateOverlays(this.items);
    }
}
