package app.timeline

import android.content.Context
import androidx.core.content.ContextCompat
import app.base.ItemListBase
import com.britefen.zip.R
import com.britefen.zip.data.model.ImportType

/**
 * Holds the import types shown in the list and the click handler called with the tapped type.
 */
class ColoredItemList(
    context: Context,
    val items: List<ImportType>,
    val onItemClick: (ImportType) -> Unit
) : ItemListBase() {
    /**
     * Resolved once at construction; the context is not kept by this object.
     */
    val color = ContextCompat.getColor(context, R.color.timeline)
}
