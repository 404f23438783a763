/*
 * A function object that takes an int and builds an ItemInfo from the stored hit's package, view
 * id, text, bounds and selected flag. It returns ItemThemeFactory.backgroundColorFor for that
 * item, the stored low-free-RAM flag and the int.
 */
package unnamed;

public final class TranslationPageRef extends FunctionReferenceImpl implements Function1 {
    public final int variant;
    public final TranslationHit hit;
    public final boolean lowFreeRam;

    public TranslationPageRef(TranslationHit translationHit, boolean z, int variant) {
        // The super call records reference metadata: arity 1, owner LicenseManager, the name page
        // and its signature.
        super(1, LicenseManager.class, "page",
                "dilink3Apps$page(Lcom/fennerex/offline/service/VoiceAccessibilityService$TranslationHit;ZI)I", 0);
        this.variant = variant;
        this.hit = translationHit;
        this.lowFreeRam = z;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        TranslationHit hit = this.hit;
        boolean z = this.lowFreeRam;
        return ItemThemeFactory.backgroundColorFor(new ItemInfo(hit.pkg, hit.viewId, hit.text, hit.rect, null, hit.selected), z, intValue);
    }
}
