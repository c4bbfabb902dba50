/*
 * Serializable holder of one Gson-mapped id; because it is a boxed Integer, it stays null when the
 * JSON has no id.
 */
package com.welvanor.luv.luv_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TicTac implements Serializable {

    @Expose
    @SerializedName(value = "id")
    private Integer id;

}
