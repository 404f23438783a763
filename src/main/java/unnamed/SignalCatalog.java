package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every known signal, in the order of FaultCatalog.faults, which holds their definitions.
 */
public final class SignalCatalog {
    public static final List ALL;

    static {
        List faults = FaultCatalog.faults;
        ArrayList all = new ArrayList(faults.size());
        for (Object entry : faults) {
            all.add(new SignalDef((DiagEntry) entry));
        }
        ALL = Collections.unmodifiableList(all);
    }

    private SignalCatalog() {
    }
}
