package com.welravel.network.interceptor;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs every request as a curl command, so it can be replayed from a terminal. The request
 * itself is passed on unchanged.
 */
public class CurlLoggerInterceptor implements Interceptor {

    private static final String TAG = "CurlLogger";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        StringBuilder curl = new StringBuilder("curl -X ").append(request.method());

        Headers headers = request.headers();
        for (int i = 0; i < headers.size(); i++) {
            curl.append(" -H ").append(quote(headers.name(i) + ": " + headers.value(i)));
        }

        RequestBody body = request.body();
        if (body != null) {
            MediaType contentType = body.contentType();
            // The body's content type is not in the request headers yet at this point.
            if (contentType != null && headers.get("Content-Type") == null) {
                curl.append(" -H ").append(quote("Content-Type: " + contentType));
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
            curl.append(" --data ").append(quote(buffer.readString(charset)));
        }

        curl.append(" ").append(quote(request.url().toString()));
        Log.d(TAG, curl.toString());

        return chain.proceed(request);
    }

    /**
     * Wraps the value in single quotes for the shell; a quote inside becomes '\''.
     */
    private static String quote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }
}
