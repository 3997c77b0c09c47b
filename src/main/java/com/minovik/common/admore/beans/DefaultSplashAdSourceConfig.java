/*
 * Describes one splash ad source with id, name, app id, slot id, adn type and price, with Gson
 * keys for the snake_case fields. buildFromJson parses it through the same e.a_2.a helper that
 * ConfHelper uses and returns null when that helper's check fails. The class has only the implicit
 * no-argument constructor, so every field starts at its Java default.
 */
package com.minovik.common.admore.beans;

import com.google.gson.annotations.SerializedName;

import y6.e;

public class DefaultSplashAdSourceConfig {

    /**
     * id and name carry no annotation, so Gson maps them under the keys "id" and "name".
     */
    private int id;
    private String name;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("slot_id")
    private String slotId;
    @SerializedName("adn_type")
    private int adnType;
    /**
     * A primitive double, unlike AdSource's Double, so a price never set reads as 0.0 rather than
     * null.
     */
    private double price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public int getAdnType() {
        return adnType;
    }

    public void setAdnType(int adnType) {
        this.adnType = adnType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "DefaultSplashAdSourceConfig{" +
                "id=" + id +
                ", appId='" + appId + '\'' +
                ", slotId='" + slotId + '\'' +
                ", adnType=" + adnType +
                ", price=" + price +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Returns null when helper.b rejects the string; otherwise it returns the result of helper.a
     * for this class, as ConfHelper.getAdSourceConfig does for AdSourceConf.
     */
    public static DefaultSplashAdSourceConfig buildFromJson(String json) {
        e helper = e.a_2.a;
        return helper.b(json) ?
                helper.a(json, DefaultSplashAdSourceConfig.class) : null;
    }
}
