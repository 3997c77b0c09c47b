package flows

import androidx.datastore.preferences.core.Preferences
import app.datastore.UserPrefsKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One value of the user preferences, read from each emission of [upstream]; [index] picks which:
 * 26 first install time, 27 whether the bargain dialog was shown, 28 times the app was used, any
 * other the access token. A missing key gives 0, false or "".
 */
class IndexedFlow<T>(
    private val upstream: Flow<Preferences>,
    private val index: Int
) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { preferences ->
            val value: Any = when (index) {
                26 -> preferences[UserPrefsKeys.firstInstallTimeKey] ?: 0L
                27 -> preferences[UserPrefsKeys.hasShowBargainDialogKey] ?: false
                28 -> preferences[UserPrefsKeys.timesOfAppUsedKey] ?: 0L
                else -> preferences[UserPrefsKeys.tokenKey] ?: ""
            }
            collector.emit(value as T)
        }
    }
}
