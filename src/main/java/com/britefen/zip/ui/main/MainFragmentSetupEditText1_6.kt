/*
 * Callback that puts the main view model into search mode, then focuses the search edit text and
 * shows the keyboard so the user can type straight away.
 */
package com.britefen.zip.ui.main

import com.solveno.common.exts.showKeyboard
import com.britefen.zip.databinding.FragmentMainBinding

class MainFragmentSetupEditText1_6 (private val fragment: MainFragment,
                                   private val binding: FragmentMainBinding) :
            Function0<Unit> {
            override fun invoke() {
                fragment.mainViewModel.setInSearchModel(true)
                binding.editText.requestFocus()
                binding.editText.showKeyboard()
            }
        }
