package milevo

/**
 * This is the final import state, holding the collected photo categories.
 */
data class Complete(
    val data: List<PhotoCategory>
) : ImportState()
