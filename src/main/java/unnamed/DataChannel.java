package unnamed;

import kotlinx.coroutines.channels.Channel;

/**
 * The inbound data channel of one stream: a kotlinx coroutines Channel under this name.
 */
public interface DataChannel extends Channel<Object> {
}
