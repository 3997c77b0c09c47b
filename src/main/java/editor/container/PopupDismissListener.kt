/*
 * Forwards a PopupWindow dismissal to the widget's optional onDismissed callback, doing nothing
 * when that callback is null.
 */
package editor.container

import android.widget.PopupWindow
import com.britefen.zip.ui.main.widget.UnzipButtonPopWindow

class PopupDismissListener(val widget: UnzipButtonPopWindow) :
    PopupWindow.OnDismissListener {

    override fun onDismiss() {
        widget.onDismissed?.invoke()
    }
}
