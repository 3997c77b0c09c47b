package com.britefen.zip.data.model

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable
import utils.CommonUtils

/**
 * iconResId and resId are two separate icon sets. Within each set, several text-like types share
 * one id, and so do all the archive types.
 */
@Stable
enum class FileType(
    @param:DrawableRes val iconResId: Int,
) {
    Directory(2131165447),

    Video(2131165457),
    Audio(2131165445),
    Picture(2131165451),

    Ppt(2131165452),
    Xls(2131165448),
    Word(2131165458),
    PDF(2131165450),
    Html(2131165449),

    Text(2131165454),
    Css(2131165454),
    Xml(2131165454),
    Json(2131165454),
    Epub(2131165454),

    Apk(2131165444),

    Rar(2131165459),
    Zip(2131165459),
    Jar(2131165459),
    Tar(2131165459),
    Ar(2131165459),
    Arj(2131165459),
    SevenZ(2131165459),

    Bzip2(2131165459),
    Gzip(2131165459),
    Lz4(2131165459),
    Lzma(2131165459),
    Pack200(2131165459),
    Zstandard(2131165459),
    Snappy(2131165459),
    Xz(2131165459),
    Z(2131165459),

    Unknown(2131165456);

    @get:DrawableRes
    val resId: Int
        get() {
            // The explicit branches are checked before the archive lookup. Html and Text share an
            // icon, while Css, Xml, Json and Epub fall through to else.
            return when (this) {
                Directory -> 2131165467
                Video -> 2131165475
                Audio -> 2131165465
                Picture -> 2131165470
                Ppt -> 2131165471
                Xls -> 2131165468
                Word -> 2131165476
                PDF -> 2131165469
                Html, Text -> 2131165472
                Apk -> 2131165464
                // 压缩包
                else -> {
                    // Types missing from this list get the fallback id.
                    if (CommonUtils.archiveFileTypes.contains(this)) {
                        2131165477
                    } else {
                        2131165474
                    }
                }
            }
        }

}
