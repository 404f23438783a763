package unnamed;

/**
 * One-argument mapping chosen by mode. Mode 10 turns a headlamp level (1..11, odd values, 1 being
 * the highest beam) into the step shown to the driver, 0..5: (level - 1) / 2.
 */
public final class Utils2 implements Invokable {
    public final int mode;

    public Utils2(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        int level = ((Number) value).intValue();
        return Integer.valueOf((level - 1) / 2);
    }
}
