// Stand-in for Huawei HMS Analytics (not served here): events are written to the log, nothing is
// uploaded.
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.analytics.type.ReportPolicy;

import java.util.HashSet;
import java.util.Set;

public final class HiAnalyticsInstance {
    private static final String TAG = "HiAnalytics";
    private Set<ReportPolicy> reportPolicies = new HashSet<>();

    HiAnalyticsInstance() {
    }

    public void setReportPolicies(Set<ReportPolicy> policies) {
        reportPolicies = new HashSet<>(policies);
        Log.i(TAG, "report policies " + reportPolicies);
    }

    public void onEvent(String eventId, Bundle params) {
        Log.i(TAG, "event " + eventId + " " + params);
    }
}
