/*
 * Logs each HTTP exchange line by line to the Logger: the request line, headers and body, then the
 * response status, URL, elapsed time, headers and body, or the failure. level is volatile, so a
 * setLevel from another thread is seen by the next request; at NONE the request passes straight
 * through untouched. Bodies are read only for text-like content types; any other body is logged as
 * omitted.
 */
package com.welravel.network.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs requests and responses through the given Logger. Nothing is logged until setLevel is
 * called with BODY.
 */
public class LogInterceptor implements Interceptor {

    /**
     * Used when a text body's content type names no charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        /**
         * 不打印
         */
        NONE,
        /**
         * 打印请求和响应的行、头和文本内容
         */
        BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    private volatile Level level = Level.NONE;

    public LogInterceptor(Logger logger) {
        this.logger = logger;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public LogInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        logger.log("--> " + request.method() + " " + request.url());
        logHeaders(request.headers());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                logger.log("Content-Type: " + contentType);
            }
            if (isText(contentType)) {
                Buffer buffer = new Buffer();
                // Text request bodies are written into a separate Buffer so they can be logged in
                // full.
                requestBody.writeTo(buffer);
                logger.log(buffer.readString(charsetOf(contentType)));
            } else {
                // contentLength is -1 when the length is unknown, which gives "(-1-byte body
                // omitted)".
                logger.log("(" + requestBody.contentLength() + "-byte body omitted)");
            }
        }
        logger.log("--> END " + request.method());

        // Timing starts after the request is logged, so tookMs covers only the call down the
        // chain.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Truncates, e.g. 125,900,000 ns elapsed becomes 125 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        logger.log("<-- " + response.code() + " " + response.message() + " "
                + response.request().url() + " (" + tookMs + "ms)");
        logHeaders(response.headers());
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            MediaType contentType = responseBody.contentType();
            // Only text bodies are read, so file downloads are not pulled into memory.
            if (isText(contentType)) {
                BufferedSource source = responseBody.source();
                // Long.MAX_VALUE asks the source to buffer the whole body, up to its end.
                source.request(Long.MAX_VALUE);
                // A clone is read, so the body is still whole for the caller.
                logger.log(source.buffer().clone().readString(charsetOf(contentType)));
            } else {
                logger.log("(binary body omitted)");
            }
        }
        logger.log("<-- END HTTP");
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }

    /**
     * A null type counts as binary. Only the subtype is lowercased: "application/vnd.api+json" is
     * text through "json", "image/png" is binary.
     */
    private static boolean isText(MediaType contentType) {
        if (contentType == null) {
            return false;
        }
        String subtype = contentType.subtype().toLowerCase();
        return "text".equals(contentType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    /**
     * charset(UTF8) gives the type's charset parameter, or UTF-8 when it has none.
     */
    private static Charset charsetOf(MediaType contentType) {
        return contentType != null ? contentType.charset(UTF8) : UTF8;
    }
}
