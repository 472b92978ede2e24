// Replacement for hongyang's okhttputils (com.zhy:okhttputils, not served): GET and form POST requests on
// the served okhttp3, answered on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    public static class RequestBuilder {
        private final boolean post;
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> params = new LinkedHashMap<>();

        RequestBuilder(boolean post) {
            this.post = post;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public RequestBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestCall build() {
            Request.Builder request = new Request.Builder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    request.addHeader(header.getKey(), header.getValue());
                }
            }
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
                request.url(url).post(form.build());
            } else {
                HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    httpUrl.addQueryParameter(param.getKey(), param.getValue());
                }
                request.url(httpUrl.build());
            }
            return new RequestCall(client.newCall(request.build()));
        }
    }

    public static class RequestCall {
        private final Call call;

        RequestCall(Call call) {
            this.call = call;
        }

        /**
         * Unlike okhttputils, this stub never calls the callback's onBefore or onAfter. It always
         * passes 0 as the request id to onResponse and onError, where the library passes the id
         * set on its builder.
         */
        public void execute(final StringCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, 0);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) throws IOException {
                    final int code = response.code();
                    final String body = response.body().string();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (code >= 200 && code < 300) {
                                callback.onResponse(body, 0);
                            } else {
                                callback.onError(call, new IOException("request failed, response's code is : " + code), 0);
                            }
                        }
                    });
                }
            });
        }
    }
}
