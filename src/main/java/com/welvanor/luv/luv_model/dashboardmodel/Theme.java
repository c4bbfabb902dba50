/*
 * One quote theme parsed by Gson. Only the id and the Thumnail_Small string have getters; the
 * category id, name and timestamps are still carried through Java serialization.
 */
package com.welvanor.luv.luv_model.dashboardmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Theme implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("Cat_Id")
    @Expose
    private Integer catId;
    @SerializedName("Theme_Name")
    @Expose
    private String themeName;
    /**
     * Thumnail_Small is the wire name, so it must stay spelled this way for Gson to fill this
     * field.
     */
    @SerializedName("Thumnail_Small")
    @Expose
    private String thumnailSmall;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Integer getId() {
        return id;
    }

    public String getThumnailSmall() {
        return thumnailSmall;
    }
}
