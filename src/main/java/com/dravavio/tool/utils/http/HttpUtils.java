/*
 * Runs HTTP requests on a worker executor and reports results through ResponseCallback. call
 * submits a Call and keeps its Future under the request id so cancel can interrupt it. Call builds
 * the connection with connection(), which puts map parameters in the query string for non-POST
 * methods and writes a JSON, form-encoded or multipart body for POST and DELETE. Status 200 and
 * 206 go to onResponse, other statuses and exceptions go to onFailed, and interruption goes to
 * onCancel. The copy loops check Thread.interrupted between chunks, which is how a cancel stops a
 * running transfer, and each finished Call removes its own map entry.
 */
package com.dravavio.tool.utils.http;

import android.accounts.NetworkErrorException;

import com.dravavio.tool.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import javax.net.ssl.HttpsURLConnection;

/**
 * 异步请求工具
 */
public final class HttpUtils {

    private static final String TWO_HYPHENS = "--";//分割线 --
    /**
     * Generated once when the class loads, so every multipart request from this process uses the
     * same boundary.
     */
    private static final String BOUNDARY = UUID.randomUUID().toString();  // 边界标识 随机生成字符串
    private static final int BUFFER_SIZE = 8 * 1024;
    private static final int CONNECT_TIMEOUT_TIME = 15 * 1000;
    private static final int READ_TIMEOUT_TIME = 15 * 1000;
    private Config config = new Config();
    /**
     * Request id to Future; a second call with the same id replaces the earlier Future, which can
     * then no longer be cancelled by id.
     */
    private final Map<String, Future> requestMap = new LinkedHashMap<>();

    public HttpUtils() {
    }

    /**
     * 异步请求
     * @param requestId 请求ID
     * @param callback  回调接口
     */
    public void call(String requestId, Request request, ResponseCallback callback) {
        requestMap.put(requestId, config.workExecutor.submit(new Call(requestId, request, callback)));
    }

    /**
     * 取消异步请求
     */
    public boolean cancel(String reuqestId) {
        if (requestMap.containsKey(reuqestId)) {
            synchronized (requestMap) {
                // Checked again inside the lock because the finishing Call may remove the same id
                // at the same time.
                if (requestMap.containsKey(reuqestId)) {
                    Future future = requestMap.remove(reuqestId);
                    // cancel(true) interrupts a running Call, which reaches onCancel if a copy
                    // loop sees the flag. A Call that has not yet started never runs, so no
                    // callback fires.
                    future.cancel(true);
                    return true;
                }
            }
        }

        return false;
    }

    class Call implements Runnable {
        private String requestId;
        private Request request;
        private ResponseCallback callback;

        public Call(String requestId, Request request, ResponseCallback callback) {
            this.requestId = requestId;
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                connection = connection(request);
                int statusCode = connection.getResponseCode();
                // The response stream is handed over live; the finally block disconnects after
                // onResponse returns, so the callback must read it before returning.
                if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_PARTIAL) {
                    InputStream inputStream = connection.getInputStream();
                    callback.onResponse(new Response(connection.getHeaderFields(), inputStream, connection.getContentLength()));
                } else {
                    // The error stream may be null, giving a NetworkErrorException with a null
                    // message; otherwise its text is decoded as UTF-8.
                    InputStream errorStream = connection.getErrorStream();
                    String msg = null;
                    if (errorStream != null) {
                        msg = is2String(errorStream, "utf-8");
                    }
                    callback.onFailed(new NetworkErrorException(msg), statusCode);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                callback.onCancel();
            } catch (Exception e) {
                e.printStackTrace();
                // Connection and I/O failures have no status code, so -1 is passed.
                callback.onFailed(e, -1);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }

