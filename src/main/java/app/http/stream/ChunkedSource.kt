/*
 * Reads an HTTP chunked response body and returns only chunk payload bytes. bytesRemainingInChunk
 * is -1 before the first size line and 0 between chunks; in either state read parses the next size
 * line before it copies anything. The zero-size chunk ends the body: read reads its trailers,
 * passes them to HeaderReceiver with the client's cookie jar and the url, and detaches the codec.
 */
package app.http.stream

import http.HttpClient
import http.RequestUrl
import http.StringArray
import okhttp3.internal.connection.a_2
import okio.Buffer
import streams.StreamUtils
import support.HeaderReceiver
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

class ChunkedSource(
  private val connection2: HttpExchangeCodec,
  private val url: RequestUrl,
) : AbstractSource(connection2) {
  private var bytesRemainingInChunk = -1L
  private var hasMoreChunks = true

  override fun read(sink: Buffer, byteCount: Long): Long {
    if (byteCount < 0) throw IllegalArgumentException("byteCount < 0: $byteCount")
    check(!closed) { "closed" }
    if (!hasMoreChunks) return -1

    // At 0 the previous chunk's payload is done, and its trailing CRLF must be consumed before the
    // next size line; at -1 there is no such CRLF yet.
    if (bytesRemainingInChunk == 0L || bytesRemainingInChunk == -1L) {
      if (bytesRemainingInChunk != -1L) {
        connection2.source.readUtf8LineStrict() // Read the CRLF after the chunk.
      }
      try {
        bytesRemainingInChunk = connection2.source.readHexadecimalUnsignedLong()
        val extensions = connection2.source.readUtf8LineStrict().trim()
        // A line such as "1a;name=v" gives size 26 and extensions ";name=v", which pass; any text
        // after the digits that does not start with ';' is rejected.
        if (bytesRemainingInChunk < 0L || extensions.isNotEmpty() && !extensions.startsWith(";")) {
          throw ProtocolException(
            "expected chunk size and optional extensions" +
              " but was \"$bytesRemainingInChunk$extensions\"",
          )
        }
      } catch (e: NumberFormatException) {
        throw ProtocolException(e.message)
      }

      // 解析 trailers
      if (bytesRemainingInChunk == 0L) {
        hasMoreChunks = false

        connection2.trailers = (connection2.headersReader as HeadersReader).readHeaders()
        val client = connection2.client as HttpClient?
        val trailers = connection2.trailers as StringArray?

        HeaderReceiver.receiveHeaders(
          client!!.cookieJar,
          url,
          trailers!!,
        )

        detach()
      }

      if (!hasMoreChunks) {
        return -1
      }
    }

    // A read never crosses a chunk boundary: with 10 bytes left and byteCount 8192, at most 10 are
    // read.
    val read = super.read(sink, minOf(byteCount, bytesRemainingInChunk))
    if (read == -1L) {
      (connection2.connection as a_2).l()
      val e = ProtocolException("unexpected end of stream")
      detach()
      throw e
    }
    bytesRemainingInChunk -= read
    return read
  }

  override fun close() {
    if (closed) return
    // If StreamUtils.discard returns false while chunks remain, l() is called on the connection
    // and the codec is detached before closing.
    if (hasMoreChunks && !StreamUtils.discard(this, TimeUnit.MILLISECONDS)) {
      (connection2.connection as a_2).l()
      detach()
    }
    closed = true
  }
}
