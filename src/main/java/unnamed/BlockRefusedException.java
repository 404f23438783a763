package unnamed;

import java.util.Locale;

/**
 * A control unit answered a diagnostic request with a negative response (first byte 0x7F).
 * responseCode is the negative response code and service the refused service id; either is -1
 * when the answer was too short to carry it.
 */
public final class BlockRefusedException extends RuntimeException {
    public final int responseCode;
    public final int service;

    public BlockRefusedException(int responseCode, int service) {
        super(String.format(Locale.US, "блок отказал: код 0x%02X", responseCode & 0xFF));
        this.responseCode = responseCode;
        this.service = service;
    }
}
