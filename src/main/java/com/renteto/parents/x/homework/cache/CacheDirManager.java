/*
 * Keeps one process-wide cache root and derives a directory per MediaType beneath it. init must
 * run before the path methods. It takes the given directory when that exists or can be created,
 * and otherwise a folder under external storage named after the app package. It then creates each
 * media subdirectory and a .nomedia marker. Paths are built by joining the root, the type's
 * directory name and the file name, and can be required to already exist.
 */
package com.renteto.parents.x.homework.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

@SuppressWarnings("ALL")
class CacheDirManager {

    /**
     * Ends in a slash once set, so directory names can be appended directly.
     */
    private String cacheDir = null;

    private CacheDirManager() {
    }

    private static CacheDirManager instance = null;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized CacheDirManager getInstance() {
        if (instance == null) {
            instance = new CacheDirManager();
        }
        return instance;
    }

    /***
     * @param ctx             Context
     * @param storageDirPath  存储目录如果等于null 则存储在data下面
     */
    public void init(Context ctx, String storageDirPath) {

        // A path that names an existing plain file is ignored here and falls through to the
        // default.
        if (!TextUtils.isEmpty(storageDirPath)) {
            File f = new File(storageDirPath);
            if (!f.exists()) {
                f.mkdirs();
            }
            if (f.exists() && !f.isFile()) {
                cacheDir = storageDirPath;
                if (!cacheDir.endsWith("/")) {
                    cacheDir += "/";
                }
            }
        }

        // cacheDir is never cleared, so a later init with an unusable path keeps the earlier root
        // instead of the default.
        if (TextUtils.isEmpty(cacheDir)) {
            setDefaultDir(ctx);
        }

        ensureDirectories();
    }


    private void setDefaultDir(Context ctx) {
        cacheDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" +
                ctx.getPackageName() + "/";
    }

    private void ensureDirectories() {
        boolean result = true;

        File f = new File(cacheDir);
        // Removes a plain file sitting at the root so the mkdirs calls below can build the
        // directory tree.
        if (f.exists() && !f.isDirectory()) {
            f.delete();
        }

        for (MediaType mt : MediaType.values()) {
            result &= ensureDir(cacheDir + mt.getDirName());
        }

        // The marker is written only if every media directory exists or was created; one failed
        // mkdirs skips it.
        if (result) {
            createNoMediaFile(cacheDir);
        }
    }

    private boolean ensureDir(String dir) {
        File f = new File(dir);
        boolean exists = f.exists();
        if (!exists) {
            exists = f.mkdirs();
        }
        return exists;
    }

    protected static String noMediaName = ".nomedia";

    private void createNoMediaFile(String path) {
        File f =  new File(path + "/" + noMediaName);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public String getFilePath(String fileFullName, MediaType mediaType) {
        return buildPath(fileFullName, mediaType, false, false);
    }

    private String buildPath(String fileName, MediaType mediaType,
                             boolean isDir, boolean mustExists) {
        String resultPath = "";
        String path = getDirPath(mediaType);
        StringBuilder sb = new StringBuilder(path);
        if (!isDir) {
            sb.append(fileName);
        }
        resultPath = sb.toString();
        File f = new File(resultPath);
        if (mustExists) {
            // Only with mustExists is the path blanked, when it is missing or its kind does not
            // match isDir. getFilePath never checks this; getExistingPath always checks it as a
            // file.
            if (!f.exists() || (isDir && !f.isDirectory()
                    || (!isDir && f.isDirectory()))) {
                resultPath = "";
            }
        }
        return resultPath;
    }

    public String getDirPath(MediaType mediaType) {
        return cacheDir + mediaType.getDirName();
    }


    public String getExistingPath(String fileName, MediaType mediaType) {
        String path = "";
        if (!TextUtils.isEmpty(fileName)) {
            path = buildPath(fileName, mediaType, false, true);
        }
        return path;
    }
}
