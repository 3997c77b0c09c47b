// Stand-in for AnyThink reward videos (not served here): no video is ready unless a test has set
// rewardNextVideo; otherwise a load fails at once and a show reports the video closed, no reward.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    /** Set by a test's own call: the next video is ready and, once shown, reports a reward. */
    public static boolean rewardNextVideo;

    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return rewardNextVideo;
    }

    public void load() {
        if (listener != null && !rewardNextVideo) listener.onRewardedVideoAdFailed(AdError.noAd());
    }

    public void show(Activity activity) {
        boolean reward = rewardNextVideo;
        rewardNextVideo = false;
        if (listener == null) return;
        if (reward) listener.onReward(new ATAdInfo());
        listener.onRewardedVideoAdClosed(new ATAdInfo());
    }
}
