package privacy

import android.text.style.ClickableSpan
import android.view.View

/**
 * A link in the privacy text: kind 1 is the service agreement, kind 0 the privacy policy; a tap runs
 * onClick.
 */
class ClickSpan(
    val kind: Int,
    private val onClick: () -> Unit,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick()
    }
}
