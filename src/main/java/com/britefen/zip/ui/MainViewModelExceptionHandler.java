/*
 * One coroutine exception handler serves several MainViewModel operations, and the type number
 * given at construction chooses the reaction. Each branch passes the view model's scope and a
 * per-operation MainViewModel continuation to a_2.d. Some branches also log the throwable or show
 * its message as a toast.
 */
package com.britefen.zip.ui;

import androidx.lifecycle.ViewModelKt;

import app.coroutine.util.KeyedCoroutineContextElement;
import dispatchers.AppDispatchers;
import dispatchers.UiDispatcherHolder;
import logging.ILogger;
import app.logging.LogManager;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.a_2;

public final class MainViewModelExceptionHandler extends KeyedCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Fixed per instance: 0 to 4 select their own branches, and any other value, such as 5 or -1,
     * falls to the default branch.
     */
    public final int type;
    public final MainViewModel viewModel;

    public MainViewModelExceptionHandler(MainViewModel mainViewModel, int type) {
        super(UiDispatcherHolder.KEY);
        this.type = type;
        this.viewModel = mainViewModel;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        switch (this.type) {
            // Logs at debug level, starts the activeInvitationCode continuation, then shows the
            // message as a toast; a throwable whose message is null gets no toast.
            case 0: {
                ILogger logger = LogManager.INSTANCE;
                logger.setTag("MainViewModel");
                logger.logDebugThrowable(throwable);
                MainViewModel mainViewModel = this.viewModel;
                a_2.d(ViewModelKt.getViewModelScope(mainViewModel), null, null, new MainViewModel$activeInvitationCode$1$1(mainViewModel, null), 3);
                String message = throwable.getMessage();
                if (message != null) {
                    MainViewModel.showToast$app_pandaRelease$default(mainViewModel, null, message, 1);
                    return;
                }
                return;
            }
            // The throwable goes into the copyFiles continuation and is not logged here.
            case 1:
                a_2.d(ViewModelKt.getViewModelScope(this.viewModel), null, null, new MainViewModel$copyFiles$1$1(this.viewModel, throwable, null), 3);
                return;
            case 2: {
                // Unlike branch 0 and the default, this logs at error level, and its continuation
                // receives no throwable.
                ILogger logger = LogManager.INSTANCE;
                logger.setTag("MainViewModel");
                logger.logErrorThrowable(throwable);
                a_2.d(ViewModelKt.getViewModelScope(this.viewModel), null, null, new MainViewModel$createNewDirectoryAndMoveFiles$1$1(this.viewModel, null), 3);
                return;
            }
            // No logging; the disableRecycleBin continuation receives only the view model.
            case 3:
                a_2.d(ViewModelKt.getViewModelScope(this.viewModel), null, null, new MainViewModel$disableRecycleBin$1$1(this.viewModel, null), 3);
                return;
            case 4:
                // The only branch that passes AppDispatchers.DEFAULT and 2 instead of null and 3.
                a_2.d(ViewModelKt.getViewModelScope(this.viewModel), AppDispatchers.DEFAULT, null, new MainViewModel$migrateFilesBetweenPrivatePathAndPublicPath$1$1(this.viewModel, throwable, null), 2);
                return;
            // Same steps as branch 0 but with the requestForFreeVip continuation; a throwable with
            // message "Network error" produces a toast showing that text.
            default: {
                ILogger logger = LogManager.INSTANCE;
                logger.setTag("MainViewModel");
                logger.logDebugThrowable(throwable);
                MainViewModel mainViewModel = this.viewModel;
                a_2.d(ViewModelKt.getViewModelScope(mainViewModel), null, null, new MainViewModel$requestForFreeVip$1$1(mainViewModel, null), 3);
                String message = throwable.getMessage();
                if (message != null) {
                    MainViewModel.showToast$app_pandaRelease$default(mainViewModel, null, message, 1);
                    return;
                }
                return;
            }
        }
    }
}
