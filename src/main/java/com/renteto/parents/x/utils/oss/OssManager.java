package com.renteto.parents.x.utils.oss;

import com.renteto.parents.api.ApiConfig;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The object storage for homework media. An object named key is kept at the server's base URL
 * (ApiConfig.baseUrl) under "oss/" + key; uploads name the bucket in the header x-oss-bucket.
 */
public class OssManager {

    private static final OssManager INSTANCE = new OssManager();

    private final OkHttpClient client = new OkHttpClient();

    public static OssManager getInstance() {
        return INSTANCE;
    }

    /**
     * The address to download the object named key from.
     */
    public String getUrl(String key) {
        return ApiConfig.baseUrl + "oss/" + key;
    }

    /**
     * The address of the video object's snapshot (its frame at one second), which the lists show
     * with a play mark; the video itself is at the address before the '?'.
     */
    public String getVideoUrl(String key) {
        return getUrl(key) + "?x-oss-process=video/snapshot,t_1000,f_jpg";
    }

    /**
     * Uploads each local file (value) under its object name (key), one after the other; blocks
     * until all are stored.
     */
    public void upload(String bucket, Map<String, String> files) throws OssException {
        for (Map.Entry<String, String> file : files.entrySet()) {
            Request request = new Request.Builder()
                    .url(getUrl(file.getKey()))
                    .header("x-oss-bucket", bucket)
                    .put(RequestBody.create(MediaType.parse("application/octet-stream"), new File(file.getValue())))
                    .build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new OssException("上传失败(" + response.code() + ")");
                }
            } catch (IOException e) {
                throw new OssException("上传失败", e);
            }
        }
    }
}
