package io.github.norromex.adb

import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer

/**
 * Buffered input over a raw okio [Source] (a socket's input stream): okio's own buffered source,
 * under the name the transport uses.
 */
class ByteSourceAdapter(source: Source) : BufferedSource by source.buffer()

/**
 * Buffered output over a raw okio [Sink] (a socket's output stream); bytes leave on flush.
 */
class SinkAdapter(sink: Sink) : BufferedSink by sink.buffer()
