package com.britefen.zip.util.io

import android.net.Uri

/**
 * Copies the file or folder at src to dst; true when the copy completed.
 */
fun FileContract.copyUriToFile(src: Uri, dst: Uri): Boolean = src.copyRecursively(dst)
