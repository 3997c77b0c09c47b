/*
 * Holds a bitmap with a map of extras, and bases equality, hashing and the text form on both
 * fields.
 */
package common.util

import android.graphics.Bitmap

class CacheValue(
    val bitmap: Bitmap,

    val extras: Map<String, *>

) {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is CacheValue && bitmap == other.bitmap && extras == other.extras)
    }

    override fun hashCode(): Int {
        return 31 * bitmap.hashCode() + extras.hashCode()
    }

    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }

}
