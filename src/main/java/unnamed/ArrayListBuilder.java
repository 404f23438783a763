package unnamed;

import java.util.ArrayList;

/**
 * A list that is filled with add() while a result is put together and then read as a plain list.
 */
public final class ArrayListBuilder<E> extends ArrayList<E> {
    public ArrayListBuilder() {
        super(10);
    }
}
