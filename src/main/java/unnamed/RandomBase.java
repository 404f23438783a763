package unnamed;

import java.util.Random;

public abstract class RandomBase extends RandomSource {
    public abstract Random getRandom();

    /**
     * The base constructor always gets 0. Subclasses supply the Random.
     */
    public RandomBase() {
        super(0);
    }
}
