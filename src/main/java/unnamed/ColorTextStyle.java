package unnamed;

/**
 * Background colour behind a label as a function of y (see ItemThemeFactory.layoutLabel): the
 * same colour at every y.
 */
public final class ColorTextStyle implements Invokable {
    public final int color;

    public ColorTextStyle(int color) {
        this.color = color;
    }

    @Override
    public final Object invoke(Object y) {
        return Integer.valueOf(this.color);
    }
}
