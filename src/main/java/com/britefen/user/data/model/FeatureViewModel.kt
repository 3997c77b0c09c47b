/*
 * Holds the resource IDs of one feature entry: an image, a title and a subtitle.
 */
package com.britefen.user.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class FeatureViewModel(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val subTitle: Int
)
