/*
 * Renders a title and body text taken from its arguments, and offers a back button; the binding is
 * inflated in onCreateView and must exist before onViewCreated reads it.
 */
package com.solveno.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solveno.common.databinding.FragmentTextBinding
import com.solveno.common.exts.setSafeClickListener

class TextFragment : Fragment() {

    private lateinit var binding: FragmentTextBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Missing arguments yield null, which the text views show as empty.
            val title = arguments?.getString("TITLE_KEY")
            textTitle.text = title

            val content = arguments?.getString("CONTENT_KEY")
            contentText.text = content

            btBack.setSafeClickListener {
                // This goes through the activity's back handling, so the same callbacks as the
                // system back key run.
                activity?.onBackPressed()
            }
        }
    }
}
