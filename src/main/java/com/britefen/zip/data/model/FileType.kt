/*
 * Classifies files into kinds, each with two drawables: iconResId, fixed per constant in the
 * constructor, and resId, chosen in a when where kinds without their own branch go through a
 * CommonUtils lookup.
 */
package com.britefen.zip.data.model

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable
import utils.CommonUtils
import com.britefen.zip.R

@Stable
enum class FileType(
    @param:DrawableRes val iconResId: Int,
) {
    Directory(R.drawable.ic_file_directory),

    Video(R.drawable.ic_file_video),
    Audio(R.drawable.ic_file_audio),
    Picture(R.drawable.ic_file_picture),

    Ppt(R.drawable.ic_file_ppt),
    Xls(R.drawable.ic_file_excel),
    Word(R.drawable.ic_file_word),
    PDF(R.drawable.ic_file_pdf),
    Html(R.drawable.ic_file_html),

    Text(R.drawable.ic_file_text),
    /**
     * Css through Epub reuse the text file icon, but none of them has its own branch in resId.
     */
    Css(R.drawable.ic_file_text),
    Xml(R.drawable.ic_file_text),
    Json(R.drawable.ic_file_text),
    Epub(R.drawable.ic_file_text),

    Apk(R.drawable.ic_file_apk),

    /**
     * All archive and compression kinds share one file icon.
     */
    Rar(R.drawable.ic_file_zip),
    Zip(R.drawable.ic_file_zip),
    Jar(R.drawable.ic_file_zip),
    Tar(R.drawable.ic_file_zip),
    Ar(R.drawable.ic_file_zip),
    Arj(R.drawable.ic_file_zip),
    SevenZ(R.drawable.ic_file_zip),

    Bzip2(R.drawable.ic_file_zip),
    Gzip(R.drawable.ic_file_zip),
    Lz4(R.drawable.ic_file_zip),
    Lzma(R.drawable.ic_file_zip),
    Pack200(R.drawable.ic_file_zip),
    Zstandard(R.drawable.ic_file_zip),
    Snappy(R.drawable.ic_file_zip),
    Xz(R.drawable.ic_file_zip),
    Z(R.drawable.ic_file_zip),

    Unknown(R.drawable.ic_file_unknown);

    @get:DrawableRes
    val resId: Int
        get() {
            // Html and Text share a branch; Css, Xml, Json, Epub, Unknown and every archive kind
            // reach else.
            return when (this) {
                Directory -> R.drawable.ic_type_directory
                Video -> R.drawable.ic_type_video
                Audio -> R.drawable.ic_type_audio
                Picture -> R.drawable.ic_type_picture
                Ppt -> R.drawable.ic_type_ppt
                Xls -> R.drawable.ic_type_excel
                Word -> R.drawable.ic_type_word
                PDF -> R.drawable.ic_type_pdf
                Html, Text -> R.drawable.ic_type_text
                Apk -> R.drawable.ic_type_apk
                // 压缩包
                else -> {
                    // A type in CommonUtils.archiveFileTypes gets the archive drawable and any
                    // other gets the unknown one, e.g. Unknown ends at ic_type_unknown unless that
                    // list holds it.
                    if (CommonUtils.archiveFileTypes.contains(this)) {
                        R.drawable.ic_type_archive
                    } else {
                        R.drawable.ic_type_unknown
                    }
                }
            }
        }

}
