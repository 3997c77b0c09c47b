/*
 * Passes each finished edit of a text field to the main fragment's view model. afterTextChanged
 * fetches the view model from the fragment on every call and hands it the Editable. The other two
 * callbacks do nothing.
 */
package com.britefen.zip.ui.main;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelKt;

public final class MainFragmentTextWatcher implements TextWatcher {
    public final MainFragment fragment;

    public MainFragmentTextWatcher(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        MainFragmentViewModel mainFragmentViewModel = fragment.getMainFragmentViewModel();
        // Handle the new text in the view model's scope
        mainFragmentViewModel.onEditTextChanged(s);
    }
}
