/*
 * Serializable record of a file: its name, file and thumbnail paths, and pixel width and height.
 */
package com.welvanor.luv.luv_model;

import java.io.Serializable;

public class ModelSD implements Serializable {
    private String title;
    private String fileName;
    private String filePath;
    private String thumbnailPath;
    private int width;
    private int height;
    /**
     * Starts as an empty string rather than null.
     */
    private String source = "";


    public ModelSD(String fileName, String filePath, String thumbnailPath, int width, int height) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.thumbnailPath = thumbnailPath;
        this.width = width;
        this.height = height;
    }
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public int getWidth() {
        return width;
    }


    public String getFilePath() {
        return filePath;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return filePath;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returns the thumbnail path, not filePath.
     */
    public String getPath() {
        return thumbnailPath;
    }

    /**
     * Returns the same field as getTitle.
     */
    public String getCaption() {
        return title;
    }

    public String getSource() {
        return source;
    }
}
