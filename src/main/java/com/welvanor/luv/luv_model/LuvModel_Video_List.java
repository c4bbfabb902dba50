/*
 * Top-level Gson response: a status flag plus the data object, which is parsed into
 * LuvModel_VideoRefactor.
 */
package com.welvanor.luv.luv_model;

import com.google.gson.annotations.SerializedName;

public class LuvModel_Video_List {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private LuvModel_VideoRefactor videoRefactor;

    public LuvModel_VideoRefactor getVideoRefactor() {
        return videoRefactor;
    }

    public boolean isStatus() {
        return status;
    }
}
