package unnamed;

public abstract class SwitchMapHolder {
    /**
     * Each array is indexed by an enum ordinal and holds a case number. Unset entries stay 0,
     * which matches no listed case.
     */
    public static final int[] modeSwitchMap;
    public static final int[] stateSwitchMap;

    static {
        // The length follows the enum size, so every ordinal is a valid index.
        modeSwitchMap = new int[Format.ordinals(3).length];
        try {
            // Ordinal 2 maps to case 1.
            modeSwitchMap[2] = 1;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            modeSwitchMap[1] = 2;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            modeSwitchMap[0] = 3;
        } catch (NoSuchFieldError _ignored) {
        }
        int[] statusMap = new int[StatusKind.values().length];
        try {
            statusMap[1] = 1;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            statusMap[4] = 2;
        } catch (NoSuchFieldError _ignored) {
        }
        int[] itemMap = new int[ItemKind.values().length];
        try {
            itemMap[1] = 1;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            itemMap[3] = 2;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            itemMap[2] = 3;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            itemMap[0] = 4;
        } catch (NoSuchFieldError _ignored) {
        }
        int[] stateMap = new int[Format.ordinals(4).length];
        try {
            stateMap[2] = 1;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            stateMap[3] = 2;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            stateMap[1] = 3;
        } catch (NoSuchFieldError _ignored) {
        }
        try {
            stateMap[0] = 4;
        } catch (NoSuchFieldError _ignored) {
        }
        stateSwitchMap = stateMap;
    }
}
