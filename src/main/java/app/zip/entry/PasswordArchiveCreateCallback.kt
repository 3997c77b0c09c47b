package app.zip.entry

import com.britefen.zip.util.archiver.ArchiveManager
import net.sf.sevenzipjbinding.ICryptoGetTextPassword

/**
 * An ArchiveCreateCallback that also answers the password request, which makes 7-Zip-JBinding
 * encrypt the entries with password.
 */
internal class PasswordArchiveCreateCallback(
    entries: List<ArchiveEntry>,
    eventListener: ArchiveManager.EventListener?,
    private val password: String
) : ArchiveCreateCallback(entries, eventListener), ICryptoGetTextPassword {

    override fun cryptoGetTextPassword(): String = password
}
