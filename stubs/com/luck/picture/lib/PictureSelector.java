// Stand-in for PictureSelector 2.x (not served by Maven Central): picks pictures/videos through the
// system picker or takes a photo with the system camera for an activity, and turns the answer that
// comes back to the activity into LocalMedia (obtainMultipleResult). Also opens a file for
// viewing. Picked files are not copied or compressed: compressPath is the picked file.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    static Context appContext;
    /** The file the camera was asked to write; its answer carries no data. */
    static File pendingCapture;
    static int maxResults = Integer.MAX_VALUE;

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /**
     * Ignored in this stub, unlike PictureSelector, which styles its screens with the theme.
     */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /**
     * PictureSelector opens its own preview that pages through all the medias from position; this
     * stub hands only that one file to a system viewer, and an out-of-range position does nothing.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        if (position >= 0 && position < medias.size()) {
            view(medias.get(position).getPath(), "image/*");
        }
    }

    /**
     * PictureSelector plays the video in its own player, while this stub opens whatever system app
     * handles video.
     */
    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type));
    }

    /**
     * PictureSelector reads back the list its own screen put into the intent; this stub reads the
     * system picker's ClipData or data, and after a camera shot the file it asked the camera to
     * write.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty() && pendingCapture != null && pendingCapture.exists()) {
            uris.add(Uri.fromFile(pendingCapture));
        }
        pendingCapture = null;
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            if (result.size() >= maxResults) {
                break;
            }
            String path = pathOf(uri);
            String type = typeOf(uri, path);
            int mediaType = PictureMimeType.pictureToVideo(type);
            result.add(new LocalMedia(path, type, mediaType, mediaType == 1 ? 0 : durationOf(path)));
        }
        return result;
    }

    private static String pathOf(Uri uri) {
        if ("content".equals(uri.getScheme()) && appContext != null) {
            Cursor cursor = appContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst() && cursor.getString(0) != null) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
            return uri.toString();
        }
        return uri.getPath();
    }

    private static String typeOf(Uri uri, String path) {
        String type = appContext != null ? appContext.getContentResolver().getType(uri) : null;
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        }
        return type != null ? type : "image/jpeg";
    }

    private static long durationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null ? Long.parseLong(duration) : 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing is left to free.
            }
        }
    }
}
