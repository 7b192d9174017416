package com.renteto.parents.x.utils.download;

import com.renteto.parents.x.homework.cache.CacheHelper;
import com.renteto.parents.x.homework.cache.MediaType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into the media cache (the folder of its MediaType), named after the url's hash
 * code and last path segment. A file already there is not downloaded again. The listener is called on a
 * background thread.
 */
public class FileDownloader {

    private static final FileDownloader INSTANCE = new FileDownloader();

    private final OkHttpClient client = new OkHttpClient();

    public interface DownloadListener {
        void onSuccess(String path);

        void onFailure();
    }

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    /**
     * @return the call, so the download can be cancelled
     */
    public Call download(String url, MediaType mediaType, final DownloadListener listener) {
        Call call = client.newCall(new Request.Builder().url(url).build());
        final String path = CacheHelper.getCachePath(String.valueOf(url.hashCode()) + "_" + lastSegment(url), mediaType);
        if (path == null) {
            listener.onFailure();
            return call;
        }
        if (new File(path).exists()) {
            listener.onSuccess(path);
            return call;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path);
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    file.delete();
                    listener.onFailure();
                    return;
                } finally {
                    response.close();
                }
                listener.onSuccess(path);
            }
        });
        return call;
    }

    private static String lastSegment(String url) {
        String path = url.split("\\?")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
