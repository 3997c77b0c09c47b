/*
 * Models the places files can be imported from as a closed set of Parcelable cases. Most cases are
 * fixed singletons that each hold a directory resolved from the external storage root. Custom
 * instead carries any File the caller chooses. Because the class is sealed, a `when` over it can
 * be exhaustive, and instances can be put into Intents or Bundles.
 */
package com.britefen.zip.data.model

import android.os.Environment
import android.os.Parcelable
import java.io.File
import kotlinx.parcelize.Parcelize

sealed class ImportDirectory(): Parcelable {

    @Parcelize
    object QQ : ImportDirectory() {
        /**
         * Resolved once, when the object is first used, by appending the relative path to the
         * storage root, so the result depends on the device's shared storage layout.
         */
        private val directory: File = File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/")
    }

    @Parcelize
    object Wechat : ImportDirectory() {
        /**
         * Follows the same pattern as QQ, but is public, so callers can read the path.
         */
        val directory: File = File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mm/MicroMsg/Download/")
    }

    @Parcelize
    object BaiduNetDisk : ImportDirectory() {
        /**
         * Points at the storage root itself, with no subfolder, as does each later object's
         * directory.
         */
        @Suppress("PrivatePropertyName")
        private val directory: File = Environment.getExternalStorageDirectory()
    }

    @Parcelize
    object Ximalaya : ImportDirectory() {
        @Suppress("PrivatePropertyName")
        private val directory: File = Environment.getExternalStorageDirectory()
    }

    @Parcelize
    object QQBrowser : ImportDirectory() {
        @Suppress("PrivatePropertyName")
        private val directory: File = Environment.getExternalStorageDirectory()
    }

    @Parcelize
    object Pictures : ImportDirectory() {
        val directory: File = Environment.getExternalStorageDirectory()
    }

    @Parcelize
    object Video : ImportDirectory() {
        val directory: File = Environment.getExternalStorageDirectory()
    }

    @Parcelize
    object Audio : ImportDirectory() {
        val directory: File = Environment.getExternalStorageDirectory()
    }

    @Parcelize
    object Document : ImportDirectory() {
        val directory: File = Environment.getExternalStorageDirectory()
    }

    @Parcelize
    object ExternalStorage : ImportDirectory() {
        val directory: File = Environment.getExternalStorageDirectory()
    }

    @Parcelize
    object CompressedPackage : ImportDirectory() {
        val directory: File = Environment.getExternalStorageDirectory()
    }

    @Parcelize
    object Download : ImportDirectory() {
        val directory: File = Environment.getExternalStorageDirectory()
    }

    @Parcelize
    object Apk : ImportDirectory() {
        val directory: File = Environment.getExternalStorageDirectory()
    }

    /**
     * The only case with per-instance data; because it is a data class, equality compares the
     * wrapped File.
     */
    @Parcelize
    data class Custom (
        val file: File
    ) : ImportDirectory()
}
