/*
 * Contract for a dialog that shows, dismisses, reports visibility and exposes its buttons.
 */
package unnamed;

public interface DialogHost2 {
    DialogButton getButtons();

    boolean isShowing();

    void show();

    void dismiss();
}
