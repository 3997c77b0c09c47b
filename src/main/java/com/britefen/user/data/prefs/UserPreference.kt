package com.britefen.user.data.prefs

import androidx.datastore.preferences.core.Preferences
import com.britefen.user.datastore.User
import datastore.MappedDataFlow
import flows.IndexedFlow
import kotlinx.coroutines.flow.StateFlow

interface UserPreference {
    fun getHasShowBargainDialogFlow(): IndexedFlow<Boolean>
    suspend fun setFirstInstallTime(firstInstallTime: Long)
    /**
     * Returns the user as stored.
     */
    suspend fun saveUser(user: User): User
    suspend fun saveAccessToken(token: String)
    suspend fun getLastUpdateUserInfoTime(): Long
    fun getFirstInstallTimeFlow(): IndexedFlow<Long>
    fun getTokenFlow(): StateFlow<String>
    /**
     * Snapshot of getTokenFlow; empty until the store's first emission arrives.
     */
    fun getToken(): String
    /**
     * Snapshot of getUserFlow; the default user until the first emission arrives.
     */
    fun getUser(): User
    fun getPreferencesFlow(): MappedDataFlow<Preferences>
    fun getTimesOfUsedFlow(): IndexedFlow<Int>
    fun getUserFlow(): StateFlow<User>
    suspend fun setHasShowBargainDialog(hasShowBargainDialog: Boolean)
    suspend fun increaseEnterVIPScreenTimes()
    /**
     * Clears the token and resets the stored user to its default.
     */
    suspend fun logout()
    suspend fun increaseTimesOfUsed()
}
