package com.britefen.zip.ui.main

// Content type of each grid item; no item declares one.
class FileTypeFilterKey(
    private val items: List<*>
) : Function1<Int, Any?> {
    /**
     * Always null for every index; items[index] still throws when out of range.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
