package unnamed;

/**
 * One write of a car function value: the function id, its group (zone), the value as an int or,
 * when floatValue is set, as a float for the custom setter, and the pause in ms before it (at
 * least 300 ms between writes).
 */
public class FunctionWrite {
    public final int function;
    public final int group;
    public final Integer intValue;
    public final Float floatValue;
    public final long delayMs;

    public FunctionWrite(int function, int group, Integer intValue, Float floatValue, long delayMs) {
        this.function = function;
        this.group = group;
        this.intValue = intValue;
        this.floatValue = floatValue;
        this.delayMs = delayMs;
    }
}
