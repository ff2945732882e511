/*
 * Small stand-in for OkGo's PostRequest (com.lzy.okgo.request), not the library itself: builds an
 * okhttp3 form body (UTF-8), or a multipart/form-data body when a File param is present.
 */
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> extends BaseRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        RequestBody body;
        // Multipart is chosen only by whether a file param exists; this stub cannot force it,
        // unlike OkGo, whose body requests offer isMultipart(true).
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : urlParams.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : urlParams.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : fileParams.entrySet()) {
                File file = e.getValue();
                multipart.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(mediaTypeOf(file), file));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }

    private static MediaType mediaTypeOf(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType != null ? mediaType : MediaType.parse("application/octet-stream");
    }
}
