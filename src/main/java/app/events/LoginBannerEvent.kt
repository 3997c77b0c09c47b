package app.events

/**
 * A click on the login-activity banner (MainViewModel.onLoginActivityBannerClick).
 */
object LoginBannerEvent : ClickEvent()
