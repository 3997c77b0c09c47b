/*
 * Runs Hilt member injection for one of six activities once that activity's context becomes
 * available. The int selector decides which activity class the stored FragmentActivity is cast to.
 * Each branch checks and sets the activity's injected flag before anything else, so repeated
 * callbacks on the same instance do their work at most once. The selector and the activity are
 * fixed at construction, so the caller must pair them: if a selector's branch casts to a different
 * class than the activity, the first callback throws ClassCastException.
 */
package app.events;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

import com.britefen.user.ui.buyProduct.Hilt_VIPSubscriptionActivity;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity;
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity_GeneratedInjector;
import com.britefen.zip.ui.Hilt_MainActivity;
import com.britefen.zip.ui.Hilt_WebViewActivity;
import com.britefen.zip.ui.MainActivity;
import com.britefen.zip.ui.MainActivity_GeneratedInjector;
import com.britefen.zip.ui.WebViewActivity;
import com.britefen.zip.ui.WebViewActivity_GeneratedInjector;
import com.britefen.zip.wxapi.Hilt_WXEntryActivity;
import com.britefen.zip.wxapi.Hilt_WXPayEntryActivity;
import com.britefen.zip.wxapi.WXEntryActivity;
import com.britefen.zip.wxapi.WXEntryActivity_GeneratedInjector;
import com.britefen.zip.wxapi.WXPayEntryActivity;
import com.britefen.zip.wxapi.WXPayEntryActivity_GeneratedInjector;

public final class ActivityContextListener implements OnContextAvailableListener {

    /**
     * Chooses the branch in onContextAvailable: 0 to 4 pick specific activities, and any other
     * value, including a negative one, falls to the subscription activity branch.
     */
    public final int i;
    /**
     * The activity this listener injects; each branch casts it directly without an instanceof
     * check.
     */
    public final FragmentActivity activity;

    public ActivityContextListener(FragmentActivity fragmentActivity, int i) {
        this.i = i;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (i) {
            case 0:
                Hilt_MainActivity hilt_MainActivity = (Hilt_MainActivity) this.activity;
                // The flag is set before inject runs, so a later callback skips injection even if
                // an earlier inject call threw.
                if (!hilt_MainActivity.injected) {
                    hilt_MainActivity.injected = true;
                    ((MainActivity_GeneratedInjector) hilt_MainActivity.generatedComponent()).inject((MainActivity) hilt_MainActivity);
                    return;
                }
                return;
            case 1:
                Hilt_WebViewActivity hilt_WebViewActivity = (Hilt_WebViewActivity) this.activity;
                if (!hilt_WebViewActivity.injected) {
                    hilt_WebViewActivity.injected = true;
                    // This branch, like branch 2 and the default, casts the component and the
                    // activity without calling inject; either cast throws ClassCastException on a
                    // type mismatch.
                    WebViewActivity_GeneratedInjector webViewInjector = (WebViewActivity_GeneratedInjector) hilt_WebViewActivity.generatedComponent();
                    WebViewActivity webViewActivity = (WebViewActivity) hilt_WebViewActivity;
                    // null check on the injector
                    webViewInjector.getClass();
                    return;
                }
                return;
            case 2:
                // Fully qualified names keep this webview activity apart from the same-named
                // classes imported from the other package.
                com.solveno.common.webview.Hilt_WebViewActivity hiltActivity = (com.solveno.common.webview.Hilt_WebViewActivity) this.activity;
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true;
                    com.solveno.common.webview.WebViewActivity_GeneratedInjector commonInjector = (com.solveno.common.webview.WebViewActivity_GeneratedInjector) hiltActivity.generatedComponent();
                    com.solveno.common.webview.WebViewActivity commonActivity = (com.solveno.common.webview.WebViewActivity) hiltActivity;
                    // null check on the injector
                    commonInjector.getClass();
                    return;
                }
                return;
            case 3:
                Hilt_WXEntryActivity hilt_WXEntryActivity = (Hilt_WXEntryActivity) this.activity;
                if (!hilt_WXEntryActivity.injected) {
                    hilt_WXEntryActivity.injected = true;
                    ((WXEntryActivity_GeneratedInjector) hilt_WXEntryActivity.generatedComponent()).inject((WXEntryActivity) hilt_WXEntryActivity);
                    return;
                }
                return;
            case 4:
                Hilt_WXPayEntryActivity hilt_WXPayEntryActivity = (Hilt_WXPayEntryActivity) this.activity;
                if (!hilt_WXPayEntryActivity.injected) {
                    hilt_WXPayEntryActivity.injected = true;
                    ((WXPayEntryActivity_GeneratedInjector) hilt_WXPayEntryActivity.generatedComponent()).inject((WXPayEntryActivity) hilt_WXPayEntryActivity);
                    return;
                }
                return;
            default:
                // Reached for every selector outside 0 to 4.
                Hilt_VIPSubscriptionActivity hilt_VIPSubscriptionActivity = (Hilt_VIPSubscriptionActivity) this.activity;
                if (!hilt_VIPSubscriptionActivity.injected) {
                    hilt_VIPSubscriptionActivity.injected = true;
                    VIPSubscriptionActivity_GeneratedInjector vipInjector = (VIPSubscriptionActivity_GeneratedInjector) hilt_VIPSubscriptionActivity.generatedComponent();
                    VIPSubscriptionActivity vipSubscriptionActivity = (VIPSubscriptionActivity) hilt_VIPSubscriptionActivity;
                    // null check on the injector
                    vipInjector.getClass();
                    return;
                }
                return;
        }
    }
}
