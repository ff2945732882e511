/*
 * Parses the body as a JSON object in convertResponse, stores its code and msg in instance fields,
 * and builds T from the whole object only when code is 1. The OkGo onSuccess and onError overrides
 * then route every outcome to either the subclass's onSuccess(T) or the shared onError(), which
 * toasts mMsg. Because this per-request state lives in the instance, one instance serves one
 * request at a time.
 */
package com.miratix.www.utils.httpUtil;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 解析服务器返回的{code, msg, data}: code == 1时回调onSuccess(T),
 * 否则(以及网络错误、解析错误)回调onError(), 默认提示服务器的msg或错误信息
 */
public abstract class MyBeanCallBack<T> extends AbsCallback<T> {

    private static final int CODE_SUCCESS = 1;

    private final Class<T> mClass;
    private final Context mContext;
    /**
     * -1 marks the absence of a usable code and stays until a response has been parsed.
     */
    private volatile int mCode = -1;
    private volatile String mMsg;

    public MyBeanCallBack(Class<T> clazz, Context context) {
        this.mClass = clazz;
        this.mContext = context;
    }

    @Override
    public T convertResponse(Response response) throws Exception {
        ResponseBody body = response.body();
        String json = body == null ? "" : body.string();
        // Any body that is not a JSON object, such as an array or plain text, is rejected as a
        // parse failure.
        JsonElement element = new JsonParser().parse(json);
        if (element == null || !element.isJsonObject()) {
            throw new JsonParseException("not a json object");
        }
        JsonObject object = element.getAsJsonObject();
        JsonElement code = object.get("code");
        JsonElement msg = object.get("msg");
        mMsg = msg != null && msg.isJsonPrimitive() ? msg.getAsString() : null;
        // A non-numeric code makes getAsInt throw NumberFormatException, which onError reports as
        // a parse failure. A missing code counts as -1.
        mCode = code != null && code.isJsonPrimitive() ? code.getAsInt() : -1;
        if (mCode != CODE_SUCCESS) {
            // data may not match T when the server reports an error
            return null;
        }
        // T is built from the whole object, not just from data, so T must declare code, msg and
        // data itself.
        return new Gson().fromJson(object, mClass);
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {
        if (mCode == CODE_SUCCESS && t != null) {
            // A reply whose code is not 1 arrives here with t null and goes to onError() with the
            // server's msg still in mMsg.
            onSuccess(t);
        } else {
            onError();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // This overwrites any server msg, so transport and parse failures always show one of these
        // fixed texts.
        if (e instanceof JsonParseException || e instanceof IllegalStateException
                || e instanceof NumberFormatException) {
            mMsg = "数据解析失败";
        } else if (response != null) {
            mMsg = "服务器数据异常!";
        } else {
            mMsg = "网络连接失败,请检查网络";
        }
        onError();
    }

    /**
     * 请求成功且code == 1
     */
    public abstract void onSuccess(T bean);

    /**
     * 请求失败, 默认提示错误信息; 子类重写时调用super.onError()
     */
    public void onError() {
        if (mContext == null) {
            return;
        }
        // Falls back to a generic text when mMsg is null or empty, for example when the server
        // sent no msg.
        String msg = TextUtils.isEmpty(mMsg) ? "请求失败" : mMsg;
        Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
