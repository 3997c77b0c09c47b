/*
 * Reads the comment prize banner flag once, from the preference flow's first value.
 */
package com.britefen.zip.ui

import kotlinx.coroutines.flow.first

suspend fun MainViewModel.hasShowCommentPrizeBanner() =
    appPreference.hasShowCommentPrizeBannerFlow.first()
