package storage

import android.content.Context

/**
 * The Android/data tree of primary storage, as the system folder picker returns it.
 */
private const val ANDROID_DATA_TREE_URI =
    "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"

/**
 * True when the user has granted a persisted read grant on the Android/data folder.
 */
fun Context.hasPersistedAndroidDataPermission(): Boolean =
    contentResolver.persistedUriPermissions.any {
        it.uri.toString() == ANDROID_DATA_TREE_URI && it.isReadPermission
    }
