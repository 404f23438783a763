/*
 * Exception carrying a numeric code, with its message prefixed by a fixed label.
 */
package unnamed;

public final class LoadingException extends BaseException {
    public final int code;

    public LoadingException(int i, String str) {
        super("Загрузки: ".concat(str));
        this.code = i;
    }
}
