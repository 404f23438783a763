package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/**
 * A stream's data channel: a kotlinx coroutines channel of the given capacity (0 rendezvous,
 * Int.MAX_VALUE unlimited, any other a buffer of that size) and overflow policy, used through
 * DataChannel. Written in Kotlin because Java cannot implement Channel (its mangled members).
 */
open class BufferedQueueChannel(capacity: Int, onBufferOverflow: BufferOverflow) :
    DataChannel, Channel<Any> by Channel(capacity, onBufferOverflow) {
    constructor(capacity: Int) : this(capacity, BufferOverflow.SUSPEND)
}
