/*
 * Coroutine exception handler for renaming a file. It does no logging. It passes the view model's
 * scope, q_2.a and a new continuation to a_2.d, and the continuation is built from the stored
 * rename action and the exception.
 */
package com.britefen.zip.ui;

import androidx.lifecycle.ViewModelKt;

import app.coroutine.util.KeyedCoroutineContextElement;
import dispatchers.AppDispatchers;
import dispatchers.UiDispatcherHolder;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.a_2;
import kotlinx.coroutines.internal.q_2;
import kotlinx.coroutines.scheduling.d_2;

public final class RenameFileExceptionHandler extends KeyedCoroutineContextElement implements CoroutineExceptionHandler {
    public final MainViewModel viewModel;
    /**
     * Raw Function2 supplied by the caller and handed untouched to the continuation; this class
     * fixes neither its argument nor its result types.
     */
    public final Function2 renameAction;

    public RenameFileExceptionHandler(MainViewModel mainViewModel, Function2 function2) {
        super(UiDispatcherHolder.KEY);
        this.viewModel = mainViewModel;
        this.renameAction = function2;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable exception) {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this.viewModel);
        // Reading this field initializes the dispatchers holder
        d_2 defaultDispatcher = AppDispatchers.DEFAULT;
        // Only the action and the exception go into the continuation; the view model contributes
        // just its scope.
        a_2.d(viewModelScope, q_2.a, null, new MainViewModel$renameSelectedFile$1$1(this.renameAction, exception, null), 2);
    }
}
