package app.timeline

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.ItemListBase
import com.britefen.zip.R

/**
 * Holds the tab titles shown in the list and the click handler called with the tapped tab's index.
 */
class ColoredItemList(
    context: Context,
    val items: List<String>,
    val onItemClick: (Int) -> Unit
) : ItemListBase() {
    /**
     * Resolved once at construction; the context is not kept by this object.
     */
    val color = ContextCompat.getColor(context, R.color.timeline)

    override fun getCount(): Int = items.size

    /**
     * One tab: its title in the timeline colour; a tap selects that page.
     */
    override fun getTitleView(context: Context, index: Int): View = TextView(context).apply {
        text = items[index]
        setTextColor(color)
        gravity = Gravity.CENTER
        setOnClickListener { onItemClick(index) }
    }
}
