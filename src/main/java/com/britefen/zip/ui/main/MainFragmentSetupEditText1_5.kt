/*
 * Callback that takes the main view model out of search mode when invoked.
 */
package com.britefen.zip.ui.main

class MainFragmentSetupEditText1_5 (private val fragment: MainFragment) :
            Function0<Unit> {
            override fun invoke() {
                fragment.mainViewModel.setInSearchModel(false)
            }
        }
