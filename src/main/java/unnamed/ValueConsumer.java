package unnamed;

import androidx.core.util.Consumer;

/**
 * Receives one value, such as a configuration or key event: the library's Consumer under this name.
 */
public interface ValueConsumer extends Consumer {
}
