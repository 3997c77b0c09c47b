package milevo

/**
 * Loading state of a picker list: ImportCompleted while a load runs (the value set before each
 * load), CompleteState once the items are there.
 */
sealed class ImportState<T>

/**
 * Set before each load; the list counts as loading while it holds.
 */
class ImportCompleted<T> : ImportState<T>()
