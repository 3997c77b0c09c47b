/*
 * Maps each upstream value to a derived value for a downstream collector, with the mapping fixed
 * by the index given at construction. Most branches cast the value and throw ClassCastException on
 * a mismatched type, while indexes 2 and 3 drop values of other types instead.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import app.events.ArchiveItem
import app.filesystem.FileNode
import app.flow.FileSortComparators.comparatorFor
import app.datastore.UserPrefsKeys.hasShowBargainDialogKey
import app.main.SortFilterPopWindowUiModel
import app.model.FilterModel
import app.model.GroupFileSystemItem
import app.model.TrashItem
import com.britefen.user.datastore.User
import kotlinx.coroutines.flow.FlowCollector
import com.britefen.zip.R

/**
 * Transforms each upstream value and passes the result to [downstream];
 * [index] selects which transformation is applied.
 */
class TransformingCollector(
    private val downstream: FlowCollector<Any>,
    private val index: Int,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (index) {
            // Passes the user through unchanged once the cast succeeds.
            0 -> downstream.emit(value as User)
            1 -> {
                value as Preferences
                // A preferences snapshot without the key emits false.
                downstream.emit(value[hasShowBargainDialogKey] ?: false)
            }
            2 -> {
                if (value is ArchiveItem) {
                    downstream.emit(value)
                }
            }
            3 -> {
                if (value is FileNode) {
                    downstream.emit(value)
                }
            }
            4 -> {
                // resource id depending on the current mode
                downstream.emit(
                    if (value as Boolean) R.string.mode_switch_on
                    else R.string.mode_switch_off)
            }
            5 -> {
                // Builds a comparator from the chosen sort type and sort direction.
                value as SortFilterPopWindowUiModel
                downstream.emit(
                    comparatorFor<Any>(
                        value.selectedSortType,
                        value.isAscending
                    ))
            }
            // Example: selected filters with types [a, b] and [b, c] emit {a, b, c}, and
            // unselected filters add nothing.
            6 -> {
                (value as List<FilterModel>)
                    .filter { it.isSelected }
                    .flatMap { it.fileTypes }
                    .toSet()
                    .let { downstream.emit(it) }
            }

            // An empty list emits true, and so do groups whose data lists are all empty.
            7 -> {
                // true when no group holds any item
                (value as List<GroupFileSystemItem>).let { models ->
                    models.isEmpty() || models.flatMap { it.data }.isEmpty()
                }.let { downstream.emit(it) }
            }
            8 -> (value as List<FilterModel>).filter { it.isSelected }.let { downstream.emit(it) }
            // Index 9 matches the fallback below: any list emits its size, so a list of 3 items
            // emits 3.
            9 -> (value as List<*>).size.let { downstream.emit(it) }
            // Emits only the selected trash items, in their original order.
            10 -> (value as List<TrashItem>).filter { it.isSelected }.let { downstream.emit(it) }
            else -> (value as List<*>).size.let { downstream.emit(it) }
        }
    }
}
