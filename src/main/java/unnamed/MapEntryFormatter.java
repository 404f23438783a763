package unnamed;

import java.util.Map;

/**
 * Formats a list element together with its value from a map. Kind 1 takes a Flag and gives
 * "title=value", the value looked up by the flag's symbol (for example "Check engine=0").
 */
public final class MapEntryFormatter implements Invokable {
    public final Map values;
    public final int kind;

    public MapEntryFormatter(Map values, int kind) {
        this.values = values;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object element) {
        Flag flag = (Flag) element;
        return flag.title + "=" + this.values.get(flag.symbol);
    }
}
