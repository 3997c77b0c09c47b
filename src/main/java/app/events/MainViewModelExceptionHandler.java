/*
 * Turns an uncaught coroutine exception in the main view model into a failure message event. The
 * selector chooses the message resource and whether the stack trace is printed. Each branch reads
 * a string through the view model's resource handler, wraps it in a FailedMessage and passes it to
 * MainViewModel.dispatchImportEvent.
 */
package app.events;

import app.coroutine.util.KeyedCoroutineContextElement;
import com.britefen.zip.data.NoEnoughSpaceException;
import com.britefen.zip.ui.MainViewModel;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import dispatcher.UiDispatcherHolder;

public final class MainViewModelExceptionHandler extends KeyedCoroutineContextElement
        implements CoroutineExceptionHandler {

    /**
     * Selector read only in handleException; every constructor branch stores the same view model.
     */
    public final int i;

    public final MainViewModel viewModel;

    public MainViewModelExceptionHandler(MainViewModel viewModel, int i) {
        super(UiDispatcherHolder.INSTANCE);
        this.i = i;
        switch (i) {
            case 1:
                this.viewModel = viewModel;
                return;
            case 2:
                this.viewModel = viewModel;
                return;
            default:
                this.viewModel = viewModel;
        }
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        switch (i) {
            case 0:
                th.printStackTrace();
                MainViewModel mainViewModel = viewModel;
                MainViewModel.dispatchImportEvent(mainViewModel, new FailedMessage(mainViewModel.resourceHandler.getString(2131755350)));
                return;
            case 1:
                // Selector 1 prints no stack trace. A NoEnoughSpaceException gets its own message,
                // and any other throwable gets the same resource id as selector 0.
                if (th instanceof NoEnoughSpaceException) {
                    MainViewModel mainViewModel2 = viewModel;
                    MainViewModel.dispatchImportEvent(mainViewModel2, new FailedMessage(mainViewModel2.resourceHandler.getString(2131755351)));
                    return;
                }
                MainViewModel mainViewModel3 = viewModel;
                MainViewModel.dispatchImportEvent(mainViewModel3, new FailedMessage(mainViewModel3.resourceHandler.getString(2131755350)));
                return;
            // Used for any selector other than 0 and 1.
            default:
                th.printStackTrace();
                MainViewModel mainViewModel4 = viewModel;
                MainViewModel.dispatchImportEvent(mainViewModel4, new FailedMessage(mainViewModel4.resourceHandler.getString(2131755561)));
                return;
        }
    }
}
