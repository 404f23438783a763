/*
 * Returns the Random that the RandomThreadLocal holder yields for the calling thread.
 */
package unnamed;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomBase {
    public final RandomThreadLocal randomHolder = new RandomThreadLocal();

    @Override
    public final Random getRandom() {
        Object obj = this.randomHolder.get();
        return (Random) obj;
    }
}
