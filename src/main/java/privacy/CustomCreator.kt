package privacy

import android.text.style.ClickableSpan
import android.view.View

/**
 * A link span that runs [onClick] when tapped.
 */
class CustomCreator(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick()
    }
}
