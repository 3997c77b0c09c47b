package com.britefen.user.data

import com.britefen.user.data.model.DeleteAccountEvent
import com.britefen.user.data.model.LoginEvent
import com.britefen.user.data.model.PayResultEvent
import kotlinx.coroutines.flow.Flow

/**
 * Carries login, payment and account-deletion results from the login/pay logic to the screens.
 */
interface UserEventRepository {
    val loginResultEvent: Flow<LoginEvent>

    val payResultEvent: Flow<PayResultEvent>

    val eventFlow: Flow<DeleteAccountEvent>

    suspend fun emitLoginEvent(event: LoginEvent)

    suspend fun emitPayResult(event: PayResultEvent)

    suspend fun emitDeleteAccountEvent(event: DeleteAccountEvent)
}
