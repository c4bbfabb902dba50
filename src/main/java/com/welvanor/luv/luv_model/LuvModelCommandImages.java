/*
 * Mutable holder that pairs a title with JSON arrays of images and dynamic inputs, together with
 * position, count, a path, a thumbnail URL and a selection flag.
 */
package com.welvanor.luv.luv_model;

import org.json.JSONArray;

public class LuvModelCommandImages {
    private String title;
    private String path;
    private int position = 0;
    private int count = 0;
    /**
     * Stays null until setThumbnailUrl is called.
     */
    private String thumbnailUrl = null;
    private boolean selected = false;
    private JSONArray imageList;
    private JSONArray dynamicInputs;

    public LuvModelCommandImages(String title,int count,int position, String path,JSONArray imageList,JSONArray dynamicInputs) {
        this.title = title;
        this.position = position;
        this.count = count;
        this.path = path;
        this.imageList = imageList;
        this.dynamicInputs = dynamicInputs;

    }

    /**
     * Short form: path and dynamicInputs stay null, and position and count stay 0.
     */
    public LuvModelCommandImages(String title,JSONArray imageList) {
        this.title = title;
        this.imageList = imageList;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
    public int getCount() {
        return count;
    }
    public JSONArray getDynamicInputs() {
        return dynamicInputs;
    }
    public JSONArray getImageList() {
        return imageList;
    }
    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean check) {
        selected = check;
    }
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Aliases: getName returns title, getSelectedPath the thumbnail URL, isChanged the selection
     * flag, getPrefix the image list and getPostfix the dynamic inputs.
     */
    public String getName() {
        return title;
    }

    public String getSelectedPath() {
        return thumbnailUrl;
    }

    public boolean isChanged() {
        return selected;
    }

    public JSONArray getPrefix() {
        return imageList;
    }

    public JSONArray getPostfix() {
        return dynamicInputs;
    }
}
