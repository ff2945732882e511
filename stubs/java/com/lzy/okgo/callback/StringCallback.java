/*
 * Small stand-in for OkGo's StringCallback (com.lzy.okgo.callback), not the library itself:
 * the result is the response body read as a string by okhttp.
 */
package com.lzy.okgo.callback;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(Response response) throws Exception {
        ResponseBody body = response.body();
        return body == null ? "" : body.string();
    }
}
