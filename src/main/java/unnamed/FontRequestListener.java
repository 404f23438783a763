package unnamed;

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
    public final void onError(int i) {
        FontState fontState = this.state;
        // fontResolved is set on failure too, so the state counts as settled either way.
        fontState.fontResolved = true;
        this.action.onStateChanged(i);
    }

    @Override
    public final void onFontLoaded(Typeface typeface) {
        FontState fontState = this.state;
        // The loaded typeface is rebuilt with the requested text style before it is stored and
        // reported.
        Typeface create = Typeface.create(typeface, fontState.textStyle);
        fontState.typeface = create;
        fontState.fontResolved = true;
        this.action.onFontLoaded(create, false);
    }
}
