/*
 * Describes one ad source: platform app id and key, slot and unit ids, network, price, order and
 * status, plus bidding state (token, lurl, nurl) that resetBiddingQueryInfo clears. Some fields
 * carry Gson keys. toJsonString builds a separate JSON shape with its own key names through
 * org.json. isBiddingQuerySuccess combines the bidding flag, the token and the price into one
 * check. equals and hashCode both use the same six fields (appId, slotId, unitId, price, order,
 * networkType), so two sources that differ only in id, name, status, conf or bidding data compare
 * equal.
 */
package com.minovik.common.admore.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import y6.l_2;

public class AdSource implements Serializable {

    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("platform_app_id")
    private String appId;
    @SerializedName("platform_app_key")
    private String appKey;
    @SerializedName("slot_id")
    private String slotId;
    @SerializedName("unit_id")
    private String unitId;
    @SerializedName("network_name")
    private String networkName;
    /**
     * A boxed Double; the no-argument constructor leaves it null until a setter or the full
     * constructor supplies it.
     */
    private Double price;
    private int order;
    @SerializedName("network_type")
    private int networkType;
    private String status;

    private String conf;

    @SerializedName("is_bidding")
    private boolean isBidding;

    private String biddingToken;

    private String lurl;
    private String nurl;

    /**
     * Empties the token and both urls and sets price to 0, so isBiddingQuerySuccess returns false
     * until a new token and a positive price are set.
     */
    public void resetBiddingQueryInfo() {
        setBiddingToken("");
        setPrice(0d);
        setNurl("");
        setLurl("");
    }

    public AdSource() {
        // A source built without arguments starts with status "init"; the full constructor takes
        // status from its caller instead.
        status = "init";
    }

    /**
     * Keys differ from the Gson names: id goes out as "ad_source_id", appId as "app_id" and appKey
     * as "app_key". conf, isBidding, the token and the urls are left out. org.json drops a key
     * whose value is null, so a null name has no "name" entry. On a JSONException, the entries
     * added so far are still returned.
     */
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ad_source_id", id);
            jsonObject.put("name", name);
            jsonObject.put("app_id", appId);
            jsonObject.put("app_key", appKey);
            jsonObject.put("slot_id", slotId);
            jsonObject.put("unit_id", unitId);
            jsonObject.put("network_name", networkName);
            jsonObject.put("network_type", networkType);
            jsonObject.put("price", price);
            jsonObject.put("order", order);
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Leaves conf, isBidding, biddingToken, lurl and nurl at their field defaults.
     */
    public AdSource(int id, String name, String appId, String appKey, String slotId, String unitId, String networkName, Double price, int order, int networkType, String status) {
        this.id = id;
        this.name = name;
        this.appId = appId;
        this.appKey = appKey;
        this.slotId = slotId;
        this.unitId = unitId;
        this.networkName = networkName;
        this.price = price;
        this.order = order;
        this.networkType = networkType;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public Double getPrice() {
        return price;
    }

    public int getOrder() {
        return order;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getStatus() {
        return status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setUnitId(String placementId) {
        this.unitId = placementId;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getConf() {
        return conf;
    }

    public void setConf(String conf) {
        this.conf = conf;
    }

    public String getLurl() {
        return lurl;
    }

    public String getNurl() {
        return nurl;
    }

    public void setLurl(String lurl) {
        this.lurl = lurl;
    }

    public void setNurl(String nurl) {
        this.nurl = nurl;
    }

    public String getBiddingToken() {
        return biddingToken;
    }

    public void setBiddingToken(String biddingToken) {
        this.biddingToken = biddingToken;
    }

    public boolean isBidding() {
        return isBidding;
    }

    public void setBidding(boolean bidding) {
        isBidding = bidding;
    }

    /**
     * The checks run left to right: the bidding flag, then l_2.a on the token, then price above 0.
     * Price is unboxed only when the first two pass, so it must be non-null by then. Example: a
     * bidding source with a token and price 0.0 returns false.
     */
    public boolean isBiddingQuerySuccess() {
        return isBidding() && !l_2.a(getBiddingToken()) && getPrice() > 0;
    }

    @Override
    public String toString() {
        return "AdSource{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", slotId='" + slotId + '\'' +
                ", unitId='" + unitId + '\'' +
                ", networkName='" + networkName + '\'' +
                ", price=" + price +
                ", order=" + order +
                ", conf='" + conf + '\'' +
                ", networkType=" + networkType +
                ", status='" + status + '\'' +
                ", isBidding='" + isBidding + '\'' +
                ", biddingToken='" + biddingToken + '\'' +
                '}';
    }

    /**
     * appId, slotId, unitId and price are dereferenced on this object and compared with equals, so
     * they must be non-null on this side. The primitive order and networkType are checked first.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdSource adSource = (AdSource) o;
        if (order != adSource.order) return false;
        if (networkType != adSource.networkType) return false;
        if (!appId.equals(adSource.appId)) return false;
        if (!slotId.equals(adSource.slotId)) return false;
        if (!unitId.equals(adSource.unitId)) return false;
        return price.equals(adSource.price);
    }

    /**
     * Combines the same six fields as equals, in the fixed order appId, slotId, unitId, price,
     * order, networkType, with multiplier 31; the four object fields must be non-null.
     */
    @Override
    public int hashCode() {
        int result = appId.hashCode();
        result = 31 * result + slotId.hashCode();
        result = 31 * result + unitId.hashCode();
        result = 31 * result + price.hashCode();
        result = 31 * result + order;
        result = 31 * result + networkType;
        return result;
    }
}
