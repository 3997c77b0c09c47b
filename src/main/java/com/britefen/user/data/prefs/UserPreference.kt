/*
 * Contract for stored user state: the user record, access token, install time, usage counters and
 * a dialog flag. The StateFlow members and the plain token and user properties can be read without
 * suspending.
 */
package com.britefen.user.data.prefs

import androidx.datastore.preferences.core.Preferences
import com.britefen.user.datastore.User
import datastore.MappedDataFlow
import flows.IndexedFlow
import kotlinx.coroutines.flow.StateFlow

interface UserPreference {
    val hasShowBargainDialogFlow: IndexedFlow<Boolean>
    suspend fun setFirstInstallTime(firstInstallTime: Long)
    /**
     * Returns the user as stored, which callers can use in place of the argument.
     */
    suspend fun saveUser(user: User): User
    suspend fun saveAccessToken(token: String)
    suspend fun getLastUpdateUserInfoTime(): Long
    val firstInstallTimeFlow: IndexedFlow<Long>
    val tokenFlow: StateFlow<String>
    val token: String
    val user: User
    val preferencesFlow: MappedDataFlow<Preferences>
    val timesOfUsedFlow: IndexedFlow<Long>
    val userFlow: StateFlow<User>
    suspend fun setHasShowBargainDialog(hasShowBargainDialog: Boolean)
    suspend fun increaseEnterVIPScreenTimes()
    suspend fun logout()
    suspend fun increaseTimesOfUsed()
}
