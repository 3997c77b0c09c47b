/*
 * Holds a nullable resource id and a nullable message, and extends no base class.
 */
package app.events

data class Toast(val resId: Int?, val message: String?)
