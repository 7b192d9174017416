/*
 * Static front end over the singleton cache directory manager. initCache must be called first;
 * callers then get writable paths with the parent directory created, or paths of files already in
 * the cache.
 */
package com.renteto.parents.x.homework.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class CacheHelper {

    /***
     * @param ctx            application context
     * @param cacheDir       自定义的缓存路径 如果这个传null cacheDir 则默认存储在手机存储卡data下面
     */
    public static void initCache(Context ctx, String cacheDir) {
        CacheDirManager.getInstance().init(ctx, cacheDir);
    }

    public static String getCachePath(String fileFullName, MediaType mediaType) {
        String path = CacheDirManager.getInstance().getFilePath(fileFullName, mediaType);
        // An empty path from the manager becomes null; otherwise the parent directory is created
        // so the caller can write straight to the path.
        if (TextUtils.isEmpty(path)) {
            path = null;
        } else {
            File dir = new File(path).getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
        }
        return path;
    }


    public static String getExistingPath(String imageId, MediaType mediaType) {
        return CacheDirManager.getInstance().getExistingPath(imageId, mediaType);
    }

}
