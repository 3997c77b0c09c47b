package app.file

// The size in bytes as text with its unit
fun Long.formatSize(): String = FileSizes.formatSize(this)
