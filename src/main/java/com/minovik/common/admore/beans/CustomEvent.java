/*
 * Describes one custom event with type, app id, user id, client version, SDK version, channel and
 * an extra string. Builder collects the event type and extra key-value pairs. Its build fills the
 * remaining fields from b_2 statics and a fixed SDK version string, and turns the map into the
 * extra string with y6.e.a_2.a.c. The setters let any field be changed after building.
 */
package com.minovik.common.admore.beans;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import m6.b_2;

public class CustomEvent {

    @SerializedName("event_type")
    private String eventType;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("client_version")
    private int clientVersion;
    private String extra;
    @SerializedName("sdk_version")
    private String sdkVersion;
    private String channel;

    public CustomEvent(String eventType, String appId, String userId, int clientVersion, String sdkVersion, String channel, String extra) {
        this.eventType = eventType;
        this.appId = appId;
        this.userId = userId;
        this.clientVersion = clientVersion;
        this.sdkVersion = sdkVersion;
        this.channel = channel;
        this.extra = extra;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(int clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String version) {
        this.sdkVersion = version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * clientVersion is printed inside quotes as though it were a string, though it is an int.
     */
    @Override
    public String toString() {
        return "CustomEvent{" +
                "eventType='" + eventType + '\'' +
                ", appId='" + appId + '\'' +
                ", userId='" + userId + '\'' +
                ", clientVersion='" + clientVersion + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", channel=" + channel +
                ", extra='" + extra + '\'' +
                '}';
    }

    public static class Builder {

        /**
         * Each put with an existing key replaces the old value. Every build reads the map's
         * current contents, so a build after more puts carries the added pairs.
         */
        private final Map<String, Object> extraMap = new HashMap<>();

        private String eventType;

        public Builder setEventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder putExtraPair(String key, Object value) {
            extraMap.put(key, value);
            return this;
        }

        /**
         * The arguments run in constructor order: appId from b_2.d, userId from b_2.f,
         * clientVersion from b_2.b, then the fixed SDK version, then channel from b_2.c. They are
         * read when build runs, and eventType stays null if it was never set.
         */
        public CustomEvent build() {
            return new CustomEvent(
                 eventType,
                    b_2.d,
                    b_2.f, b_2.b,
                    "1.2.56_fix_3",
                    b_2.c,
                    y6.e.a_2.a.c(extraMap));
        }
    }
}
