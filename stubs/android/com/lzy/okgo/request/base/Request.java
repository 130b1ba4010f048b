// Stand-in for OkGo's request.base.Request (com.lzy.okgo), which no registry serves: params,
// headers, tag and execute, handed on to OkHttp with the callbacks run on the main thread. A
// failed call or an HTTP error status goes to onError; a cancelled call runs no callback.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    /** A null value leaves the param out. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** OkGo.cancelTag(tag) cancels the call. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder generateRequest();

    @SuppressWarnings("unchecked")
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        okhttp3.Request.Builder builder = generateRequest();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        OkGo.getInstance().getOkHttpClient().newCall(builder.tag(tag).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                main.post(() -> {
                    // The callback gets a Response with a null body and no exception, whereas
                    // OkGo's error Response carries the Throwable.
                    if (!call.isCanceled()) callback.onError(new Response<>(null));
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final String body;
                final boolean ok;
                try (okhttp3.Response r = response) {
                    ok = r.isSuccessful();
                    body = r.body().string();
                }
                main.post(() -> {
                    if (call.isCanceled()) return;
                    // The body string is cast to T unchecked, so only String callbacks get a
                    // usable value; OkGo instead converts the response through the callback's
                    // convertResponse.
                    if (ok) callback.onSuccess(new Response<>((T) body));
                    else callback.onError(new Response<>((T) body));
                });
            }
        });
    }
}
