/*
 * Category record from the templates payload, with id, image_url, name and sort_by. Unlike
 * dashboard.Category, it carries no template list.
 */
package com.welvanor.luv.luv_model.templateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable
{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sort_by")
    @Expose
    private String sortBy;

}
