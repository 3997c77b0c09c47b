/*
 * Writes a request body in HTTP chunked transfer encoding onto the codec's sink. close writes the
 * terminating zero-length chunk, detaches the timeout and sets the codec state to 3.
 */
package app.http.stream

import okio.Buffer
import okio.ForwardingTimeout
import okio.Sink
import okio.Timeout

class ChunkedSink(val connection: HttpExchangeCodec) : Sink {

  private val timeout = ForwardingTimeout(connection.sink.timeout())
  private var closed: Boolean = false

  override fun timeout(): Timeout = timeout

  override fun write(source: Buffer, byteCount: Long) {
    check(!closed) { "closed" }
    // A zero-size chunk would mark the end of the body, so empty writes emit nothing.
    if (byteCount == 0L) return

    // For 26 bytes this writes "1a\r\n", the 26 bytes, then "\r\n".
    connection.sink.writeHexadecimalUnsignedLong(byteCount)
    connection.sink.writeUtf8("\r\n")
    connection.sink.write(source, byteCount)
    connection.sink.writeUtf8("\r\n")
  }

  @Synchronized
  override fun flush() {
    if (closed) return
    connection.sink.flush()
  }

  @Synchronized
  override fun close() {
    if (closed) return
    closed = true
    connection.sink.writeUtf8("0\r\n\r\n")
    val oldDelegate = timeout.delegate
    timeout.setDelegate(Timeout.NONE)
    oldDelegate.clearDeadline()
    oldDelegate.clearTimeout()
    connection.state = 3
  }
}
