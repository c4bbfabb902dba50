/*
 * One image belonging to a template, linked by template_id. Gson fills each field from the
 * snake_case key named in its annotation.
 */
package com.welvanor.luv.luv_model.templateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("template_id")
    @Expose
    private Integer templateId;
    @SerializedName("image_name")
    @Expose
    private String imageName;
    /**
     * width, height and the two is_ flags arrive as strings here, unlike Template's Integer width
     * and height, so numeric or boolean use needs parsing.
     */
    @SerializedName("width")
    @Expose
    private String width;
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("is_background_remove")
    @Expose
    private String isBackgroundRemove;
    @SerializedName("is_editable")
    @Expose
    private String isEditable;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;


}
