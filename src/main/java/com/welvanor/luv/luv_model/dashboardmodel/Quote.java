/*
 * One quote category as Gson reads it: an id, a Cat_Name, a total count and timestamps, plus the
 * Theme entries under the key theme. Callers reach the thumbnails by walking getTheme.
 */
package com.welvanor.luv.luv_model.dashboardmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Quote implements Serializable {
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
    @SerializedName("theme")
    @Expose
    private List<Theme> theme = null;

    public String getCatName() {
        return catName;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the parsed list as it is, or null when the JSON had no theme key.
     */
    public List<Theme> getTheme() {
        return theme;
    }

}
