/*
 * Gson-mapped category from the dashboard response, with an id, a display name, a sort key and its
 * downloadable templates. The dashboard reads getName for tab titles and getDownloadTemplates to
 * rewrite each template's paths.
 */
package com.welvanor.luv.fourKModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sort_by")
    @Expose
    private String sortBy;
    @SerializedName("download_templates")
    @Expose
    private List<DownloadTemplate> downloadTemplates = null;



    public List<DownloadTemplate> getDownloadTemplates() {
        return downloadTemplates;
    }


    public Integer getId() {
        return id;
    }



    public String getName() {
        return name;
    }

}
