/*
 * Collects values from Kotlin flows for several screens and view models. The int selector decides
 * how each emitted value is cast and what type target must be. Selector 0 turns a count into a
 * busy flag, 1 refreshes a timeline on completion, 2 and the default react to login results in two
 * dialogs, and 3 reacts to payment success. Each branch returns Unit, except that a suspending
 * timeline refresh passes the suspension marker back so the coroutine resumes later.
 */
package app.events;

import app.support.Toasts;

import androidx.fragment.app.DialogFragment;

import com.britefen.user.data.model.LoginEvent;
import com.britefen.user.data.model.PayResultEvent;
import com.britefen.user.ui.buyProduct.BuyDialogFragment1;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity;
import com.britefen.user.ui.login.LoginDialogFragment;
import com.britefen.zip.ui.MainViewModel;
import com.britefen.zip.ui.fileBrowser.timeline.TimeLineViewModel;

import app.flow.Complete;
import app.logging.LogManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowCollector;
import com.britefen.zip.R;

public final class EventCollector implements FlowCollector {

    /**
     * Branch selector; any value outside 0 to 3 uses the login dialog branch, so target must then
     * be a LoginDialogFragment.
     */
    public final int i;
    public final Object target;

    public EventCollector(Object target, int i) {
        this.i = i;
        this.target = target;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (i) {
            case 0:
                MainViewModel mainViewModel = (MainViewModel) target;
                // The value must be a Number, and busy is true only when it is 0: for example, 0
                // posts true and 3 posts false.
                mainViewModel.postBusyState(((Number) obj).intValue() == 0);
                return kotlin.Unit.INSTANCE;
            case 1:
                Object obj2 = kotlin.Unit.INSTANCE;
                boolean z = obj instanceof Complete;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (z) {
                    TimeLineViewModel timeLineViewModel = (TimeLineViewModel) target;
                    Object updateData = timeLineViewModel.updateData(continuation);
                    // Returning COROUTINE_SUSPENDED lets the collecting coroutine suspend until
                    // updateData finishes; any other result means it completed at once, and Unit
                    // is returned.
                    return updateData == coroutineSingletons2 ? updateData : obj2;
                }
                return obj2;
            case 2:
                LoginEvent loginEvent = (LoginEvent) obj;
                LogManager.INSTANCE.i("login result " + loginEvent);
                DialogFragment dialogFragment = ((BuyDialogFragment1) target).getLoadingDialog();
                // Any loading dialog is dismissed and its reference cleared first, so later events
                // find null.
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                    ((BuyDialogFragment1) target).setLoadingDialog(null);
                }
                boolean z2 = loginEvent instanceof LoginEvent.LoginSuccess;
                BuyDialogFragment1 buyDialogFragment = (BuyDialogFragment1) target;
                // A result that is neither success nor failure only closes the loading dialog.
                if (z2) {
                    Toasts.showToast(buyDialogFragment, R.string.login_success);
                } else if (loginEvent instanceof LoginEvent.LoginFailed) {
                    Toasts.showToast(buyDialogFragment, R.string.login_failed);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                if (((PayResultEvent) obj) instanceof PayResultEvent.Success) {
                    VIPSubscriptionActivity vipSubscriptionActivity = (VIPSubscriptionActivity) target;
                    // Only a Success payment result sets the flag; other results are ignored.
                    vipSubscriptionActivity.setHasExited(true);
                }
                return kotlin.Unit.INSTANCE;
            default:
                LoginEvent loginEvent2 = (LoginEvent) obj;
                LogManager.INSTANCE.i("login result " + loginEvent2);
                DialogFragment dialogFragment2 = ((LoginDialogFragment) target).getLoadingDialog();
                if (dialogFragment2 != null) {
                    dialogFragment2.dismiss();
                    ((LoginDialogFragment) target).setLoadingDialog(null);
                }
                if (loginEvent2 instanceof LoginEvent.LoginSuccess) {
                    // The success callback is optional; when it is null, the dialog still closes.
                    Function0 function0 = ((LoginDialogFragment) target).getOnLoginSuccess();
                    if (function0 != null) {
                        function0.invoke();
                    }
                    ((LoginDialogFragment) target).dismiss();
                } else if (loginEvent2 instanceof LoginEvent.LoginFailed) {
                    Toasts.showToast((LoginDialogFragment) target, R.string.login_failed);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
