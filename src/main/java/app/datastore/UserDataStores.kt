/*
 * Declares a user preferences DataStore and a typed user model DataStore on Context, and JvmName
 * sets the class name Java code sees.
 */
@file:JvmName("UserDataStores")

package app.datastore

import android.content.Context
import androidx.datastore.dataStore
import androidx.datastore.preferences.preferencesDataStore
import com.britefen.user.data.prefs.UserModelSerializer

val Context.dataStore by preferencesDataStore("user_prefs")

fun Context.getDataStore2() = dataStore

val Context.userModelDataStore by dataStore(
    fileName = "user_model.db",
    serializer = UserModelSerializer
)
