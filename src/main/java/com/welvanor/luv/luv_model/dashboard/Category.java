/*
 * Gson target for one dashboard category. It holds an id, a name, a sort order string, an image
 * URL and the nested template list, each read from the matching snake_case JSON key.
 */
package com.welvanor.luv.luv_model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvanor.luv.luv_model.templateModel.Template;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("sort_by")
    @Expose
    private String sortBy;

    /**
     * The elements are templateModel Template objects. Those, with their nested Image and
     * TextDetail lists, also implement Serializable, so a whole Category can go through Java
     * serialization.
     */
    @SerializedName("templates")
    @Expose
    private List<Template> templates = null;

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getSortBy() {
        return sortBy;
    }

    public List<Template> getTemplates() {
        return templates;
    }

    /**
     * Alias that returns the same image_url value as getImageUrl.
     */
    public String getThumbnail() {
        return getImageUrl();
    }
}
