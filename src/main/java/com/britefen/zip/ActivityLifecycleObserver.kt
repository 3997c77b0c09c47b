/*
 * Sends VipScreenEvent to the app's analytics each time a VIPSubscriptionActivity instance is
 * created, which includes re-creation after a configuration change. Every other lifecycle callback
 * is left empty.
 */
package com.britefen.zip

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.britefen.user.ui.buyProduct.VIPSubscriptionActivity
import app.event.VipScreenEvent

@Suppress("EmptyMethod")
class ActivityLifecycleObserver(
    val application: ZipApplication
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is VIPSubscriptionActivity) {
            // The analytics object is fetched through get at each matching creation, not when the
            // observer is built.
            application.analyse.get().dispatchEvent(VipScreenEvent)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }
}
