/*
 * Receives a nullable Double and saves a copy of the held Prices through
 * JournalActivity.savePrices, with mode choosing which of the four value slots of Prices.copy gets
 * the number. The other slots get 0.0 along with a per-mode trailing int, and Unit is returned.
 */
package unnamed;

import kotlin.Unit;
import com.fennerex.offline.journal.JournalActivity;

public final class JournalValueCallback implements Invokable {
    public final int mode;
    public final JournalActivity activity;
    public final Prices settings;

    public JournalValueCallback(JournalActivity activity, Prices settings, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public Object invoke(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        JournalActivity activity = this.activity;
        Prices settings = this.settings;
        switch (mode) {
            case 0: {
                Double value = (Double) obj;
                int tab = JournalActivity.TAB_TRIPS;
                // A null value becomes 10.0, and the result is capped at 30.0: 45.0 saves 30.0,
                // while 12.5 saves 12.5.
                double price = value != null ? value.doubleValue() : 10.0d;
                double capped = Checks.coerceAtMost(price, 30.0d);
                activity.savePrices(Prices.copy(settings, 0.0d, 0.0d, 0.0d, capped, 7));
                return unit;
            }
            case 1: {
                Double value = (Double) obj;
                int tab = JournalActivity.TAB_TRIPS;
                // The value goes in the second slot, and null becomes 0.0.
                activity.savePrices(Prices.copy(settings, 0.0d, value != null ? value.doubleValue() : 0.0d, 0.0d, 0.0d, 13));
                return unit;
            }
            case 2: {
                Double value = (Double) obj;
                int tab = JournalActivity.TAB_TRIPS;
                activity.savePrices(Prices.copy(settings, value != null ? value.doubleValue() : 0.0d, 0.0d, 0.0d, 0.0d, 14));
                return unit;
            }
            // Any mode other than 0, 1 or 2 lands here and fills the third slot.
            default: {
                Double value = (Double) obj;
                int tab = JournalActivity.TAB_TRIPS;
                activity.savePrices(Prices.copy(settings, 0.0d, 0.0d, value != null ? value.doubleValue() : 0.0d, 0.0d, 11));
                return unit;
            }
        }
    }

}
