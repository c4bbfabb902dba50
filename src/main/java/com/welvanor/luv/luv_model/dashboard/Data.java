/*
 * Top level of the dashboard payload. Gson fills a category list and a list of DownloadTemplate
 * entries, the latter read from the key 4kTemplate.
 */
package com.welvanor.luv.luv_model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvanor.luv.fourKModule.model.DownloadTemplate;

import java.util.List;

public class Data {

    @SerializedName("category")
    @Expose
    private List<Category> category = null;

    @SerializedName("4kTemplate")
    @Expose
    private final List<DownloadTemplate> downloadTemplates = null;

    public List<Category> getCategory() {
        return category;
    }

    public List<DownloadTemplate> getDownloadTemplates() {
        return downloadTemplates;
    }

    /**
     * Alias of getCategory that returns the same list.
     */
    public List<Category> getCategories() {
        return getCategory();
    }
}
