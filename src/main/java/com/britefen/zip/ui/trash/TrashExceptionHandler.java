/*
 * On any uncaught coroutine exception, passes the view model's scope and a new
 * TrashViewModel$deleteSelectedFiles$1$1 block, built around the same view model, to a_2.d. The
 * failing context and the exception itself are never read.
 */
package com.britefen.zip.ui.trash;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import q6.p_2;

/**
 * Handles uncaught coroutine failures while deleting the selected trash files.
 */
public final class TrashExceptionHandler extends c6.a_2 implements CoroutineExceptionHandler {

    public final TrashViewModel viewModel;

    public TrashExceptionHandler(TrashViewModel viewModel) {
        super(p_2.a);
        this.viewModel = viewModel;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        kotlinx.coroutines.a_2.d(ViewModelKt.getViewModelScope(viewModel), null, null,
                new TrashViewModel$deleteSelectedFiles$1$1(viewModel, null), 3);
    }
}
