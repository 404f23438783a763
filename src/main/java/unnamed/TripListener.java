/*
 * Callback interface with one method that receives an AppUtils value named tripSummary.
 */
package unnamed;

public interface TripListener {
    void onTripReady(AppUtils tripSummary);
}
