package pay

import com.britefen.user.data.model.PayEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Completed purchases, for analytics. Nothing is replayed.
 */
class PayEventBus @Inject constructor() {
    val events = MutableSharedFlow<PayEvent>()
}
