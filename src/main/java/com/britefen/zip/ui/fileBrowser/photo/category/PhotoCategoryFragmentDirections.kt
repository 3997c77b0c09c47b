package com.britefen.zip.ui.fileBrowser.photo.category

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Directions out of the album list. The photo list reads the chosen album from the shared view
 * model, so the action carries no arguments.
 */
public class PhotoCategoryFragmentDirections private constructor() {
    public companion object {
        /**
         * Navigates to destId (an action or destination id of the photo graph) with an empty
         * argument bundle.
         */
        public fun toOtherFragment(destId: Int): NavDirections = ActionOnlyNavDirections(destId)
    }
}
