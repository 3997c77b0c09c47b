/*
 * Holds extra numeric tuning values and a list of integers, each field bound to a snake_case JSON
 * key by @SerializedName. Instances come either from parsed JSON or from the all-argument
 * constructor, and createDefault feeds that constructor fixed fallback values. toString prints
 * every field for logging.
 */
package com.minovik.common.admore.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import m6.g_2;

public class AdExtra {
    @SerializedName("mode")
    public int mode;


    @SerializedName("skip_mode")
    public int skipMode;

    @SerializedName("target_pressure_mode")
    public int targetPressureMode;

    @SerializedName("skip_csj_pressure_length")
    public int skipCsjLength;

    @SerializedName("skip_csj_safety_diff")
    public int skipCsjSafetyDiff;

    @SerializedName("target_pressure_length")
    public int targetPressureLength;

    @SerializedName("target_pressure_retry_length")
    public int targetPressureRetryLength;

    @SerializedName("same_layer_bid_order")
    public List<Integer> sameLayerBidOrder;

    /**
     * Assigns each argument to its field as given, with no range or null checks.
     */
    public AdExtra(int mode, int skipMode, int targetPressureMode, int skipCsjLength,
                   int skipCsjSafetyDiff, int targetPressureLength, int targetPressureRetryLength,
                   List<Integer> sameLayerBidOrder) {
        this.mode = mode;
        this.skipMode = skipMode;
        this.targetPressureMode = targetPressureMode;
        this.skipCsjLength = skipCsjLength;
        this.skipCsjSafetyDiff = skipCsjSafetyDiff;
        this.targetPressureLength = targetPressureLength;
        this.targetPressureRetryLength = targetPressureRetryLength;
        this.sameLayerBidOrder = sameLayerBidOrder;
    }

    @Override
    public String toString() {
        return "AdExtra{" +
                "mode=" + mode +
                ", skipMode=" + skipMode +
                ", targetPressureMode=" + targetPressureMode +
                ", skipCsjLength=" + skipCsjLength +
                ", skipCsjSafetyDiff=" + skipCsjSafetyDiff +
                ", targetPressureLength=" + targetPressureLength +
                ", targetPressureRetryLength=" + targetPressureRetryLength +
                ", sameLayerBidOrder=" + sameLayerBidOrder +
                '}';
    }

    /**
     * Returns mode, skipMode and targetPressureMode as -1, skipCsjLength as 4, skipCsjSafetyDiff
     * as 100, targetPressureLength as 4 and targetPressureRetryLength as 1. sameLayerBidOrder is
     * the list referenced by g_2.a, so every default instance points at that same list object.
     */
    public static AdExtra createDefault() {
        return new AdExtra(
                -1, -1, -1, 4, 100, 4, 1, g_2.a
        );
    }
}
