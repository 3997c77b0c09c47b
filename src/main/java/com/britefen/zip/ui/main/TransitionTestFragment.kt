/*
 * Shows an inflated test layout and runs a Material container transform as its shared element
 * enter transition. Hilt injects it through the generated base class.
 */
package com.britefen.zip.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.britefen.zip.databinding.FragmentTransitionTestBinding
import com.google.android.material.transition.platform.MaterialContainerTransform
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TransitionTestFragment : Hilt_TransitionTestFragment() {

    /**
     * The transition is set in onCreate so it is in place before the enter transition runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置共享元素过渡
        sharedElementEnterTransition = MaterialContainerTransform()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,

        ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val binding = FragmentTransitionTestBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Only calls super; no views from the binding are used after inflation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
