package com.britefen.zip.util.io

import android.net.Uri
import java.io.IOException

interface FileContract {
    fun getName2(uri: Uri): String
    fun getParent(uri: Uri): Uri?
    fun exists2(uri: Uri): Boolean
    /**
     * The default onError rethrows each IOException to the caller unchanged.
     */
    fun copyRecursively(
        src: Uri, dst: Uri, overwrite: Boolean = false, onError: (Uri, IOException) -> Any? =
            { _, exception -> throw exception }
    ): Boolean?
}
