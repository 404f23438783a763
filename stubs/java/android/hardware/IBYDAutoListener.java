// Stand-in for the car's vendor API (android.hardware.IBYDAutoListener): the listener interface
// that the app implements with a Proxy and registers on the GB/T device (BYDAutoGbDevice). Only the
// three callbacks the app answers.
package android.hardware;

import android.hardware.bydauto.BYDAutoEvent;
import android.hardware.bydauto.BYDAutoFeatureValue;

public interface IBYDAutoListener {
    void onDataChanged(BYDAutoEvent event);

    void onDataEventChanged(int featureId, BYDAutoFeatureValue value);

    void onError(int errorCode, String message);
}
