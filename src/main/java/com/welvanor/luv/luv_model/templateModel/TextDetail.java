/*
 * One text entry of a template, linked by template_id, holding its text and a user_text value.
 */
package com.welvanor.luv.luv_model.templateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TextDetail implements Serializable
{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("template_id")
    @Expose
    private Integer templateId;
    @SerializedName("text")
    @Expose
    private String text;

    /**
     * Starts as an empty string and stays that way when the JSON lacks user_text, because Gson
     * only assigns keys present in the input.
     */
    @SerializedName("user_text")
    @Expose
    private String user_text ="";

    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

}
