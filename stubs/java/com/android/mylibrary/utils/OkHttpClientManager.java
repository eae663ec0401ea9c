// Stand-in for the unavailable com.android.mylibrary helper library: one OkHttp 2 client with
// synchronous, tagged form and multipart posts.
package com.android.mylibrary.utils;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class OkHttpClientManager {

    private static OkHttpClientManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final PostDelegate postDelegate = new PostDelegate();
    private final UploadDelegate uploadDelegate = new UploadDelegate();

    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    public static void cancelTag(Object tag) {
        getInstance().client.cancel(tag);
    }

    public PostDelegate getPostDelegate() {
        return postDelegate;
    }

    public UploadDelegate _getUploadDelegate() {
        return uploadDelegate;
    }

    private Response post(String url, RequestBody body, Object tag) throws IOException {
        return client.newCall(new Request.Builder().url(url).post(body).tag(tag).build()).execute();
    }

    public class PostDelegate {
        public Response post(String url, Map<String, String> params, Object tag) throws IOException {
            FormEncodingBuilder form = new FormEncodingBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return OkHttpClientManager.this.post(url, form.build(), tag);
        }
    }

    public class UploadDelegate {
        /** Every file goes under fileKey; null slots are skipped. */
        public Response post(String url, String fileKey, File[] files, Map<String, String> params, Object tag)
                throws IOException {
            MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (File file : files) {
                if (file != null) {
                    multipart.addFormDataPart(fileKey, file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
            return OkHttpClientManager.this.post(url, multipart.build(), tag);
        }
    }
}
