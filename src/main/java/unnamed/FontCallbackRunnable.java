package unnamed;

/**
 * Delivers a font request failure to the callback on the thread that runs it; kind 0 (the only
 * one created) calls onRequestFailed with the reason.
 */
public final class FontCallbackRunnable implements Runnable {
    public final TypefaceCompatBase callback;
    public final int reason;
    public final int kind;

    public FontCallbackRunnable(TypefaceCompatBase callback, int reason, int kind) {
        this.callback = callback;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.callback.onRequestFailed(this.reason);
    }
}
