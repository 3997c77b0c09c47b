/*
 * Immutable display state made of a visibility flag and three texts, compared field by field.
 */
package app.main

data class LoginActivityModel(
    val isShow: Boolean,
    val title: String,
    val subTitle: String,
    val buttonTitle: String
)
