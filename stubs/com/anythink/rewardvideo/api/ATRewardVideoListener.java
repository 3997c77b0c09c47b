// Stand-in for AnyThink reward videos (not served here): what a reward video reports (the stand-in
// only ever reports a failed load or a close, never a reward).
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATRewardVideoListener {
    void onRewardedVideoAdFailed(AdError adError);

    void onRewardedVideoAdClosed(ATAdInfo adInfo);
}
