package unnamed;

/**
 * Switch tables of the licence messages, indexed by ordinal (stored value - 1); each entry is the
 * branch number of the message, 0 for none.
 */
public abstract class ModeSwitch {
    /**
     * Licence file errors (1 damaged layout, 2 bad signature, 3 another device, 4 other hardware)
     * to the message branches: 1 another car, 2 other hardware, 3 not signed, 4 damaged file.
     */
    public static final int[] $SwitchMap$unnamed$ResultCode = {4, 3, 1, 2};

    /**
     * Licence states (1 usable, 2 expired, 3 clock moved back) to the message branches: 1 clock,
     * 2 expired, 3 nothing to say.
     */
    public static final int[] licenseStateMap = {3, 2, 1};
}
