/*
 * Rebuilds the timeline pager's navigation argument from a Bundle. fromBundle reads
 * "IMPORT_TYPE_KEY", checks that ImportType is Parcelable or Serializable, and casts the stored
 * value. A missing key or a null value raises IllegalArgumentException, so a caller gets either a
 * non-null importType or an exception.
 */
package com.britefen.zip.ui.fileBrowser.timeline

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import com.britefen.zip.data.model.ImportType
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class TimeLineViewPagerFragmentArgs(
    val importType: ImportType
) : NavArgs {

    override fun toString(): String = "TimeLineViewPagerFragmentArgs(IMPORTTYPEKEY=$importType)"

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TimeLineViewPagerFragmentArgs {
            // Sets the bundle's class loader to this class's loader so an ImportType stored as a
            // Parcelable can be unmarshalled.
            bundle.classLoader = TimeLineViewPagerFragmentArgs::class.java.classLoader
            val __importType : ImportType?
            if (bundle.containsKey("IMPORT_TYPE_KEY")) {
                // The check is on the ImportType class, not on the stored value, so it gives the
                // same result on every call.
                if (Parcelable::class.java.isAssignableFrom(ImportType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ImportType::class.java)) {
                    __importType = bundle.get("IMPORT_TYPE_KEY") as ImportType?
                } else {
                    throw UnsupportedOperationException(ImportType::class.java.name +
                            " must implement Parcelable or Serializable or must be an" +
                            " Enum.")
                }
                if (__importType == null) {
                    throw IllegalArgumentException("Argument \"IMPORT_TYPE_KEY\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"IMPORT_TYPE_KEY\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return TimeLineViewPagerFragmentArgs(__importType)
        }
    }
}
