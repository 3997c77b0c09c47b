/*
 * Holds the progress panel's state as a flow seeded from saved-state arguments, with progress
 * starting at zero.
 */
package com.britefen.zip.ui.main.widget.progress

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.solveno.common.utils.ResourceHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import progress.UnArchiveProgressModel

@HiltViewModel
class UnArchiveProgressViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    glideApp: ResourceHandler
) : ViewModel() {

    lateinit var resourceHandler: ResourceHandler

    /**
     * A missing tips key falls back to an empty string, while a missing description stays null.
     */
    private val tipsText = savedStateHandle.get<String>("TIPS_TEXT_KEY") ?: ""
    private val description = savedStateHandle.get<String?>("DESCRIPTION_KEY")

    /**
     * Left public and mutable so the dialog can write to it; readers should use uiState.
     */
    val mutableUiState = MutableStateFlow(
        UnArchiveProgressModel(
            loadingText = tipsText,
            progress = 0f,
            progressDes = description
        )
    )

    /**
     * Read-only view of the same flow, so it always shows the latest written value.
     */
    val uiState = mutableUiState.asStateFlow()
}
