/*
 * Turns a bitmap into Base64 text by compressing it to JPEG at quality 70. Decoding reverses only
 * the Base64 step and lets BitmapFactory rebuild the image.
 */
package com.renteto.parents.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapBase64Utils {
    public static String encodeBitmapToBase64(Bitmap bitmap){
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null or recycled bitmap returns null without compressing.
            if (bitmap != null && !bitmap.isRecycled()) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into long output.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    public static Bitmap decodeBase64ToBitmap(String bitmapStr){
        byte[] base64Bytes = Base64.decode(bitmapStr, Base64.DEFAULT);
        // Returns null when the decoded bytes are not a readable image.
        return BitmapFactory.decodeByteArray(base64Bytes, 0, base64Bytes.length);
    }
}
