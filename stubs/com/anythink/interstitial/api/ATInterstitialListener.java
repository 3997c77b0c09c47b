// Stand-in for AnyThink interstitial ads (not served here): what an interstitial reports (the
// stand-in only ever reports a failed load or a close).
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATInterstitialListener {
    void onInterstitialAdLoadFail(AdError adError);

    void onInterstitialAdClose(ATAdInfo adInfo);
}
