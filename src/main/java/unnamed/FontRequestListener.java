/*
 * Font request callback that records the outcome in a FontState and reports it to a
 * DiagnosticsReport. Both the success path and the failure path set fontResolved, so the state
 * reads as resolved whichever way the request ends.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

public final class FontRequestListener extends TypefaceCompatBase {
    public final DiagnosticsReport action;
    public final FontState state;

    public FontRequestListener(FontState fontState, DiagnosticsReport report) {
        super(0);
        this.state = fontState;
        this.action = report;
    }

    @Override
    public final void onRequestFailed(int i) {
        FontState fontState = this.state;
        fontState.fontResolved = true;
        // The failure code from the request is passed on unchanged.
        this.action.onStateChanged(i);
    }

    @Override
    public final void onTypefaceReady(Typeface typeface) {
        FontState fontState = this.state;
        // The loaded typeface is created again with the state's textStyle. That styled instance is
        // what gets stored and reported, with false as the second argument.
        Typeface create = Typeface.create(typeface, fontState.textStyle);
        fontState.typeface = create;
        fontState.fontResolved = true;
        this.action.onFontLoaded(create, false);
    }

    // Typeface creation, the flags and the value below belong to other users of the base class; a
    // font request callback creates nothing and has no state for them.
    @Override
    public final Typeface createFromFontFamilyEntry(Context context, FontFamilyEntry entry, Resources resources, int style) {
        return null;
    }

    @Override
    public final Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        return null;
    }

    @Override
    public final Typeface createFromResourceFile(Context context, Resources resources, int id, String path) {
        return null;
    }

    @Override
    public final long getLongValue() {
        return 0L;
    }

    @Override
    public final void setPrimaryFlag(boolean value) {
    }

    @Override
    public final void setSecondaryFlag(boolean value) {
    }
}
