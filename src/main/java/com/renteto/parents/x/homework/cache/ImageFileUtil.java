/*
 * Writes pictures under the public Pictures directory and announces them to the media store.
 * getDirectory (also reached through getImageDir) makes the named folder, and saveBitmap writes a
 * JPEG at quality 90. scanFile or notifyGallery (also reached through addToGallery) then announces
 * the file, so the save comes first.
 */
package com.renteto.parents.x.homework.cache;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving pictures to public folders and telling the gallery about them.
 */
public class ImageFileUtil {

    /**
     * A folder of that name in the public pictures directory, created if missing.
     */
    public static File getDirectory(String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File getImageDir(String name) {
        return getDirectory(name);
    }

    /**
     * Writes the bitmap as JPEG.
     */
    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        File parent = file.getParentFile();
        // getParentFile is null for a bare file name, and then no folder is made.
        if (parent != null && !parent.exists()) parent.mkdirs();
        // try-with-resources closes the stream even when compress or flush throws; the IOException
        // goes to the caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        }
    }

    public static void scanFile(File file, Context context) {
        // MediaScannerConnection.scanFile runs asynchronously with no MIME type or callback, so
        // the file may not be indexed yet when this returns.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    public static void notifyGallery(File file, Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static void addToGallery(File file, Context context) {
        notifyGallery(file, context);
    }
}
