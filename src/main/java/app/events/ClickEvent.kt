package app.events

/**
 * Base of the click events that MainViewModel passes on to the file list (the ResultState values).
 */
abstract class ClickEvent {
    companion object {
        val SELECT_ALL: ClickEvent get() = ResultState.second
        val UNSELECT_ALL: ClickEvent get() = ResultState.third
    }
}
