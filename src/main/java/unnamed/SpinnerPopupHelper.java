/*
 * Touch forwarder for a spinner: it exposes the model as the popup and, when forwarding starts,
 * shows the spinner's popup if it is hidden.
 */
package unnamed;

public final class SpinnerPopupHelper extends TouchForwarder {
    public final SpinnerView spinner;
    public final SpinnerModel model;

    public SpinnerPopupHelper(SpinnerView spinner, SpinnerView spinner2, SpinnerModel model) {
        super(spinner2);
        this.spinner = spinner;
        this.model = model;
    }

    @Override
    public final DialogHost2 getPopup() {
        return model;
    }

    @Override
    public final boolean onForwardingStarted() {
        SpinnerView sv = spinner;
        if (!sv.getInternalPopup().isShowing()) {
            // The popup opens with the spinner's text direction and alignment, and true is
            // returned even when it was already showing.
            sv.popup.show(sv.getTextDirection(), sv.getTextAlignment());
        }
        return true;
    }
}
