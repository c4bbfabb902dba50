/*
 * Gson-mapped top-level response of the template request: a status flag, a message, the data
 * payload and base paths for 4K templates, thumbnails and downloads. The dashboard treats only a
 * true status as success. It prefixes each template's thumbnail, video and download paths with
 * getFourKThumbnail, getFourKTemplate and getDownload4kThumbnail.
 */
package com.welvanor.luv.fourKModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForKModel implements Serializable {


    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * The JSON key starts with a digit, which a Java field name cannot, so SerializedName maps it.
     */
    @SerializedName("4k_template")
    @Expose
    private String fourKTemplate;
    @SerializedName("4k_thumbnail")
    @Expose
    private String fourKThumbnail;
    @SerializedName("download_4k_thumbnail")
    @Expose
    private String download4kThumbnail;

    @SerializedName("download_4k_template")
    @Expose
    private String download4kTemplate;

    public String getFourKTemplate() {
        return fourKTemplate;
    }

    public String getFourKThumbnail() {
        return fourKThumbnail;
    }

    public Data getData() {
        return data;
    }

    public String getDownload4kThumbnail() {
        return download4kThumbnail;
    }

    /**
     * Boxed Boolean, so the value is null when the response has no status key.
     */
    public Boolean getStatus() {
        return status;
    }

}
