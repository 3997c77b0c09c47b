/*
 * Rebuilds the fragment's navigation arguments from a Bundle, which must hold a non-null
 * FileEntity under "FILE_ENTITY_KEY"; otherwise fromBundle throws.
 */
package com.britefen.zip.ui.fileReader

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.britefen.zip.data.model.FileEntity
import java.io.Serializable

data class FileReaderFragmentArgs(
  val FILEENTITYKEY: FileEntity,
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FileReaderFragmentArgs {
      // Lets the bundle unparcel FileEntity with the app's class loader.
      bundle.classLoader = FileReaderFragmentArgs::class.java.classLoader
      val __FILEENTITYKEY : FileEntity?
      if (bundle.containsKey("FILE_ENTITY_KEY")) {
        // This checks FileEntity's type, not the stored value, so UnsupportedOperationException
        // fires only when the class implements neither interface.
        if (Parcelable::class.java.isAssignableFrom(FileEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(FileEntity::class.java)) {
          __FILEENTITYKEY = bundle.get("FILE_ENTITY_KEY") as FileEntity?
        } else {
          throw UnsupportedOperationException(FileEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key being present is not enough: an explicit null value is also rejected.
        if (__FILEENTITYKEY == null) {
          throw IllegalArgumentException("Argument \"FILE_ENTITY_KEY\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"FILE_ENTITY_KEY\" is missing and does not have an android:defaultValue")
      }
      return FileReaderFragmentArgs(__FILEENTITYKEY)
    }
  }
}
