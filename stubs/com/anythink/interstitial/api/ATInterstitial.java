// Stand-in for AnyThink interstitial ads (not served here): never has an ad ready; a load fails at
// once and a show reports the ad closed, so the caller moves on.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return false;
    }

    public void load() {
        if (listener != null) listener.onInterstitialAdLoadFail(AdError.noAd());
    }

    public void show(Activity activity) {
        if (listener != null) listener.onInterstitialAdClose(new ATAdInfo());
    }
}
