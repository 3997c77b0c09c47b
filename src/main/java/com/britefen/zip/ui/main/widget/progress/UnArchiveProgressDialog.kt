/*
 * Hosts a Compose progress panel whose state lives in a Hilt-provided view model. Outside code
 * pushes progress through updateProgress, which writes the view model's mutable flow; the
 * composable collects the read-only flow and redraws. Cancel taps are forwarded to the onCancel
 * callback.
 */
package com.britefen.zip.ui.main.widget.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.accompanist.themeadapter.material.MdcTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UnArchiveProgressDialog : Hilt_UnArchiveProgressDialog() {

    private val viewModelLazy by viewModels<UnArchiveProgressViewModel>()
    var onCancel: (() -> Unit)? = null
    /**
     * Set in onCreate; until then updateProgress drops every call.
     */
    private var isCreated = false

    fun updateProgress(progress: Float, progressDes: String?) {
        // Progress sent before onCreate is discarded, not queued, so the first visible value can
        // lag.
        if (!isCreated) return
        viewModelLazy.viewModelScope.launch {
            // copy keeps loadingText and changes only progress and progressDes.
            viewModelLazy.mutableUiState.value =
                viewModelLazy.mutableUiState.value.copy(progress = progress, progressDes = progressDes)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreated = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view's lifecycle owner is destroyed.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            // collectAsState makes every new flow value trigger recomposition.
            val uiState by viewModelLazy.uiState.collectAsState()

            MdcTheme {
                UnArchiveProgressItem(
                    loadingText = uiState.loadingText,
                    progress = uiState.progress,
                    onCancelClick = {
                        onCancel?.invoke()
                    },
                    subText = uiState.progressDes,
                )
            }
        }
    }

}
