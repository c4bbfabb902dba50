/*
 * Parcelable album made of a name, a checked flag and the LuvAlbumFile entries added to it. The
 * file list is parcelled with each file's own CREATOR, so a whole album and its files go through
 * one parcel.
 */
package com.welvanor.luv.luv_model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LuvAlbumFolder implements Parcelable {
    private String name;
    private ArrayList<LuvAlbumFile> files = new ArrayList<>();
    private boolean checked;

    public LuvAlbumFolder() {

    }

    /**
     * Read order has to mirror writeToParcel: name, then the typed file list, then the checked
     * byte.
     */
    protected LuvAlbumFolder(Parcel in) {
        name = in.readString();
        files = in.createTypedArrayList(LuvAlbumFile.CREATOR);
        checked = in.readByte() != 0;
    }

    public static final Creator<LuvAlbumFolder> CREATOR = new Creator<LuvAlbumFolder>() {
        @Override
        public LuvAlbumFolder createFromParcel(Parcel in) {
            return new LuvAlbumFolder(in);
        }

        @Override
        public LuvAlbumFolder[] newArray(int size) {
            return new LuvAlbumFolder[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(files);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
    /**
     * Appends without checking for duplicates, so a file added twice appears twice.
     */
    public void addFile(LuvAlbumFile file) {
        this.files.add(file);
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes affect this folder.
     */
    public ArrayList getFiles() {
        return files;
    }

    public String getName() {
        return name;
    }

    public void setChecked(boolean isChecked) {
        this.checked = isChecked;
    }

    public void setName(String mFolderName) {
        this.name = mFolderName;
    }
}
