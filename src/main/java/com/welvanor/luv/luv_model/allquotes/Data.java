/*
 * Wraps the quotes array of an all-quotes JSON response, which Gson maps into dashboardmodel Quote
 * objects. getQuotes returns null when the key is absent.
 */
package com.welvanor.luv.luv_model.allquotes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvanor.luv.luv_model.dashboardmodel.Quote;

import java.util.List;

public class Data {
    @SerializedName("quotes")
    @Expose
    private List<Quote> quotes = null;

    public List<Quote> getQuotes() {
        return quotes;
    }

}
