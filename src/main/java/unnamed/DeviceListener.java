/*
 * Continuation that also receives callback events, creates TagMatcher requests and releases
 * objects.
 */
package unnamed;

public interface DeviceListener extends kotlin.coroutines.Continuation {
    void onEvent(Object obj, ThreeArgCallback threeArgCallback);

    TagMatcher createRequest(Object obj, ThreeArgCallback threeArgCallback);

    void release(Object obj);
}
