package unnamed;

/**
 * The drop-down list of a spinner: a popup list that is shown with the spinner's text direction
 * and alignment.
 */
public interface SpinnerModel extends DialogHost2 {
    void show(int textDirection, int textAlignment);
}
