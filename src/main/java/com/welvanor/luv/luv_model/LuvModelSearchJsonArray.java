/*
 * Gson target for a templates array of strings; getSearchList returns the same list as
 * getTemplates, which is null when the key is missing.
 */
package com.welvanor.luv.luv_model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LuvModelSearchJsonArray {

    @SerializedName("templates")
    private ArrayList<String> templates;

    public ArrayList getTemplates() {
        return templates;
    }

    public ArrayList getSearchList() {
        return getTemplates();
    }
}
