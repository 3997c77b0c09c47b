package app.http.stream

import okhttp3.internal.connection.a_2
import okio.Buffer
import okio.ForwardingTimeout
import okio.Source
import okio.Timeout
import java.io.IOException

/** Base for HTTP body sources that read from the codec's source. */
abstract class AbstractSource(val connection: HttpExchangeCodec) : Source {

  protected val timeout = ForwardingTimeout(connection.source.timeout())
  protected var closed = false

  final override fun timeout(): Timeout = timeout

  /**
   * On an IO failure it calls l() on the connection and detaches before rethrowing, so the codec
   * still leaves state 5.
   */
  override fun read(sink: Buffer, byteCount: Long): Long {
    try {
      return connection.source.read(sink, byteCount)
    } catch (e: IOException) {
      (connection.connection as a_2).l()
      detach()
      throw e
    }
  }

  /** Detaches the timeout and moves the codec from state 5 to state 6 once the body is finished. */
  protected fun detach() {
    if (connection.state == 6) return // Already detached.
    if (connection.state != 5) throw IllegalStateException("state: ${connection.state}")

    // Swaps in Timeout.NONE first so this source stops forwarding. Then it clears the old
    // delegate's deadline and timeout so they don't carry over.
    val oldDelegate = timeout.delegate
    timeout.setDelegate(Timeout.NONE)
    oldDelegate.clearDeadline()
    oldDelegate.clearTimeout()
    connection.state = 6
  }
}
