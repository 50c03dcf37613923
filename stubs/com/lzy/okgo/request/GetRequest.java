// Stand-in for OkGo's GetRequest (com.lzy.okgo, not served by any registry): an HTTP GET.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(buildUrl()).get().tag(tag).build();
    }
}
