package dialog

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog

/**
 * The plain dialog window of the app's dialog fragments, in the theme they pass.
 */
class ThemedDialog(context: Context, @StyleRes themeResId: Int) : AppCompatDialog(context, themeResId)
