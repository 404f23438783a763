/*
 * Function of one Number argument bound to a TranslationHit, a flag and a kind: invoke copies the
 * hit's package, view id, text, rect and selected state into a new ItemInfo and returns
 * ItemThemeFactory.backgroundColorFor for it, the flag and the argument's int value.
 */
package unnamed;

public final class PageFunction extends ReflectiveFunction implements Invokable {
    public final boolean flag;
    public final TranslationHit hit;
    public final int kind;

    public PageFunction(TranslationHit hit, boolean flag, int kind) {
        super(1, LicenseManager.class, "page", "dilink3Apps$page(Lcom/fennerex/offline/service/VoiceAccessibilityService$TranslationHit;ZI)I", 0);
        this.kind = kind;
        this.hit = hit;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p) {
        boolean flag = this.flag;
        TranslationHit hit = this.hit;
        // Every kind, including those outside 0 to 7, ends in the same call, so kind does not
        // change the result.
        switch (this.kind) {
            case 0:
                return ItemThemeFactory.backgroundColorFor(new ItemInfo(hit.pkg, hit.viewId, hit.text, hit.rect, null, hit.selected), flag, ((Number) p).intValue());
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                break;
        }
        return ItemThemeFactory.backgroundColorFor(new ItemInfo(hit.pkg, hit.viewId, hit.text, hit.rect, null, hit.selected), flag, ((Number) p).intValue());
    }
}
