package itemstate

import app.model.HighlightBg

/**
 * The highlight background of the item at index within a block of total highlighted items, so the
 * block is drawn as one framed area from its first to its last item.
 */
fun fileItemStateOf(index: Int, total: Int): HighlightBg =
    HighlightBg(index, total, listOf(HighlightBg.verticalBg), HighlightBg.border_color, true)
