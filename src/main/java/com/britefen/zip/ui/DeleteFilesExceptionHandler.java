/*
 * Handles an uncaught coroutine failure from deleting files. It hands the view model's scope and a
 * new MainViewModel$deleteSelectedFiles$1$1 continuation to a_2.d, then logs the throwable as an
 * error. The continuation is built from the recycle-bin flag, the throwable and the view model.
 */
package com.britefen.zip.ui;

import androidx.lifecycle.ViewModelKt;

import app.coroutine.util.KeyedCoroutineContextElement;
import dispatchers.UiDispatcherHolder;
import app.logging.LogManager;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.a_2;

public final class DeleteFilesExceptionHandler extends KeyedCoroutineContextElement implements CoroutineExceptionHandler {
    public final MainViewModel viewModel;
    /**
     * Captured at construction and passed unchanged to the continuation; nothing else here reads
     * it.
     */
    public final boolean useRecycleBin;

    public DeleteFilesExceptionHandler(MainViewModel mainViewModel, boolean useRecycleBin) {
        super(UiDispatcherHolder.KEY);
        this.viewModel = mainViewModel;
        this.useRecycleBin = useRecycleBin;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        a_2.d(ViewModelKt.getViewModelScope(this.viewModel), null, null, new MainViewModel$deleteSelectedFiles$1$1(this.useRecycleBin, throwable, this.viewModel, null), 3);
        LogManager.INSTANCE.logErrorThrowable(throwable);
    }
}
