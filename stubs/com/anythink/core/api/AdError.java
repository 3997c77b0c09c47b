// Stand-in for AnyThink ads (not served here): why no ad was loaded.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]";
    }

    /** The one error the stand-in reports: it has no ad to give. */
    public static AdError noAd() {
        return new AdError("4001", "no ad: ads are not served by this build");
    }
}
