package com.renteto.parents.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves pictures where the gallery shows them.
 */
public class ImageSaveUtils {

    public static String getSaveDir() {
        return android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).getPath();
    }

    /**
     * Writes the bitmap as a PNG file into dir, lets the media scanner know of it and tells the
     * user whether it worked.
     */
    public static void saveImage(Activity activity, Bitmap bitmap, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ToastUtils.show("图片保存失败");
            return;
        }
        MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, new String[]{"image/png"}, null);
        ToastUtils.show("图片已保存至" + file.getPath());
    }
}
