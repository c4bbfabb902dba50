/*
 * Templates payload: page_size as a string, plus template and category lists that Gson leaves null
 * when their keys are absent.
 */
package com.welvanor.luv.luv_model.templateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {
    @SerializedName("page_size")
    @Expose
    private String pageSize;

    @SerializedName("templates")
    @Expose
    private List<Template> templates = null;


    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;
}
