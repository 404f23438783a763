package unnamed;

import com.fennerex.offline.service.TranslationOverlayService;

/**
 * Bound reference to TranslationOverlayService.isTranslatableForScan (selector 2): tells the
 * accessibility scan which texts the overlay can translate.
 */
public final class BoundMethodRef extends Predicate {
    public BoundMethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int selector) {
        super(arity, receiver, owner, name, signature, flags, selector);
    }

    @Override
    public final Object invoke(Object value) {
        return Boolean.valueOf(((TranslationOverlayService) this.receiver).isTranslatableForScan((String) value));
    }
}
