package datastore

import kotlinx.coroutines.flow.Flow

/**
 * The data of a DataStore; [kind] names which store (0 the user model, 1 the user preferences).
 * Both pass their values on unchanged.
 */
class MappedDataFlow<T>(
    upstream: Flow<T>,
    val kind: Int
) : Flow<T> by upstream
