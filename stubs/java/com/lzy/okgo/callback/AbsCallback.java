/*
 * Small stand-in for OkGo's callback base (com.lzy.okgo.callback.AbsCallback), not the library
 * itself. BaseRequest.execute drives it: convertResponse runs on okhttp's worker thread,
 * onSuccess and onError run on the main thread.
 */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Turns the response into the result; called on okhttp's worker thread. */
    public abstract T convertResponse(Response response) throws Exception;

    /** Called on the main thread with the converted result. */
    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * Called on the main thread for a network failure, HTTP 404 or >= 500, or an exception thrown
     * by convertResponse. {@code response} is null when no response arrived.
     */
    public void onError(Call call, Response response, Exception e) {
    }
}
