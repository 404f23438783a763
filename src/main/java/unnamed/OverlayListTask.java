package unnamed;

import com.fennerex.offline.service.TranslationOverlayService;

import java.util.List;

/**
 * Hands a screen scan to the translation overlay on the main thread. Kind 1 redraws the overlay
 * from the scanned items, as long as the service is still running.
 */
public final class OverlayListTask implements Runnable {
    public final TranslationOverlayService service;
    public final List items;
    public final int kind;

    public OverlayListTask(TranslationOverlayService service, List items, int kind) {
        this.service = service;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TranslationOverlayService service = this.service;
        if (service.running) {
            service.updateOverlays(this.items);
        }
    }
}
