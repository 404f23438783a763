package unnamed;

import java.util.Iterator;

/**
 * A sequence whose iterator is the one the supplier returns.
 */
public final class SupplierSequence implements ItemSequence {
    public final Supplier supplier;

    public SupplierSequence(Supplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Iterator iterator() {
        return (Iterator) this.supplier.invoke();
    }
}
