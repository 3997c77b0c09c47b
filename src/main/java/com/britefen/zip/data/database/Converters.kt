package com.britefen.zip.data.database

import android.net.Uri
import androidx.room.TypeConverter
import com.britefen.zip.data.model.FileType

/**
 * Stores a Uri as its string form; null stays null.
 */
class UriConverter {

    @TypeConverter
    fun fromString(value: String?): Uri? = value?.let { Uri.parse(it) }

    @TypeConverter
    fun toString(uri: Uri?): String? = uriToString(uri)

    companion object {
        @JvmStatic
        fun uriToString(uri: Uri?): String? = uri?.toString()
    }
}

/**
 * Stores a FileType by its constant name.
 */
class FileTypeConverter {

    @TypeConverter
    fun fromString(value: String): FileType = FileType.valueOf(value)

    @TypeConverter
    fun toString(fileType: FileType): String = fileType.name
}
