// Stand-in for OkGo's model.Response (com.lzy.okgo), which no registry serves: the body only.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
