/*
 * Builds a predicate that matches an item whose URI is a pending URI or lies under one, such as a
 * file inside a moved folder.
 */
package com.britefen.zip.ui.fileSystem

import android.net.Uri
import app.model.SingleFileItem
import util.CommonUtils.isParentDirOf

/**
 *@说明: 更新移动后的文件列表
 */
internal fun movedFilesNewList(pendingUris: List<Uri>) =
    { singleFileItem: SingleFileItem ->
        val uri = singleFileItem.fileEntity.effectiveUri
        val movedFile = pendingUris.contains(uri) || pendingUris.any { movedUri -> isParentDirOf(movedUri, uri) }
        if (movedFile) {
            true
        } else {
            false
        }
    }
