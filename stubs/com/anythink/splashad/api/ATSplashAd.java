// Stand-in for AnyThink splash ads (not served here): loads no ad. Right after it is made it tells
// its listener, on the main thread, that there is no ad, so the splash screen moves on.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATSplashExListener listener;
    private Map<String, Object> localExtra = new HashMap<>();

    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo requestInfo,
                      ATSplashExListener listener, int fetchAdTimeout) {
        this.listener = listener;
        handler.post(() -> {
            if (this.listener != null) this.listener.onNoAdError(AdError.noAd());
        });
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = new HashMap<>(localExtra);
    }

    /** Nothing is loaded, so nothing is shown; the listener hears that the ad is gone. */
    public void show(Activity activity, ViewGroup container) {
        if (listener != null) listener.onAdDismiss(null, null);
    }

    public void onDestory() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
