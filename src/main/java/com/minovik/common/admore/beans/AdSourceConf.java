/*
 * Holds display and playback options for one ad source (horizontal video, muting, play mode,
 * aspect ratio, fullscreen), each bound to a snake_case JSON key. ConfHelper.getAdSourceConfig
 * builds it from a JSON string. The class only stores values; nothing here interprets them.
 */
package com.minovik.common.admore.beans;

import com.google.gson.annotations.SerializedName;

public class AdSourceConf {

    // 是否是横版视频
    @SerializedName("is_horizontal")
    private boolean isHorizontal;
    // 是否播放视频时要静音
    @SerializedName("video_muted")
    private boolean videoMuted;

    @SerializedName("play_mode")
    private int playMode;

    /**
     * Kept as the raw string from JSON; nothing in this class parses it into numbers.
     */
    @SerializedName("aspect_ratio")
    private String aspectRatio;

    @SerializedName("is_fullscreen")
    private boolean isFullScreen;

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public boolean isHorizontal() {
        return isHorizontal;
    }

    public void setHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }

    public void setVideoMuted(boolean videoMuted) {
        this.videoMuted = videoMuted;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }


    /**
     * Prints all five fields, with aspectRatio unquoted so a null shows as null.
     */
    @Override
    public String toString() {
        return "AdSourceConf{" +
                "isHorizontal=" + isHorizontal +
                ", videoMuted=" + videoMuted +
                ", playMode=" + playMode +
                ", aspectRatio=" + aspectRatio +
                ", isFullScreen=" + isFullScreen +
                '}';
    }
}
