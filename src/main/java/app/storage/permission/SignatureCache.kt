package app.storage.permission

/**
 * Signing-certificate fingerprints of the app, by digest algorithm ("SHA1"), computed once per
 * process.
 */
object SignatureCache {
    val cache = HashMap<String, ArrayList<String>>()
}
