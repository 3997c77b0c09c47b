package com.britefen.zip.ui.fileSystem

import android.net.Uri
import app.model.SingleFileItem
import util.CommonUtils.isParentDirOf

/**
 *@说明: 是否是需要移动的uri的parent
 */

internal fun hasMovedParent(pendingUris: List<Uri>) =
    { it: SingleFileItem ->
        pendingUris.any { uri -> isParentDirOf(it.fileEntity.effectiveUri, uri) }
    }
