/*
 * Sealed base for list rows that wrap a FileEntity with a mutable selection flag.
 */
package com.britefen.zip.data.model

sealed class FileEntityItem(
    open val fileEntity: FileEntity,
    open var isSelected: Boolean
) : FileSystemItem()
