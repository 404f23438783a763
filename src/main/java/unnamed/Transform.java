package unnamed;

import androidx.arch.core.util.Function;

/**
 * One-input mapping function: the library's androidx.arch.core.util.Function under this name.
 */
public interface Transform extends Function {
}
