package unnamed

import kotlinx.coroutines.channels.BufferOverflow

/**
 * A channel whose full buffer does not suspend senders: with DROP_OLDEST the oldest element makes
 * room for the new one, with DROP_LATEST the new one is dropped (capacity 1 with DROP_OLDEST keeps
 * only the latest element).
 */
class ConflatedQueueChannel(capacity: Int, onBufferOverflow: BufferOverflow) :
    BufferedQueueChannel(capacity, onBufferOverflow)
