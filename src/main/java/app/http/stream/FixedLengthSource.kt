/*
 * Reads a response body of known length, capping each read at the bytes still owed. It detaches
 * the codec once the count reaches zero, and does so at once in init for an empty body.
 */
package app.http.stream

import okhttp3.internal.connection.a_2
import okio.Buffer
import streams.StreamUtils
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

/** An HTTP body with a fixed length known in advance. */
class FixedLengthSource(private val connection3: HttpExchangeCodec, private var bytesRemaining: Long) : AbstractSource(connection3) {
  init {
    if (bytesRemaining == 0L) {
      detach()
    }
  }

  override fun read(sink: Buffer, byteCount: Long): Long {
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }
    if (bytesRemaining == 0L) return -1L

    val read = super.read(sink, minOf(bytesRemaining, byteCount))
    // End of stream while bytes are still owed is a protocol error: l() is called on the
    // connection, the codec is detached, and only then is the exception thrown.
    if (read == -1L) {
      (connection3.connection as a_2).l() // The server didn't supply the promised content length.
      val e = ProtocolException("unexpected end of stream")
      detach()
      throw e
    }

    bytesRemaining -= read

    if (bytesRemaining == 0L) {
      detach()
    }

    return read
  }

  override fun close() {
    if (closed) return

    if (bytesRemaining != 0L && !StreamUtils.discard(this, TimeUnit.MILLISECONDS)) {
      (connection3.connection as a_2).l()
      detach()
    }

    closed = true
  }
}
