// Stand-in for AnyThink reward videos (not served here): never has a video ready; a load fails at
// once and a show reports the video closed without a reward.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return false;
    }

    public void load() {
        if (listener != null) listener.onRewardedVideoAdFailed(AdError.noAd());
    }

    public void show(Activity activity) {
        if (listener != null) listener.onRewardedVideoAdClosed(new ATAdInfo());
    }
}
