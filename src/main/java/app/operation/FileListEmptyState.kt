package app.operation

/**
 * What an empty file list shows: the centered "no file" hint while isEmpty, else the permission
 * request when needsPermission, else the generic empty hint.
 */
data class FileListEmptyState(
    val isEmpty: Boolean,
    val needsPermission: Boolean
)
