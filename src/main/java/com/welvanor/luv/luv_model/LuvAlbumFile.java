/*
 * Parcelable description of one media file: path, names, dates, size, scale, media type and
 * selection state. Instances move between components as parcels, sort newest first by dateAdded,
 * and compare equal by path, so sets and lists can detect the same file twice.
 */
package com.welvanor.luv.luv_model;

import android.os.Parcel;
import android.os.Parcelable;

public class LuvAlbumFile implements Parcelable, Comparable<LuvAlbumFile> {
    /**
     * Identity key: equals and hashCode use it whenever it is non-null.
     */
    private String path;
    private String displayName;
    private String parentPath;
    private long dateAdded;
    private float scaleX;
    private float scaleY;
    private long size;
    private boolean isVideo;
    private long lastModified;
    private String mimeType;
    private int mediaType;
    private boolean selected;

    public LuvAlbumFile() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or reordering a field
     * means changing both methods, or every later value is read from the wrong position. The two
     * booleans travel as single bytes, where nonzero means true.
     */
    protected LuvAlbumFile(Parcel in) {
        path = in.readString();
        displayName = in.readString();
        parentPath = in.readString();
        dateAdded = in.readLong();
        scaleX = in.readFloat();
        scaleY = in.readFloat();
        size = in.readLong();
        lastModified = in.readLong();
        mimeType = in.readString();
        mediaType = in.readInt();
        selected = in.readByte() != 0;
        isVideo = in.readByte() != 0;
    }

    public static final Creator<LuvAlbumFile> CREATOR = new Creator<LuvAlbumFile>() {
        @Override
        public LuvAlbumFile createFromParcel(Parcel in) {
            return new LuvAlbumFile(in);
        }

        @Override
        public LuvAlbumFile[] newArray(int size) {
            return new LuvAlbumFile[size];
        }
    };

    // Newest first, with the difference clamped to the int range
    @Override
    public int compareTo(LuvAlbumFile other) {
        // Example: this added at 100 and other at 300 give 200, a positive result, so this sorts
        // after the newer file.
        long result = other.getDateAdded() - this.getDateAdded();
        if (result > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else if (result < -Integer.MAX_VALUE) {
            return -Integer.MAX_VALUE;
        }
        return (int) result;
    }

    /**
     * No file descriptors are written, so there are no special content flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(displayName);
        dest.writeString(parentPath);
        dest.writeLong(dateAdded);
        dest.writeFloat(scaleX);
        dest.writeFloat(scaleY);
        dest.writeLong(size);
        dest.writeLong(lastModified);
        dest.writeString(mimeType);
        dest.writeInt(mediaType);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (isVideo ? 1 : 0));
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String mPath) {
        this.path = mPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setSize(long size) {
        this.size = size;
    }


    public void setMediaType(int type) {
        this.mediaType = type;
    }

    public void setParentPath(String mParentDir) {
        this.parentPath = mParentDir;
    }


    public void setSelected(boolean mSelected) {
        this.selected = mSelected;
    }
    /**
     * Two files with the same non-null path are equal. If either path is null or the argument is
     * not a LuvAlbumFile, the check falls back to identity through Object.equals.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof LuvAlbumFile)) {
            return super.equals(object);
        }
        LuvAlbumFile other = (LuvAlbumFile) object;
        if (this.path != null && other.getPath() != null) {
            return this.path.equals(((LuvAlbumFile)object).getPath());
        } else {
            return super.equals(object);
        }
    }
    /**
     * Hashing the path gives equal files equal hashes; a null path uses the identity hash, which
     * matches the identity fallback in equals.
     */
    @Override
    public int hashCode() {
        if (this.path != null) {
            return this.path.hashCode();
        }
        return super.hashCode();
    }
}
