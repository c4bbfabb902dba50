/*
 * Gson-mapped payload of the response: a page size string, a flat template list and the category
 * list read from the JSON key "category". The dashboard activity reads getCategories to build its
 * tabs.
 */
package com.welvanor.luv.fourKModule.model;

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
    private List<DownloadTemplate> templates = null;
    @SerializedName("category")
    @Expose
    private List<Category> categories = null;

    public List<Category> getCategories() {
        return categories;
    }

    public List<DownloadTemplate> getTemplates() {
        return templates;
    }


    public String getPageSize() {
        return pageSize;
    }

}
