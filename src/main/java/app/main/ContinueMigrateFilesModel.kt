/*
 * Immutable visibility flag plus title, compared field by field as a data class.
 */
package app.main

data class ContinueMigrateFilesModel(
    val isShow: Boolean,
    val title: String,
)
