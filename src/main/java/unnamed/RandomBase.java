package unnamed;

import java.util.Random;

public abstract class RandomBase extends kotlin.random.Random {
    public abstract Random getRandom();

    /**
     * Subclasses supply the Random.
     */
    public RandomBase() {
        super();
    }

    /** The upper bitCount bits of the next int; 0 bits give 0. */
    @Override
    public int nextBits(int bitCount) {
        return (getRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
