/*
 * Exception subclass whose one shared instance, SELECT_FILE, carries a fixed Russian message.
 */
package unnamed;

public final class SelectFileLabel extends BaseException {
    public static final SelectFileLabel SELECT_FILE = new SelectFileLabel("Выбрать файл (флешка)…");

    public SelectFileLabel(String str) {
        super(str);
    }
}
