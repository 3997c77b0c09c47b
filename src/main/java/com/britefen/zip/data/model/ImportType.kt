package com.britefen.zip.data.model

import android.os.Parcelable

/**
 * 导入类型
 */
sealed class ImportType : Parcelable
