/*
 * Callbacks for track switches, track removals and playback progress updates.
 */
package unnamed;

public interface PlaybackListener {
    void onTrackChanged(int index);

    void onTrackRemoved(int index);

    void onProgressChanged(int sec, float progress01);
}
