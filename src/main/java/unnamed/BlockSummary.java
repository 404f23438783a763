package unnamed;

import java.util.List;

/**
 * One poll of the control units: when it started (epoch ms) and the result of each block, in
 * polling order.
 */
public final class BlockSummary {
    public final long timestamp;
    public final List<BlockResult> blocks;

    public BlockSummary(long timestamp, List<BlockResult> blocks) {
        this.timestamp = timestamp;
        this.blocks = blocks;
    }

    private int count(FaultCode kind) {
        int n = 0;
        for (BlockResult block : this.blocks) {
            if (block.kind == kind) {
                n++;
            }
        }
        return n;
    }

    /** Headline of the poll, e.g. "Блоков: 12 · с кодами: 2 · без кодов: 9 · без ответа: 1". */
    public final String title() {
        StringBuilder sb = new StringBuilder("Блоков: ").append(this.blocks.size());
        sb.append(" · с кодами: ").append(count(FaultCode.FAULTS));
        sb.append(" · без кодов: ").append(count(FaultCode.NO_FAULTS));
        int silent = count(FaultCode.UNAVAILABLE);
        if (silent > 0) {
            sb.append(" · без ответа: ").append(silent);
        }
        int denied = count(FaultCode.DENIED);
        if (denied > 0) {
            sb.append(" · нет прав: ").append(denied);
        }
        int failed = count(FaultCode.ERROR);
        if (failed > 0) {
            sb.append(" · ошибок: ").append(failed);
        }
        return sb.toString();
    }

    /** One line for the vehicle log: each block's address, outcome and code count. */
    public final String describe() {
        StringBuilder sb = new StringBuilder();
        for (BlockResult block : this.blocks) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(block.ecu.formatAddress()).append('=').append(block.kind.name());
            if (block.kind == FaultCode.FAULTS) {
                sb.append('(').append(block.codes.size()).append(')');
            }
        }
        return this.blocks.size() + " бл.: " + sb;
    }
}
