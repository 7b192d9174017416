// Stand-in for PictureSelector 2.x (not served by Maven Central): one picked file: its path, the
// path to upload (compressPath), its MIME type, media type and duration. Sorted by path.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable, Comparable<LocalMedia> {

    private String path;
    private String compressPath;
    private String pictureType;
    private int mediaType;
    private long duration;

    public LocalMedia(String path, String pictureType, int mediaType, long duration) {
        this.path = path;
        this.compressPath = path;
        this.pictureType = pictureType;
        this.mediaType = mediaType;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public int compareTo(LocalMedia other) {
        return String.valueOf(path).compareTo(String.valueOf(other.path));
    }
}
