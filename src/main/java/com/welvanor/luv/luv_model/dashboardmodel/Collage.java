/*
 * Gson target for one collage group. It holds an id, a Cat_Name, a theme count, timestamp strings
 * and its CollageTheme entries.
 */
package com.welvanor.luv.luv_model.dashboardmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Collage implements Serializable
{
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("Cat_Name")
    @Expose
    private String catName;
    @SerializedName("themes_total_count")
    @Expose
    private Integer themesTotalCount;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * The key collage__theme, with its double underscore, must match the JSON exactly, because
     * Gson compares names case-sensitively.
     */
    @SerializedName("collage__theme")
    @Expose
    private List<CollageTheme> collageTheme = null;


}
