package contextutil

/**
 * Stands for the helper that utils.CommonUtils' AES code uses to derive its key material. That
 * material is hidden by the app and is not rebuilt here: the call refuses.
 */
object ContextUtils {

    fun digest(key: ByteArray): ByteArray =
        throw UnsupportedOperationException("key material is not rebuilt")
}
