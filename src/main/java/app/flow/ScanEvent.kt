/*
 * Reports one app-category scan: Start names the category, then Complete delivers its found files.
 */
package app.flow

import com.britefen.zip.data.model.AppCategory
import com.britefen.zip.data.model.FileEntity

/**
 * Events of one app-category scan.
 */
sealed class ScanEvent

class Start(val category: AppCategory) : ScanEvent()

class Complete(val files: List<FileEntity>, val category: AppCategory) : ScanEvent()
