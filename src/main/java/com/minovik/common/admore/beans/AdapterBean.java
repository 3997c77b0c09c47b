/*
 * Records the state of one ad adapter: placement, network name, ready and expired flags, expiry
 * and current times, eCPM, and the AdSource it came from. Most fields carry Gson keys. Because
 * AdSource is Serializable too, the whole bean can go through Java serialization. The constructor
 * takes all eight values, and the setters change them afterwards.
 */
package com.minovik.common.admore.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdapterBean implements Serializable {


    @SerializedName("placement_id")
    private String placementId;
    @SerializedName("network_name")
    private String networkName;
    @SerializedName("is_ready")
    private boolean isReady;
    /**
     * A stored flag set only through the constructor or setExpired; nothing in this class compares
     * expireTime with nowTime.
     */
    @SerializedName("is_expired")
    private boolean isExpired;
    @SerializedName("expire_time")
    private long expireTime;
    @SerializedName("now_time")
    private long nowTime;
    @SerializedName("ad_source")
    private AdSource adSource;
    private double ecpm;

    public AdapterBean(String placementId, String networkName,
                       boolean isReady, boolean isExpired,
                       long expireTime, long nowTime,
                       double ecpm, AdSource adSource) {
        this.placementId = placementId;
        this.networkName = networkName;
        this.isReady = isReady;
        this.isExpired = isExpired;
        this.expireTime = expireTime;
        this.nowTime = nowTime;
        this.ecpm = ecpm;
        this.adSource = adSource;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean isReady() {
        return isReady;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public AdSource getAdSource() {
        return adSource;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setAdSource(AdSource adSource) {
        this.adSource = adSource;
    }

    /**
     * Embeds adSource's own toString, so the output also carries every field that
     * AdSource.toString prints.
     */
    @Override
    public String toString() {
        return "AdapterBean{" +
                "placementId='" + placementId + '\'' +
                ", networkName='" + networkName + '\'' +
                ", isReady=" + isReady +
                ", isExpired=" + isExpired +
                ", expireTime=" + expireTime +
                ", nowTime=" + nowTime +
                ", ecpm=" + ecpm +
                ", adSource=" + adSource +
                '}';
    }
}
