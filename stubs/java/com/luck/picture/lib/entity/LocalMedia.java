/*
 * Small stand-in for PictureSelector 2.x's LocalMedia (not the library itself): one picked or recorded file, as the
 * stand-in PictureSelector.obtainMultipleResult reads it back from the system picker's result. The stand-in neither
 * cuts nor compresses, so isCut()/isCompressed() are always false and the cut/compress paths null.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String cutPath;
    private String compressPath;
    private boolean cut;
    private boolean compressed;
    private String mimeType;
    private long duration;

    public LocalMedia() {
    }

    public LocalMedia(String path, long duration, String mimeType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
    }

    /** The file's absolute path. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCut() {
        return cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    /** e.g. "image/jpeg" or "video/mp4". */
    public String getMimeType() {
        return mimeType;
    }

    /** Length of a video in milliseconds; 0 for pictures or when unknown. */
    public long getDuration() {
        return duration;
    }
}
