/*
 * Category record filled either by Gson or by the constructor: id, title, image URL and sort
 * order. It is Serializable, so a whole category can be put into a Bundle or Intent extra.
 */
package com.welvanor.luv.luv_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuvModelVideoCat implements Serializable {


    @SerializedName("id")
    private int id;

    /**
     * The JSON key name maps to title, and getName returns the same value.
     */
    @SerializedName("name")
    private String title;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("sort_by")
    private String sortBy;

    public LuvModelVideoCat(int id, String title, String imageUrl, String sortBy) {

        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.sortBy = sortBy;

    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return getTitle();
    }
}
