package app.events

/**
 * Base of the dialog requests that MainViewModel sends to MainActivity with its other actions (password, directory, success, zip options).
 */
abstract class DialogAction : ActionEvent()
