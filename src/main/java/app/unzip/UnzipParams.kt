package app.unzip

/**
 * Where the entries of an archive go, decided by the counting pass (CountExtractCallback).
 */
sealed class UnzipParams

/**
 * The archive has several top-level entries: everything goes into the output directory.
 */
object UnzipAll : UnzipParams()
