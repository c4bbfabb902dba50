/*
 * Gson-mapped template entry with thumbnail, video and download paths plus size and premium
 * fields. After parsing, the dashboard uses the setters to rewrite thumbnail, video and
 * downloadUrl into full URLs, and copies the raw video into videoName. So these getters return
 * relative values before that pass and full URLs after it.
 */
package com.welvanor.luv.fourKModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DownloadTemplate implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("template_name")
    @Expose
    private String templateName;
    @SerializedName("download_url")
    @Expose
    private String downloadUrl;
    @SerializedName("video")
    @Expose
    private String video;

    /**
     * Separate from video; the dashboard's URL rewrite leaves videoUrl and thumbnailUrl as parsed.
     */
    @SerializedName("video_url")
    @Expose
    private String videoUrl;
    @SerializedName("video_name")
    @Expose
    private String videoName;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("thumbnail_url")
    @Expose
    private String thumbnailUrl;

    @SerializedName("height")
    @Expose
    private String height;

    @SerializedName("width")
    @Expose
    private String width;

    @SerializedName("is_premium")
    @Expose
    private String isPremium = "0";

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getHeight() {
        return height;
    }

    public Integer getId() {
        return id;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getWidth() {
        return width;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setWidth(String width) {
        this.width = width;
    }



}
