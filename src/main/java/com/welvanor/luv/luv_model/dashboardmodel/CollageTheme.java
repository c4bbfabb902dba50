/*
 * Gson target for one theme inside a collage. It holds its id, its parent Cat_Id, its name, a
 * small thumbnail string and timestamps, and the mixed-case keys must match the JSON exactly.
 */
package com.welvanor.luv.luv_model.dashboardmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CollageTheme implements Serializable
{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("Cat_Id")
    @Expose
    private Integer catId;
    @SerializedName("Theme_Name")
    @Expose
    private String themeName;
    @SerializedName("Thumnail_Small")
    @Expose
    private String thumnailSmall;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;



}
