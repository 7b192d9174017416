package com.renteto.parents.x.homework.cache;

/**
 * Kinds of cached homework media; each has its own folder in the cache directory (the name, with
 * its slash, comes after the cache root and before a file's name).
 */
public enum MediaType {
    TYPE_IMAGE("image/"),
    TYPE_AUDIO("audio/"),
    TYPE_VIDEO("video/");

    private final String dirName;

    MediaType(String dirName) {
        this.dirName = dirName;
    }

    public String getDirName() {
        return dirName;
    }
}
