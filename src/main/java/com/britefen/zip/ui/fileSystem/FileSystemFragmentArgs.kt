/*
 * Holds the file-system screen's three navigation arguments and rebuilds them from a Bundle.
 * fromBundle reads keys in a fixed order: the directory first, then the home-directory flag, then
 * the optional select mode. It throws IllegalArgumentException as soon as a required key is
 * missing or the directory is null. A missing select-mode key yields null rather than an error.
 */
package com.britefen.zip.ui.fileSystem

import android.os.Bundle
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs

import java.io.Serializable

@StabilityInferred(parameters = 0)
data class FileSystemFragmentArgs(
    val fileDir: FileDir,
    val isHomeDir: Boolean,
    val selectMode: SelectMode?
) : NavArgs {
    /**
     * Labels each value with an upper-case key-style name instead of the property name, for
     * example ISHOMEDIRKEY=true.
     */
    override fun toString(): String =
        "FileSystemFragmentArgs(FILEDIRKEY=$fileDir, ISHOMEDIRKEY=$isHomeDir, SELECTMODEKEY=$selectMode)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FileSystemFragmentArgs {
            var `__fileDir_FILE_DIR_KEY`: FileDir?
            bundle.classLoader = FileSystemFragmentArgs::class.java.classLoader
            if (bundle.containsKey("FILE_DIR_KEY")) {
                // This checks the FileDir class, not the stored value, so for a given type it
                // always passes or always fails.
                if (!Parcelable::class.java.isAssignableFrom(FileDir::class.java) && !Serializable::class.java.isAssignableFrom(
                        FileDir::class.java
                    )
                ) {
                    throw UnsupportedOperationException(FileDir::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A stored value of another type throws ClassCastException on this cast.
                    `__fileDir_FILE_DIR_KEY` = bundle.get("FILE_DIR_KEY") as FileDir?
                    if (`__fileDir_FILE_DIR_KEY` == null) {
                        throw IllegalArgumentException("Argument \"FILE_DIR_KEY\" is marked as non-null but was passed a null value.")
                    } else {
                        val `__isHomeDir_IS_HOME_DIR_KEY`: Boolean
                        if (bundle.containsKey("IS_HOME_DIR_KEY")) {
                            // Reached only after containsKey succeeds, so getBoolean's false
                            // default for an absent key never applies.
                            `__isHomeDir_IS_HOME_DIR_KEY` = bundle.getBoolean("IS_HOME_DIR_KEY")
                            var `__selectMode_SELECT_MODE_KEY`: SelectMode?
                            if (bundle.containsKey("SELECT_MODE_KEY")) {
                                if (!Parcelable::class.java.isAssignableFrom(SelectMode::class.java) && !Serializable::class.java.isAssignableFrom(
                                        SelectMode::class.java
                                    )
                                ) {
                                    throw UnsupportedOperationException(SelectMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                                }

                                // Unlike the directory, a select-mode key that holds null is
                                // accepted and passed through as null.
                                `__selectMode_SELECT_MODE_KEY` = bundle.get("SELECT_MODE_KEY") as SelectMode?
                            } else {
                                `__selectMode_SELECT_MODE_KEY` = null
                            }

                            return FileSystemFragmentArgs(
                                `__fileDir_FILE_DIR_KEY`,
                                `__isHomeDir_IS_HOME_DIR_KEY`,
                                `__selectMode_SELECT_MODE_KEY`
                            )
                        } else {
                            throw IllegalArgumentException("Required argument \"IS_HOME_DIR_KEY\" is missing and does not have an android:defaultValue")
                        }
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"FILE_DIR_KEY\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
