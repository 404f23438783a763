package unnamed;

import com.fennerex.offline.service.TranslationOverlayService;

import java.util.List;

/**
 * Main-thread end of a screen scan that got no screenshot (kind 0): the overlay is drawn from the
 * items as they are, without measured play icons or background colours. Nothing happens once the
 * service has stopped.
 */
public final class ResultPoster implements Runnable {
    public final TranslationOverlayService service;
    public final List items;
    public final int kind;

    public ResultPoster(TranslationOverlayService service, List items, int kind) {
        this.service = service;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TranslationOverlayService service = this.service;
        if (!service.running) {
            return;
        }
        service.updateOverlays(this.items);
    }
}
