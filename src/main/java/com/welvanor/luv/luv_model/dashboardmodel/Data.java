/*
 * Dashboard payload holding quote groups and collage groups, each list paired with a theme_quotes
 * or theme_collage string. Gson leaves a list null when its key is missing.
 */
package com.welvanor.luv.luv_model.dashboardmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable
{

    @SerializedName("quotes")
    @Expose
    private List<Quote> quotes = null;
    @SerializedName("theme_quotes")
    @Expose
    private String themeQuotes;


    @SerializedName("collage")
    @Expose
    private List<Collage> collage = null;
    @SerializedName("theme_collage")
    @Expose
    private String themeCollage;

    public List<Quote> getQuotes() {
        return quotes;
    }
    public String getThemeQuotes() {
        return themeQuotes;
    }

    /**
     * Alias that returns the theme_quotes string, the same value as getThemeQuotes.
     */
    public String getMainUrl() {
        return getThemeQuotes();
    }
}
