/*
 * Holds lookup tables that turn an enum constant's ordinal into a switch branch number, built once
 * when the class loads.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$Mode;
    public static final int[] $SwitchMap$unnamed$Kind;

    // таблицы «порядковый номер константы → номер ветки switch»
    static {
        // Each table is sized by the enum's constant count, and entries left at zero match no
        // numbered branch.
        int[] modeMap = new int[Mode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Mode = modeMap;
        // Only Kind ordinals 2 to 4 get branches 1 to 3, so ordinals 0 and 1 stay zero.
        int[] kindMap = new int[Kind.values().length];
        try {
            kindMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kindMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Kind = kindMap;
    }
}
