// Stand-in for okhttputils (com.zhy.http.okhttp, not served by any registry): request builders over the
// real OkHttp client, answering on the main thread; written from the app's calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST whose params go as a url-encoded form, or as a multipart form when files are added. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<String[]> fileNames = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    /** Adds one file part under the given form key and file name. */
    public PostFormBuilder addFile(String key, String fileName, File file) {
        fileNames.add(new String[]{key, fileName});
        files.add(file);
        return this;
    }

    /** Adds each file of the map (file name to file) under the same form key. */
    public PostFormBuilder files(String key, Map<String, File> fileMap) {
        if (fileMap != null) {
            for (Map.Entry<String, File> e : fileMap.entrySet()) addFile(key, e.getKey(), e.getValue());
        }
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public RequestCall build() {
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            for (int i = 0; i < files.size(); i++) {
                multipart.addFormDataPart(fileNames.get(i)[0], fileNames.get(i)[1],
                        RequestBody.create(files.get(i), MediaType.parse("application/octet-stream")));
            }
            return new RequestCall(new Request.Builder().url(url).headers(headers()).post(multipart.build()).build());
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return new RequestCall(new Request.Builder().url(url).headers(headers()).post(form.build()).build());
    }
}
