// Stand-in for the cloud diagnosis file service (com.dortelor.clouddiag.uploader talks to it),
// which can't be had: a small HTTP server on this machine (loopback) that takes offline logs the
// way the uploader sends them: POST /offlineLog/file/upload hands out an upload URL and a file id,
// PUT on that URL stores the bytes, POST /offlineLog/file/complete closes the file. It keeps what
// it was sent (see files()); a request without a token, an unknown file id or bytes that differ
// in size from the announced fileSize are refused.
// The app finds it through the uploader's base URL setting (OfflineLogUploader's baseUrl,
// CloudDiagConfig.cloudFileBaseUrl): point it at baseUrl().
package standin.diag;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class DiagFileServer {

    /** One announced file: what the device said about it, the bytes it sent and whether it closed it. */
    public static final class StoredFile {
        public final String fileId;
        public final String fileName;
        public final String deviceSn;
        public final String type;
        public final long announcedSize;
        public byte[] bytes;
        public boolean completed;

        StoredFile(String fileId, String fileName, String deviceSn, String type, long announcedSize) {
            this.fileId = fileId;
            this.fileName = fileName;
            this.deviceSn = deviceSn;
            this.type = type;
            this.announcedSize = announcedSize;
        }
    }

    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private HttpServer server;

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/offlineLog/file/upload", this::upload);
        server.createContext("/offlineLog/file/complete", this::complete);
        server.createContext("/files/", this::put);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public synchronized List<StoredFile> files() {
        return new ArrayList<>(files.values());
    }

    private void upload(HttpExchange exchange) throws IOException {
        if (!authorized(exchange, "POST")) return;
        JsonObject request = JsonParser.parseString(read(exchange)).getAsJsonObject();
        JsonObject device = request.has("device") ? request.getAsJsonObject("device") : new JsonObject();
        String fileId = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            files.put(fileId, new StoredFile(fileId, text(request, "fileName"), text(device, "sn"),
                    text(request, "type"), request.has("fileSize") ? request.get("fileSize").getAsLong() : -1L));
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", baseUrl() + "/files/" + fileId);
        data.addProperty("fileId", fileId);
        answer(exchange, 200, 200, "ok", data);
    }

    private void put(HttpExchange exchange) throws IOException {
        if (!"PUT".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, 405, "method not allowed", null);
            return;
        }
        String fileId = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = readBytes(exchange.getRequestBody());
        synchronized (this) {
            StoredFile file = files.get(fileId);
            if (file == null) {
                answer(exchange, 404, 404, "unknown file", null);
                return;
            }
            if (file.announcedSize >= 0 && file.announcedSize != bytes.length) {
                answer(exchange, 400, 400, "size differs from fileSize", null);
                return;
            }
            file.bytes = bytes;
        }
        answer(exchange, 200, 200, "ok", null);
    }

    private void complete(HttpExchange exchange) throws IOException {
        if (!authorized(exchange, "POST")) return;
        String fileId = text(JsonParser.parseString(read(exchange)).getAsJsonObject(), "fileId");
        synchronized (this) {
            StoredFile file = files.get(fileId);
            if (file == null || file.bytes == null) {
                answer(exchange, 404, 404, "nothing uploaded for this file", null);
                return;
            }
            file.completed = true;
        }
        answer(exchange, 200, 200, "ok", null);
    }

    private boolean authorized(HttpExchange exchange, String method) throws IOException {
        if (!method.equals(exchange.getRequestMethod())) {
            answer(exchange, 405, 405, "method not allowed", null);
            return false;
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) {
            answer(exchange, 401, 401, "no token", null);
            return false;
        }
        return true;
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(readBytes(exchange.getRequestBody()), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void answer(HttpExchange exchange, int status, int code, String msg, JsonObject data)
            throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        if (data != null) body.add("data", data);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
