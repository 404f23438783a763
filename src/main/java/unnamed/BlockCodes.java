/*
 * Fixed list of six UdsEcu entries whose numbers equal the hex in their labels, e.g. 1854 is
 * 0x073E.
 */
package unnamed;

import java.util.List;

public abstract class BlockCodes {
    public static final List BLOCK_CODES = Vocabulary.listOf(new UdsEcu[]{new UdsEcu(1854, "блок 0x073E"),
            new UdsEcu(1887, "блок 0x075F"), new UdsEcu(1932, "блок 0x078C"),
            new UdsEcu(1934, "блок 0x078E"), new UdsEcu(1976, "блок 0x07B8"),
            new UdsEcu(1818, "блок 0x071A")});
}
