/*
 * An OkGo callback that turns the whole response body into T with Gson without looking at any
 * status field, and fails the request when the body parses to nothing.
 */
package com.miratix.www.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 把整个返回内容用Gson解析成T, 由调用者在onSuccess(T, Call, Response)里自己判断code
 */
public abstract class BeanCallback<T> extends AbsCallback<T> {

    private final Class<T> mClass;

    public BeanCallback(Class<T> clazz) {
        this.mClass = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Exception {
        ResponseBody body = response.body();
        String json = body == null ? "" : body.string();
        T bean = new Gson().fromJson(json, mClass);
        // A missing body or one holding only whitespace parses to null. Throwing here fails the
        // request instead of handing null to onSuccess.
        if (bean == null) {
            throw new JsonParseException("empty response");
        }
        return bean;
    }
}
