/*
 * Exposes a Context-bound typed DataStore kept in a file named unfinishedOrder.db.
 */
package app.datastore

import android.content.Context
import androidx.datastore.dataStore
import com.britefen.user.data.prefs.UnFinishedOrderSerializer

val Context.unfinishedOrderDataStore by dataStore(
    fileName = "unfinishedOrder.db",
    serializer = UnFinishedOrderSerializer
)
