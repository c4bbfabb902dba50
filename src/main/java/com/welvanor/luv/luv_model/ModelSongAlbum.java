/*
 * Named album that holds a raw Vector of songs.
 */
package com.welvanor.luv.luv_model;

import java.util.Vector;

public class ModelSongAlbum {
    private String name;
    private Vector songs;

    public ModelSongAlbum(String name, Vector songs) {
        this.name = name;
        this.songs = songs;
    }
    public ModelSongAlbum(String name) {
        this.name = name;

    }

    public String getName() {
        return name;
    }

    /**
     * Creates an empty Vector on the first call if none was given, as with the name-only
     * constructor, and keeps it, so later calls return the same instance and additions persist.
     */
    public Vector getSongs() {

        if (songs == null) {
            songs = new Vector();
        }
        return songs;
    }
}
