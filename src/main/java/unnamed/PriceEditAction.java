package unnamed;

import com.fennerex.offline.journal.JournalActivity;

/**
 * Row action of the journal's price card: asks for a new value of one price and saves it.
 * field: 0 home (AC) charging per kWh, 1 fast (DC) charging per kWh, 2 fuel per litre, 3 charging
 * losses in percent. An empty or negative entry stores 0 (not set); losses are kept within 0..50 %.
 */
public final class PriceEditAction implements Supplier {
    public final JournalActivity activity;
    public final Prices prices;
    public final int field;

    public PriceEditAction(JournalActivity activity, Prices prices, int field) {
        this.activity = activity;
        this.prices = prices;
        this.field = field;
    }

    @Override
    public final Object invoke() {
        final Prices prices = this.prices;
        final int field = this.field;
        String title;
        double current;
        switch (field) {
            case 0:
                title = "Домашняя зарядка (AC), ₽/кВт·ч";
                current = prices.acPerKwh;
                break;
            case 1:
                title = "Быстрая зарядка (DC), ₽/кВт·ч";
                current = prices.dcPerKwh;
                break;
            case 2:
                title = "Бензин, ₽/л";
                current = prices.fuelPerLiter;
                break;
            default:
                title = "Потери при зарядке, %";
                current = prices.chargeLossPercent;
                break;
        }
        final JournalActivity activity = this.activity;
        activity.showNumberDialog(title, current > 0.0d ? Double.valueOf(current) : null, new Invokable() {
            @Override
            public Object invoke(Object value) {
                Double entered = (Double) value;
                double v = entered != null && entered.doubleValue() > 0.0d ? entered.doubleValue() : 0.0d;
                // Each mask keeps every field except the edited one (1 ac, 2 dc, 4 fuel, 8 loss).
                Prices updated;
                switch (field) {
                    case 0:
                        updated = Prices.copy(prices, v, 0.0d, 0.0d, 0.0d, 14);
                        break;
                    case 1:
                        updated = Prices.copy(prices, 0.0d, v, 0.0d, 0.0d, 13);
                        break;
                    case 2:
                        updated = Prices.copy(prices, 0.0d, 0.0d, v, 0.0d, 11);
                        break;
                    default:
                        updated = Prices.copy(prices, 0.0d, 0.0d, 0.0d, Math.min(v, 50.0d), 7);
                        break;
                }
                activity.savePrices(updated);
                return kotlin.Unit.INSTANCE;
            }
        });
        return kotlin.Unit.INSTANCE;
    }
}
