// Stand-in for OkGo's request.GetRequest (com.lzy.okgo), which no registry serves.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    /** The params go in the query string. */
    @Override
    protected okhttp3.Request.Builder generateRequest() {
        HttpUrl.Builder url = HttpUrl.get(this.url).newBuilder();
        for (String key : params.keySet()) {
            url.addQueryParameter(key, params.get(key));
        }
        return new okhttp3.Request.Builder().url(url.build()).get();
    }
}
