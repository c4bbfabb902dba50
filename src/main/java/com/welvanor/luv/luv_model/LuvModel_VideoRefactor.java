/*
 * Gson target for the data object of a video list response, holding the page size as a string,
 * categories and Template items; getVideos returns the same list as getTemplates.
 */
package com.welvanor.luv.luv_model;

import com.google.gson.annotations.SerializedName;
import com.welvanor.luv.luv_model.templateModel.Template;

import java.util.ArrayList;

public class LuvModel_VideoRefactor {

    @SerializedName("page_size")
    private String listSize;

    @SerializedName("categories")
    private ArrayList<LuvModelVideoCat> catArrayList;

    @SerializedName("templates")
    private ArrayList<Template> videoList;

    public String getPageSize() {
        return listSize;
    }

    public ArrayList getTemplates() {
        return videoList;
    }

    public ArrayList getVideos() {
        return getTemplates();
    }
}
