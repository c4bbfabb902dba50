/*
 * Holds one song's artist line, title, path, album name, embedded art bytes and duration, all set
 * once by the constructor and read through getters. Only the adSlot flag can change after
 * construction, through setAdSlot.
 */
package com.welvanor.luv.luv_model;

/**
 * One song found on the device: the artist line, title, file path, album (folder) name, embedded
 * art and duration in ms.
 */
public class ModelSongList {
    private String subtitle;
    private String title;
    private String path;
    private String album;
    private byte[] image;
    private long duration;
    /**
     * Not set by the constructor, so it stays false until setAdSlot is called.
     */
    private boolean adSlot;

    public ModelSongList(String subtitle, String title, String path, String album, byte[] image, long duration) {
        this.subtitle = subtitle;
        this.title = title;
        this.path = path;
        this.album = album;
        this.image = image;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Gives the subtitle, the same value getSubtitle returns.
     */
    public String getDate() {
        return subtitle;
    }

    public String getPath() {
        return path;
    }

    public byte[] getImage() {
        return image;
    }

    /**
     * Returns the embedded art bytes, the same array getImage returns, not a file path.
     */
    public byte[] getImagePath() {
        return image;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isAdSlot() {
        return adSlot;
    }

    public void setAdSlot(boolean adSlot) {
        this.adSlot = adSlot;
    }
}
