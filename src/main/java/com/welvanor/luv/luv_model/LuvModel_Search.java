/*
 * Gson target for a search response: a status flag, a page size kept as a string, and a list of
 * Template items under data.
 */
package com.welvanor.luv.luv_model;

import com.google.gson.annotations.SerializedName;
import com.welvanor.luv.luv_model.templateModel.Template;

import java.util.ArrayList;

public class LuvModel_Search {

    @SerializedName("status")
    private boolean status;

    @SerializedName("page_size")
    private String listSize;

    @SerializedName("data")
    private ArrayList<Template> arrayList;

    /**
     * Raw list type; Gson fills it with Template elements, following the field's declared type.
     */
    public ArrayList getData() {
        return arrayList;
    }

    public String getPageSize() {
        return listSize;
    }


}
