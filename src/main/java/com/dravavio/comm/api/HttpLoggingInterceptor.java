package com.dravavio.comm.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs the skill SDK's requests and answers to a Logger, at the chosen level; the work is OkHttp's
 * logging interceptor.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final okhttp3.logging.HttpLoggingInterceptor mInterceptor;

    public HttpLoggingInterceptor(final Logger logger) {
        mInterceptor = new okhttp3.logging.HttpLoggingInterceptor(logger::log);
    }

    public void setLevel(Level level) {
        mInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.valueOf(level.name()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return mInterceptor.intercept(chain);
    }
}
