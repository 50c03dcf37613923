/*
 * OkGo's GetRequest typed to File, so its response is the downloaded file; only the url is taken.
 */
package request;

import com.lzy.okgo.request.GetRequest;

import java.io.File;

/** A GET request that downloads a file (see http.HttpClientHolder.request). */
public class HttpRequest extends GetRequest<File> {

    public HttpRequest(String url) {
        super(url);
    }
}
