/*
 * Rebuilds the app-files screen's navigation argument from a Bundle, which must hold a non-null
 * AppCategory under APP_CATEGORY_KEY. fromBundle throws if the key is absent, if AppCategory
 * cannot be stored in a Bundle, or if the stored value is null.
 */
package com.britefen.zip.ui.fileBrowser.appDir

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import com.britefen.zip.data.model.AppCategory
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class AppFilesFragmentArgs(
    val category: AppCategory,
) : NavArgs {
    override fun toString(): String {
        return "AppFilesFragmentArgs(APPCATEGORYKEY=$category)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppFilesFragmentArgs {
            // The class loader is set first so the Bundle can unparcel AppCategory, an app class
            // rather than a framework one.
            bundle.setClassLoader(AppFilesFragmentArgs::class.java.classLoader)
            val category: AppCategory?
            if (bundle.containsKey("APP_CATEGORY_KEY")) {
                if (!Parcelable::class.java.isAssignableFrom(AppCategory::class.java) &&
                    !Serializable::class.java.isAssignableFrom(AppCategory::class.java)
                ) {
                    throw UnsupportedOperationException("${AppCategory::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // A value of another type makes this cast throw ClassCastException. An explicit
                // null under the key passes the cast and is rejected just below.
                category = bundle.get("APP_CATEGORY_KEY") as AppCategory?
                if (category == null) {
                    throw IllegalArgumentException("Argument \"APP_CATEGORY_KEY\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"APP_CATEGORY_KEY\" is missing and does not have an android:defaultValue")
            }

            return AppFilesFragmentArgs(category)
        }
    }
}
