package milevo

/**
 * This is the final import state, holding the collected items (photo categories or photos).
 */
data class CompleteState<T>(
    val data: List<T>
) : ImportState<T>()
