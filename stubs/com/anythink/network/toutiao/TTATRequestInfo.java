// Stand-in for the AnyThink Toutiao (Pangle) adapter (not served here): the fallback splash request.
package com.anythink.network.toutiao;

import com.anythink.core.api.ATMediationRequestInfo;

public class TTATRequestInfo extends ATMediationRequestInfo {
    private final String appId;
    private final String slotId;
    private String adSourceId;

    public TTATRequestInfo(String appId, String slotId, boolean flag) {
        this.appId = appId;
        this.slotId = slotId;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    @Override
    public String toString() {
        return "TTATRequestInfo{" + appId + ", " + slotId + ", " + adSourceId + "}";
    }
}
