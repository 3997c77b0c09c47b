package event

/**
 * A one-shot value for LiveData: [hasBeenHandled] marks it used, so an observer that re-attaches
 * does not act on it again.
 */
class Event<out T>(val content: T) {
    var hasBeenHandled: Boolean = false
}
