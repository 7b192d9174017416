package com.renteto.parents.x.utils.oss;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Object names in the object storage: a folder per kind of file and day, and a file name made
 * unique by the time of upload.
 */
public class UOSSFoldeType {

    /**
     * e.g. "videos/20261217/"
     */
    public static String getFolder(String type) {
        return type + "/" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "/";
    }

    /**
     * The local file's name behind the current time in milliseconds, e.g. "1700000000000_a.mp4".
     */
    public static String getFileName(String path) {
        return System.currentTimeMillis() + "_" + new File(path).getName();
    }
}
