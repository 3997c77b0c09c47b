/*
 * Keeps the token, timestamps, counters and flags in a preferences DataStore and the User record
 * in a proto DataStore. Token and user are mirrored into eagerly started StateFlows in
 * CoroutineHelper.scope, so they can be read synchronously. Each write is its own transaction.
 */
package com.britefen.user.data.prefs

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import coroutine.CoroutineHelper
import datastore.MappedDataFlow
import app.datastore.UserPrefsKeys
import app.datastore.getDataStore2
import app.datastore.userModelDataStore
import flows.IndexedFlow
import com.britefen.user.datastore.User
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

class UserPreferenceImpl(private val context: Context) : UserPreference {
    // The int argument selects which mapping the flow applies to the data.
    override val firstInstallTimeFlow: IndexedFlow<Long> =
        IndexedFlow(context.getDataStore2().data, 26)

    override val hasShowBargainDialogFlow: IndexedFlow<Boolean> =
        IndexedFlow(context.getDataStore2().data, 27)

    override val timesOfUsedFlow: IndexedFlow<Long> =
        IndexedFlow(context.getDataStore2().data, 28)

    /**
     * This starts collecting at construction and holds an empty string until the store first
     * emits, so token can read empty right after startup.
     */
    override val tokenFlow: StateFlow<String> =
        IndexedFlow<String>(context.getDataStore2().data, 29).stateIn(
            CoroutineHelper.scope,
            SharingStarted.Eagerly,
            ""
        )

    override suspend fun setFirstInstallTime(firstInstallTime: Long) {
        // Both keys get the same value, so the last check time starts at the install time.
        context.getDataStore2().edit {
            it[UserPrefsKeys.firstInstallTimeKey] = firstInstallTime
            it[UserPrefsKeys.lastCheckTimeKey] = firstInstallTime
        }
    }

    override suspend fun saveUser(user: User): User {
        // The timestamp is written first and to a different store, so it and the user record are
        // separate transactions.
        context.getDataStore2().edit {
            it[UserPrefsKeys.lastUpdateUserInfoKey] = System.currentTimeMillis()
        }
        return context.userModelDataStore.updateData {
            user
        }
    }

    override suspend fun saveAccessToken(token: String) {
        context.getDataStore2().edit {
            it[UserPrefsKeys.tokenKey] = token
        }
    }

    /**
     * Returns 0 when the timestamp key has never been written.
     */
    override suspend fun getLastUpdateUserInfoTime(): Long =
        context.getDataStore2().data.first()?.let {
            it[UserPrefsKeys.lastUpdateUserInfoKey]
        } ?: 0

    override val token: String get() = tokenFlow.value

    /**
     * This is a getter, so each access builds a new MappedDataFlow, unlike the flows above, which
     * are created once.
     */
    override val preferencesFlow: MappedDataFlow<Preferences>
        get() = MappedDataFlow(context.getDataStore2().data, 1)

    override val user: User get() = userFlow.value

    override suspend fun setHasShowBargainDialog(hasShowBargainDialog: Boolean) {
        context.getDataStore2().edit {
            it[UserPrefsKeys.hasShowBargainDialogKey] = hasShowBargainDialog
        }
    }

    override suspend fun increaseEnterVIPScreenTimes() {
        // A missing key counts as 0, so the first call stores 1. Because edit is transactional,
        // concurrent increments all count.
        context.getDataStore2().edit { it ->
            it[UserPrefsKeys.enterVipScreenTimesKey] =
                (it[UserPrefsKeys.enterVipScreenTimesKey] ?: 0) + 1
        }
    }

    override suspend fun logout() {
        // The token key is removed rather than blanked, and then the user record is reset to the
        // protobuf default, which userFlow emits next.
        context.getDataStore2().edit { it.remove(UserPrefsKeys.tokenKey) }
        context.userModelDataStore.updateData { User.getDefaultInstance() }
    }

    override suspend fun increaseTimesOfUsed() {
        context.getDataStore2().edit { it ->
            it[UserPrefsKeys.timesOfAppUsedKey] =
                (it[UserPrefsKeys.timesOfAppUsedKey] ?: 0L) + 1
        }
    }

    /**
     * This holds the default User until the proto store first emits, so user can return it right
     * after startup.
     */
    override val userFlow: StateFlow<User> =
        MappedDataFlow<User>(context.userModelDataStore.data, 0).stateIn(
            CoroutineHelper.scope,
            SharingStarted.Eagerly,
            User.getDefaultInstance()
        )
}
