/*
 * Describes one file or folder with its Uri, metadata, detected FileType and an optional
 * DocumentFile Uri that takes precedence for access. Equality and hashing use the same seven
 * fields and leave out mimeType and childCount, so entities that differ only in those two count as
 * equal in sets and maps.
 */
package com.britefen.zip.data.model

import android.net.Uri
import android.os.Parcelable
import androidx.compose.runtime.Stable
import androidx.room.Entity
import kotlinx.parcelize.Parcelize
import java.net.URLDecoder
import java.text.DateFormat
import java.util.Objects

/**
 * 文件实体类
 */
@Stable
@Entity
@Parcelize
class FileEntity(
    val uri: Uri,
    val name: String,
    val modified: Long,
    val length: Long,
    val dir: String,
    val fileType: FileType,
    val mimeType: String,
    val childCount: Int = 0,
    val documentFileUri: Uri? = null,
) : Parcelable {
    /**
     * URLDecoder decodes percent escapes and also turns '+' into a space, e.g. a%20b+c gives "a b
     * c"; with no charset argument it uses the platform default.
     */
    val decodedUri: Uri
        get() = Uri.parse(URLDecoder.decode(effectiveUri.toString()))

    // 有 DocumentFile Uri 时用它，否则用原 Uri
    val effectiveUri: Uri
        get() = documentFileUri ?: uri

    /**
     * DateFormat.getInstance() uses the default locale's short date and time style, and format
     * accepts the Long as epoch milliseconds.
     */
    fun formatModified(): String {
        return DateFormat.getInstance().format(modified)
    }

    val isDirectory get() = fileType == FileType.Directory

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as FileEntity

        if (uri != other.uri) return false
        if (name != other.name) return false
        if (modified != other.modified) return false
        if (length != other.length) return false
        if (dir != other.dir) return false
        if (fileType != other.fileType) return false
        if (documentFileUri != other.documentFileUri) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals compares, which keeps the two consistent.
        return Objects.hash(uri, name, modified, length, dir, fileType, documentFileUri)
    }

    override fun toString(): String {
        return "FileEntity(uri=$uri, name=$name, modified=$modified, length=$length, dir=$dir, fileType=$fileType, mimeType=$mimeType, childCount=$childCount, documentFileUri=$documentFileUri)"
    }

    companion object {
        init {
            // 示例文件实体，创建后未被使用
            FileEntity(
                Uri.EMPTY,
                "\u6d4b\u8bd5\u6587\u4ef6",
                System.currentTimeMillis(),
                1231231L,
                "",
                FileType.Apk,
                "",
            )
        }
    }
}