                // Runs on every outcome so the id can be reused; after this, cancel on that id
                // returns false.
                if (requestMap.containsKey(requestId)) {
                    synchronized (requestMap) {
                        if (requestMap.containsKey(requestId)) {
                            requestMap.remove(requestId);
                        }
                    }
                    
                }
            }
        }
    }

    /**
     * 根据请求参数 设置连接参数 并且返回 connection
     */
    private HttpURLConnection connection(Request request) throws InterruptedException, IOException {
        String url = request.mUrl;
        if (!request.requestMethod.toUpperCase().equals("POST")) {
            if (request.mBody instanceof Map) {
                Map<String, Object> paramMap = (Map<String, Object>) request.mBody;
                String[] urlArray = request.mUrl.split("\\?");
                if (urlArray.length == 0) {
                    url = request.mUrl + "?" + paramToString(paramMap);
                } else if (urlArray.length == 1) {
                    url = urlArray[0] + "?" + paramToString(paramMap);
                } else {
                    url = urlArray[0] + "?" + urlArray[1] + "&" + paramToString(paramMap);
                }
            }
        }

        LogUtils.d("最后 url " + url);
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
        if (urlConnection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) urlConnection;
            // HTTPS connections take the socket factory and hostname verifier from the configured
            // SSLConfig.
            httpsConnection.setSSLSocketFactory(config.sslConfig.mSSLSocketFactory);
            httpsConnection.setHostnameVerifier(config.sslConfig.mHostnameVerifier);
        }
        urlConnection.setConnectTimeout(config.connectTimeout);
        urlConnection.setReadTimeout(config.readTimeout);
        // Upper-casing lets callers pass "post" or "Post" and still match the comparisons below.
        urlConnection.setRequestMethod(request.requestMethod.toUpperCase());
        if (request.mHeader != null) {
            for (String key : request.mHeader.keySet()) {
                urlConnection.setRequestProperty(key, request.mHeader.get(key));
            }
        }
        if (request.requestMethod.toUpperCase().equals("POST") || request.requestMethod.toUpperCase().equals("DELETE")) {
            urlConnection.setUseCaches(false);
            urlConnection.setDoOutput(true);
            // Only POST and DELETE reach here; DELETE writes only a String body, since its Map
            // body already went into the URL.
            if (request.mBody != null) {
                if (request.mBody instanceof String) {
                    byte[] body = request.mBody.toString().getBytes("utf-8");
                    // A default content type is set only when a header map exists and lacks the
                    // exact lowercase key "content-type"; with no header map none is set.
                    if (!(request.mHeader == null || request.mHeader.containsKey("content-type"))) {
                        urlConnection.setRequestProperty("content-type", "application/json;charset=utf-8");
                    }
                    // The length counts UTF-8 bytes, not characters.
                    urlConnection.setRequestProperty("content-length", String.valueOf(body.length));
                    writeBody(urlConnection, body);
                } else if (request.mBody instanceof Map && !request.requestMethod.toUpperCase().equals("DELETE")) {
                    Map<String, Object> paramMap = (Map<String, Object>) request.mBody;
                    if (!paramMap.isEmpty()) {
                        if (!containFile(paramMap)) {
                            // With no file values the map is sent as form data, e.g. {a=1, b=x}
                            // becomes a=1&b=x.
                            byte[] body = paramToString(paramMap).getBytes("utf-8");
                            if (!(request.mHeader == null || request.mHeader.containsKey("content-type"))) {
                                urlConnection.setRequestProperty("content-type", "application/x-www-form-urlencoded;charset=utf-8");
                            }
                            urlConnection.setRequestProperty("content-length", String.valueOf(body.length));
                            writeBody(urlConnection, body);
                        } else {
                            if (!(request.mHeader == null || request.mHeader.containsKey("content-type"))) {
                                urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                            }
                            urlConnection.setRequestProperty("Connection", "Keep-Alive");
                            urlConnection.setRequestProperty("Content-Length", "");

                            int written = 0;
                            for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                                // A running count marks the final entry so only its writeBody call
                                // appends the closing boundary and closes the stream. Every entry
                                // is written as file parts: array values as File[], others wrapped
                                // in a one-element array.
                                boolean last = ++written == paramMap.size();
                                if (entry.getValue().getClass().isArray()) {
                                    writeBody(urlConnection, entry.getKey(), (File[]) entry.getValue(), last);
                                } else {
                                    writeBody(urlConnection, entry.getKey(), new File[]{(File) entry.getValue()}, last);
                                }
                            }
                        }
                    }
                }
            }
        }
        return urlConnection;
    }

    /**
     * 报文
     */
    private static void writeBody(HttpURLConnection urlConnection, byte[] body) throws InterruptedException, IOException {
        // Copies in 8 KB chunks, checking the interrupt flag between chunks; closing the output
        // stream completes the request body.
        BufferedInputStream in = new BufferedInputStream(new ByteArrayInputStream(body));
        BufferedOutputStream out = new BufferedOutputStream(urlConnection.getOutputStream(), BUFFER_SIZE);
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        while ((len = in.read(buffer)) != -1) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            out.write(buffer, 0, len);
        }

        out.close();
        in.close();
    }

    /**
     * 文件
     * @param last true for the map's last entry, which writes the closing delimiter and closes the
     *             stream; earlier entries leave it open for the next part
     */
    private static void writeBody(HttpURLConnection urlConnection, String paramName, File[] files, boolean last) throws InterruptedException, IOException {
        // Each call wraps the same connection output stream, so parts from successive map entries
        // follow each other in one body.
        DataOutputStream out = new DataOutputStream(urlConnection.getOutputStream());

        for (int i = 0; i < files.length; i++) {
            StringBuilder stringBuilder = new StringBuilder();
            // Each part starts with CRLF and --BOUNDARY, then headers naming the field and file, a
            // blank line, and the raw file bytes.
            stringBuilder.append("\r\n").append(TWO_HYPHENS).append(BOUNDARY + "\r\n");
            stringBuilder.append("Content-Disposition: form-data;name=\"" + paramName + "\";filename=\"" + files[i].getName() + "\"\r\n");
            stringBuilder.append("Content-Type:application/octet-stream\r\n");
            stringBuilder.append("\r\n");

            out.write(stringBuilder.toString().getBytes());
            DataInputStream in = new DataInputStream(new FileInputStream(files[i]));

            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
                out.write(buffer, 0, len);
            }
            in.close();
        }
        if (!last) {
            out.flush();
            return;
        }

        // The closing delimiter is --BOUNDARY-- on its own line.
        String end = "\r\n" + TWO_HYPHENS + BOUNDARY + TWO_HYPHENS + "\r\n";
        out.write(end.getBytes());
        out.flush();
        out.close();
    }

    /**
     * key1=Value&key2=Value
     */
    private static String paramToString(Map<String, Object> src) {
        // Joins entries with & in the map's iteration order, appending values as String.valueOf
        // would render them, without encoding; an empty map gives "" and a null value appears as
        // null.
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : src.keySet()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("&");
            }

            stringBuilder.append(key);
            stringBuilder.append("=");
            stringBuilder.append(src.get(key));
        }
        return stringBuilder.toString();
    }

    /**
     * 是否包含文件
     */
    private static boolean containFile(Map<String, Object> src) {
        // True when any value is a File, or an array with at least one File element.
        Collection<Object> list = src.values();
        for (Object args : list) {
            if (args.getClass().isArray()) {
                for (Object arg : (Object[]) args) {
                    if (arg instanceof File) {
                        return true;
                    }
                }
            } else {
                if (args instanceof File) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否为空格串
     */
    private static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        // Empty and all-whitespace strings also count as blank: "" and " \t" give true, " a" gives
        // false.
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 从输入流中 获取文本串
     * @throws InterruptedException 当前线程中断，抛出中断异常
     */
    static String is2String(InputStream is, String charsetName) throws InterruptedException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] bytes = new byte[BUFFER_SIZE];
        int len;
        try {
            // Reads the whole stream into memory, checking the interrupt flag between chunks, and
            // decodes it with the given charset.
            while ((len = is.read(bytes)) != -1) {
                if (Thread.interrupted()) {
                    throw new InterruptedException();
                }
                result.write(bytes, 0, len);
            }
            return result.toString(charsetName);
        } catch (IOException e) {
            // An IOException is printed and the method falls through to return an empty string;
            // the stream is closed on every path.
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 配置参数
     */
    public static class Config {
        /**
         * workExecutor runs every Call, sslConfig serves HTTPS connections, and both timeouts are
         * applied to each connection.
         */
        private ExecutorService workExecutor = ExecutorFactory.getDefaultWorkExecutor();
        private Executor mainExecutor = ExecutorFactory.getDefaultMainExecutor();
        private SSLConfig sslConfig = SSLConfig.DEFAULT_SSL_CONFIG;
        private int connectTimeout = CONNECT_TIMEOUT_TIME; // 默认超时时间15秒
        /**
         * 超时时间，单次网络请求超时时长。
         */
        private int readTimeout = READ_TIMEOUT_TIME;
        private Charset charset = Charset.defaultCharset();
        /**
         * 代理
         */
        private Proxy proxy = null;
    }

}
