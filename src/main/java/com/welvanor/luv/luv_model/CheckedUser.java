/*
 * Gson target that maps the id and user_id JSON keys to string fields.
 */
package com.welvanor.luv.luv_model;

import com.google.gson.annotations.SerializedName;

public class CheckedUser {
    @SerializedName("id")
    private String id;

    @SerializedName("user_id")
    private String userId;
}
