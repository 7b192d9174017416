/*
 * Small file helpers for the cache: create an empty file with its parent directories, test whether
 * a path exists, and write a Bitmap as JPEG. Failures are reported as null or false rather than as
 * exceptions.
 */
package com.renteto.parents.x.homework.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressWarnings("ALL")
public class FileUtils {

    public static File createFile(String path) {
        File f = null;
        // A null or empty path returns null. createNewFile returns false for an existing file, and
        // that file is still returned.
        if (!TextUtils.isEmpty(path)) {
            f = new File(path);
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            try {
                f.createNewFile();
            } catch (IOException e) {
                // On an IOException any partly created file is removed and null is returned.
                if (f != null && f.exists()) {
                    f.delete();
                }
                f = null;
            }
        }

        return f;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String path) {
        boolean result = false;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            result = file.exists();
        }
        return result;
    }




    public static boolean saveBitmap(Bitmap bitmap, String path, boolean recycle) {
        boolean result = false;
        if (bitmap != null && !TextUtils.isEmpty(path)) {
            BufferedOutputStream os = null;
            try {
                os = new BufferedOutputStream(new FileOutputStream(path));
                // Writes JPEG at quality 80. The result stays false when compress fails, when
                // closing fails, or when the stream cannot be opened.
                result = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            } catch (FileNotFoundException e) {
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        result = false;
                    }
                }
                // Runs in every outcome once a bitmap and path were given, so with recycle true
                // the caller must not reuse the bitmap.
                if (recycle) {
                    bitmap.recycle();
                }
            }

        }

        return result;
    }
}
