/*
 * Every field has a default, so it can be built with no arguments and starts hidden.
 */
package app.main

data class RateActivityModel(
    val isShow: Boolean = false,
    val title: String = "",
    val subTitle: String = "",
    val buttonDescription: String = "",
)
