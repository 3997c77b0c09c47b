/*
 * Carries login, payment-result and account-deletion events from the code that emits them to the
 * screens that collect them, each kind on its own shared flow. Each flow is exposed read-only, and
 * each emit function forwards to its matching flow.
 */
package userevent

import com.britefen.user.data.UserEventRepository
import com.britefen.user.data.model.DeleteAccountEvent
import com.britefen.user.data.model.LoginEvent
import com.britefen.user.data.model.PayResultEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Events are not replayed: a screen sees only what is emitted while it collects.
 */
class UserEventRepositoryImpl @Inject constructor() : UserEventRepository {
    /**
     * With no replay and no buffer, emit returns at once and the event is lost when nobody
     * collects; otherwise it suspends until every collector has taken it.
     */
    private val loginEvents = MutableSharedFlow<LoginEvent>()

    private val payEvents = MutableSharedFlow<PayResultEvent>()

    private val deleteAccountEvents = MutableSharedFlow<DeleteAccountEvent>()

    override val loginResultEvent: SharedFlow<LoginEvent> = loginEvents

    override val payResultEvent: SharedFlow<PayResultEvent> = payEvents

    override val eventFlow: SharedFlow<DeleteAccountEvent> = deleteAccountEvents

    override suspend fun emitLoginEvent(event: LoginEvent) = loginEvents.emit(event)

    override suspend fun emitPayResult(event: PayResultEvent) = payEvents.emit(event)

    override suspend fun emitDeleteAccountEvent(event: DeleteAccountEvent) =
        deleteAccountEvents.emit(event)
}
