// Stand-in for OkGo's callback.Callback (com.lzy.okgo), which no registry serves.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    /** Runs on the main thread before the call is built, so headers added here are sent. */
    void onStart(Request<T, ? extends Request> request);

    /** Runs on the main thread with the response body. */
    void onSuccess(Response<T> response);

    /** Runs on the main thread when the call fails or the server answers with an HTTP error. */
    void onError(Response<T> response);
}
