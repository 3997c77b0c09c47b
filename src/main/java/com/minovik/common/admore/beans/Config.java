/*
 * A Serializable root of configuration: an app name under the "app_name" key and a list of Ad
 * entries under the plain field name "ads", which the accessors expose as the ad list.
 */
package com.minovik.common.admore.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Config implements Serializable {
    @SerializedName("app_name")
    private String appName;
    private List<Ad> ads;

    public String getAppName() {
        return appName;
    }

    public List<Ad> getAdList() {
        return ads;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAdList(List<Ad> ads) {
        this.ads = ads;
    }

    @Override
    public String toString() {
        return "Config{" +
                "appName='" + appName + '\'' +
                ", ads=" + ads +
                '}';
    }
}
