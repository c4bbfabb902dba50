/*
 * Gson target that holds a result string and a topics string array.
 */
package com.welvanor.luv.luv_model;

import com.google.gson.annotations.SerializedName;

public class LuvModelUpdateVersion {
    @SerializedName("result")
    private String result;

    @SerializedName("topics")
    private String[] topics;

}
