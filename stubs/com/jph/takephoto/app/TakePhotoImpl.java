// Stand-in for TakePhoto (not served by Maven Central): starts the system camera writing to the
// given file; when it returns, crops the picture to the crop size (centred), scales and compresses
// it by the CompressConfig into a second file and reports both paths.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Unlike TakePhoto, which opens a crop screen after the camera so the user can choose the area,
 * this stub shows no crop screen and cuts the largest centred part at the crop size itself.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int CAPTURE_REQUEST = 1006;
    private static final String STATE_URI = "takephoto_output_uri";

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private Uri outputUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable(STATE_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_URI, outputUri);
    }

    /**
     * showCompressDialog is ignored in this stub, while TakePhoto shows a progress dialog during
     * compression when it is true.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    /**
     * An empty body: the options are dropped here, whereas TakePhoto uses them, for instance to
     * pick from its own gallery.
     */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        outputUri = outPutUri;
        cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        activity.startActivityForResult(intent, CAPTURE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAPTURE_REQUEST) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || outputUri == null) {
            listener.takeCancel();
            return;
        }
        String path = outputUri.getPath();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            listener.takeFail(new TResult(new TImage(path, null)), "the photo could not be read");
            return;
        }
        bitmap = crop(bitmap);
        try {
            String compressed = compress(bitmap, path);
            listener.takeSuccess(new TResult(new TImage(path, compressed)));
        } catch (IOException e) {
            listener.takeFail(new TResult(new TImage(path, null)), e.getMessage());
        }
    }

    private Bitmap crop(Bitmap bitmap) {
        if (cropOptions == null || cropOptions.getOutputX() <= 0 || cropOptions.getOutputY() <= 0) {
            return bitmap;
        }
        int outX = cropOptions.getOutputX();
        int outY = cropOptions.getOutputY();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The largest centred part with the output's proportions.
        int cropWidth = Math.min(width, height * outX / outY);
        int cropHeight = Math.min(height, width * outY / outX);
        Bitmap part = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
        return Bitmap.createScaledBitmap(part, outX, outY, true);
    }

    private String compress(Bitmap bitmap, String originalPath) throws IOException {
        CompressConfig config = compressConfig != null ? compressConfig : new CompressConfig.Builder().create();
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (config.getMaxPixel() > 0 && longest > config.getMaxPixel()) {
            float factor = (float) config.getMaxPixel() / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)),
                    Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File original = new File(originalPath);
        String name = original.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(original.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_compressed.jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bytes.writeTo(stream);
        } finally {
            stream.close();
        }
        if (!config.isReserveRaw()) {
            original.delete();
        }
        return out.getPath();
    }
}
