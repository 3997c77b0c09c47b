// Stand-in for Huawei HMS Analytics (not served here): when events would be uploaded.
package com.huawei.hms.analytics.type;

/**
 * Named policies whose threshold is only stored and printed, never acted on.
 */
public final class ReportPolicy {
    public static final ReportPolicy ON_MOVE_BACKGROUND_POLICY = new ReportPolicy("ON_MOVE_BACKGROUND_POLICY");
    public static final ReportPolicy ON_SCHEDULED_TIME_POLICY = new ReportPolicy("ON_SCHEDULED_TIME_POLICY");

    private final String name;
    private long threshold;

    private ReportPolicy(String name) {
        this.name = name;
    }

    public long getThreshold() {
        return threshold;
    }

    public void setThreshold(long threshold) {
        this.threshold = threshold;
    }

    @Override
    public String toString() {
        return threshold == 0 ? name : name + "(" + threshold + ")";
    }
}
