/*
 * Navigation directions that carry one FileEntity from the main fragment to the file reader
 * fragment under a single bundle key. Equality, hash and text form all come from that entity
 * alone.
 */
package app.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.britefen.zip.R
import com.britefen.zip.data.model.FileEntity
import java.io.Serializable

class ActionMainFragmentToFileReaderFragment(
    val fileEntity: FileEntity
) : NavDirections {
    override val actionId: Int get() = R.id.action_mainFragment_to_fileReaderFragment

    /**
     * The bundle is built anew on each read. The entity goes in as Parcelable if its class
     * implements it, otherwise as Serializable, and any other class throws
     * UnsupportedOperationException.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FileEntity::class.java)) {
            result.putParcelable("FILE_ENTITY_KEY", this.fileEntity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FileEntity::class.java)) {
            result.putSerializable("FILE_ENTITY_KEY", this.fileEntity as Serializable)
        } else {
            throw UnsupportedOperationException(
                FileEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }

    /**
     * Two instances are equal exactly when their entities are equal, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ActionMainFragmentToFileReaderFragment) {
            return false
        }

        if (this.fileEntity != other.fileEntity) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return this.fileEntity.hashCode()
    }

    override fun toString(): String {
        return "ActionMainFragmentToFileReaderFragment(FILEENTITYKEY=${this.fileEntity})"
    }
}
