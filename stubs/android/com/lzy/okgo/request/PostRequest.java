// Stand-in for OkGo's request.PostRequest (com.lzy.okgo), which no registry serves.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private boolean isMultipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    /** The params go in a form body, multipart/form-data when isMultipart(true) and there are any. */
    @Override
    protected okhttp3.Request.Builder generateRequest() {
        RequestBody body;
        // Empty params give a form body here even with isMultipart(true), unlike OkGo, which then
        // still builds a multipart body.
        if (isMultipart && !params.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String key : params.keySet()) {
                multipart.addFormDataPart(key, params.get(key));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (String key : params.keySet()) {
                form.add(key, params.get(key));
            }
            body = form.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
