package unnamed;

/**
 * Steps for cleaning a shell file listing, one line at a time, chosen by kind. Kind 6 tells
 * whether a line has any text (lines kept), kind 7 whether it is an error line printed by ls
 * (lines dropped), and kind 5 gives the line trimmed.
 */
public final class LineOperation implements Invokable {
    public final int kind;

    public LineOperation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        String line = (String) arg;
        switch (this.kind) {
            case 6:
                return Boolean.valueOf(line.trim().length() > 0);
            case 7:
                return Boolean.valueOf(line.trim().startsWith("ls:"));
            case 5:
            default:
                return line.trim();
        }
    }
}
