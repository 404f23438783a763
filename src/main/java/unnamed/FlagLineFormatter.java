package unnamed;

import java.util.Map;

/**
 * Formats an instrument flag as one line of the flag report: its title and the value the car
 * returned for it (kind 0, the only one created).
 */
public final class FlagLineFormatter implements Invokable {
    public final Map values;
    public final int kind;

    public FlagLineFormatter(Map values, int kind) {
        this.values = values;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        Flag flag = (Flag) item;
        return flag.title + " = " + this.values.get(flag.symbol);
    }
}
