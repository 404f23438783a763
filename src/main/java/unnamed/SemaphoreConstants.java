/*
 * Semaphore constants: a spin-cycle limit and a segment size read through Downloader.intProperty
 * under kotlinx.coroutines property names, plus four named marker tags.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final int maxSpinCycles = Downloader.intProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    public static final TagMatcher permit = new TagMatcher("PERMIT", 1);
    public static final TagMatcher taken = new TagMatcher("TAKEN", 1);
    public static final TagMatcher broken = new TagMatcher("BROKEN", 1);
    public static final TagMatcher cancelled = new TagMatcher("CANCELLED", 1);
    public static final int segmentSize = Downloader.intProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
