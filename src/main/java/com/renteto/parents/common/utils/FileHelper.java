package com.renteto.parents.common.utils;

import java.io.File;

public class FileHelper {

    /**
     * Deletes the file at path, if there is one.
     */
    public static void delete(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
