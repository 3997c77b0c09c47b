package com.britefen.zip.util.archiver

import com.britefen.zip.data.model.ArchiveConfig
import com.britefen.zip.util.archiver.archive.Archiver
import com.britefen.zip.util.archiver.archive.SevenZipJBindingArchiver

/**
 * Creates the archiver for archiveConfig's type and password; nothing is written until archive is
 * called on it.
 */
object ArchiverFactory {

    fun create(archiveConfig: ArchiveConfig, listener: ArchiveManager.EventListener?): Archiver =
        SevenZipJBindingArchiver(archiveConfig.archiverType, listener, archiveConfig.password)
}
