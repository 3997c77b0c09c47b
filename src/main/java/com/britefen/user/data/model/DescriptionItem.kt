/*
 * Pairs a string resource title with a drawable resource image for display.
 */
package com.britefen.user.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class DescriptionItem(
    @StringRes val title: Int,
    @DrawableRes val imageRes: Int
)
