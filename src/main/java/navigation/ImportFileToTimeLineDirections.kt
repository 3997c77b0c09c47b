/*
 * Navigation action that carries one ImportType argument to the destination bound to its action
 * id. arguments builds a new Bundle on every access and stores the value under IMPORT_TYPE_KEY as
 * Parcelable or Serializable, depending on what ImportType implements; it throws if ImportType is
 * neither. Equality and hashing depend only on that argument.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.britefen.zip.R
import com.britefen.zip.data.model.ImportType
import java.io.Serializable

public class ImportFileToTimeLineDirections(
    public val IMPORTTYPEKEY: ImportType,
) : NavDirections {
    public override val actionId: Int = R.id.action_importFileDialogFragment_to_timeLineViewPagerFragment

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on ImportType's class at runtime; Parcelable is tried first, so a
            // type implementing both interfaces is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(ImportType::class.java)) {
                result.putParcelable("IMPORT_TYPE_KEY", this.IMPORTTYPEKEY as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ImportType::class.java)) {
                result.putSerializable("IMPORT_TYPE_KEY", this.IMPORTTYPEKEY as Serializable)
            } else {
                throw UnsupportedOperationException(ImportType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Two actions are equal when their ImportType values are equal; the action id is a constant,
     * so it needs no comparison.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ImportFileToTimeLineDirections) return false
        if (IMPORTTYPEKEY != other.IMPORTTYPEKEY) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = IMPORTTYPEKEY.hashCode()
        return result
    }

    public override fun toString(): String =
            "ActionImportFileDialogFragmentToTimeLineViewPagerFragment(IMPORTTYPEKEY=$IMPORTTYPEKEY)"
}
