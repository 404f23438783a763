package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The trouble-code read of one control unit: what came of it (kind), the codes it reported and,
 * for the failed kinds, the reason.
 */
public final class BlockResult {
    public final UdsEcu ecu;
    /** Reported codes; empty unless kind is FAULTS. */
    public final List<DtcCode> codes;
    public final FaultCode kind;
    /** Why nothing could be read, or null. */
    public final String message;

    public BlockResult(UdsEcu ecu, List<DtcCode> codes, FaultCode kind, String message) {
        this.ecu = ecu;
        this.codes = codes;
        this.kind = kind;
        this.message = message;
    }

    /** Mask bit 2 leaves codes empty; mask bit 8 leaves message null. */
    public BlockResult(UdsEcu ecu, List codes, FaultCode kind, String message, int mask) {
        this(ecu, (mask & 2) != 0 ? Collections.<DtcCode>emptyList() : (List<DtcCode>) codes, kind,
                (mask & 8) != 0 ? null : message);
    }

    /** The codes whose confirmed bit (0x08 of the status byte) is set. */
    public final List<DtcCode> confirmedCodes() {
        List<DtcCode> confirmed = new ArrayList<>();
        for (DtcCode code : this.codes) {
            if ((code.flags & 0x08) != 0) {
                confirmed.add(code);
            }
        }
        return confirmed;
    }
}
