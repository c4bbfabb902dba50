/*
 * Gson model for one template record, holding media and download locations, size, text and image
 * details, and premium and freshness flags, each bound to its JSON key. The setters let code
 * change fields after parsing or build a Template by hand. getPremium, getVideoFileName and
 * getZipName return the same values as getIsPremium, getVideo and getZip. Java serialization
 * carries the whole object, including the nested Image and TextDetail lists, because those types
 * are Serializable too.
 */
package com.welvanor.luv.luv_model.templateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Template implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("thumb_url")
    @Expose
    private String thumbUrl;
    @SerializedName("video_url")
    @Expose
    private String videoUrl;
    @SerializedName("video_url_webm")
    @Expose
    private String videoUrlWebm;
    @SerializedName("is_gif")
    @Expose
    private Integer isGif;
    @SerializedName("gif_url")
    @Expose
    private String gifUrl;
    @SerializedName("sharelink")
    @Expose
    private String sharelink;
    @SerializedName("has_text")
    @Expose
    private Integer hasText;
    @SerializedName("width")
    @Expose
    private Integer width;
    @SerializedName("height")
    @Expose
    private Integer height;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("video_webm")
    @Expose
    private String videoWebm;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("zip_url")
    @Expose
    private String zipUrl;
    @SerializedName("zip")
    @Expose
    private String zip;
    /**
     * created is an Integer separate from the createdAt string, and the two come from different
     * JSON keys.
     */
    @SerializedName("created")
    @Expose
    private Integer created;
    @SerializedName("is_hot")
    @Expose
    private Boolean isHot;
    @SerializedName("is_new")
    @Expose
    private Boolean isNew;
    @SerializedName("images")
    @Expose
    private List<Image> images = null;
    @SerializedName("text_details")
    @Expose
    private List<TextDetail> textDetails = null;
    /**
     * Stored as an Integer, so a missing key reads as null; getIsPremium unboxes it afterwards.
     */
    @SerializedName("is_premium")
    @Expose
    private Integer is_premium;
    /**
     * Public and preset to FALSE, so it stays FALSE when the key isUnlockPremium is absent, and
     * code outside the class can write it directly.
     */
    @SerializedName("isUnlockPremium")
    @Expose
    public Boolean isUnlockPremium = Boolean.FALSE;

    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public void setNotificationThumbUrl(String notification_thumb_url) {
        this.notification_thumb_url = notification_thumb_url;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoUrlWebm(String videoUrlWebm) {
        this.videoUrlWebm = videoUrlWebm;
    }

    public void setVideoWebm(String videoWebm) {
        this.videoWebm = videoWebm;
    }

    public void setWatermarkPosition(String watermark_position) {
        this.watermark_position = watermark_position;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }


    public void setWidth(Integer width) {
        this.width = width;
    }


    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsHot() {
        return isHot;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    /**
     * Unboxes is_premium into an int, so it throws NullPointerException when the JSON had no
     * is_premium and setIsPremium was never called with a value.
     */
    public int getIsPremium() {
        return is_premium;
    }

    /**
     * Returns the primitive directly, so it yields 0 when nothing has set it and is never null.
     */
    public int getIsWebp() {
        return is_webp;
    }

    public String getNotificationThumbUrl() {
        return notification_thumb_url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWatermarkPosition() {
        return watermark_position;
    }

    public String getWebp() {
        return webp;
    }

    public Integer getWidth() {
        return width;
    }

    public String getZip() {
        return zip;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setCreated(Integer created) {
        this.created = created;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setHasText(Integer hasText) {
        this.hasText = hasText;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setIsHot(Boolean isHot) {
        this.isHot = isHot;
    }

    /**
     * Declared among the methods, but Gson binds it like the fields above, from
     * notification_thumb_url.
     */
    @SerializedName("notification_thumb_url")
    @Expose
    private String notification_thumb_url;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsGif(Integer isGif) {
        this.isGif = isGif;
    }

    public void setIsPremium(Integer is_premium) {
        this.is_premium = is_premium;
    }

    @SerializedName("watermark_position")
    @Expose
    private String watermark_position;

    public void setIsWebp(int is_webp) {
        this.is_webp = is_webp;
    }

    @SerializedName("is_webp")
    private int is_webp = 0;
    @SerializedName("webp")
    private String webp = "";

    /**
     * Alias of getIsPremium, with the same unboxing behaviour on a null value.
     */
    public int getPremium() {
        return getIsPremium();
    }

    /**
     * Returns the video field, the same value as getVideo.
     */
    public String getVideoFileName() {
        return getVideo();
    }

    /**
     * Returns the zip field, the same value as getZip.
     */
    public String getZipName() {
        return getZip();
    }
}
