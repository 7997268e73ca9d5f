// Stand-in for the app's account server (a sign-in service, not rebuilt): a plain HTTP server on this
// machine (loopback) that answers the two requests of an account sign-in as LoginRepository sends
// them: POST .../user/login with {"account", "password"} answers a user made from that account with a
// token of its own, and GET .../user/auth/personal/allInfo answers the user whose token the request
// carries (its "token" header). It checks no password and keeps nothing but the tokens it handed out.
// Other paths answer 404, unless answer() added them. The app finds it through the wk.server setting
// (EvnMgr.redirect): point it at baseUrl() before the app's server clients are built.
package standin.signin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class SignInServer {

    /** One path's answer: the JSON body to send for a request, or null for 404. */
    public interface Answer {
        String answer(HttpExchange exchange, String body) throws IOException;
    }

    private final Map<String, Answer> answers = new LinkedHashMap<>();
    private final Map<String, String> accountsByToken = new LinkedHashMap<>();
    private HttpServer server;

    public SignInServer() {
        answer("user/login", this::login);
        answer("user/auth/personal/allInfo", this::allInfo);
    }

    /** Answers requests whose path ends with /path (the app's base urls put their own prefix before it). */
    public synchronized SignInServer answer(String path, Answer answer) {
        answers.put("/" + path, answer);
        return this;
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Answer found = null;
        synchronized (this) {
            for (Map.Entry<String, Answer> entry : answers.entrySet()) {
                if (path.endsWith(entry.getKey())) {
                    found = entry.getValue();
                }
            }
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String json = found == null ? null : found.answer(exchange, body);
        byte[] bytes = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(json == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String login(HttpExchange exchange, String body) {
        JsonObject request = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        String account = request.has("account") ? request.get("account").getAsString().trim() : "";
        String password = request.has("password") ? request.get("password").getAsString() : "";
        if (account.isEmpty() || password.isEmpty()) {
            return result(400, "account and password are needed", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            accountsByToken.put(token, account);
        }
        JsonObject user = user(account);
        user.addProperty("token", token);
        return result(200, "success", user);
    }

    private String allInfo(HttpExchange exchange, String body) {
        String account;
        synchronized (this) {
            account = accountsByToken.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        }
        return account == null ? result(401, "not signed in", null) : result(200, "success", user(account));
    }

    /**
     * The user of an account: its uid is drawn from the account, its name is the account's first part;
     * the stand-in keeps no profile to fill in, so the profile counts as done (info 3: the app goes on
     * to its main screen, as for a returning user).
     */
    private static JsonObject user(String account) {
        JsonObject user = new JsonObject();
        user.addProperty("account", account);
        user.addProperty("uid", account.hashCode() & 0x7fffffff);
        user.addProperty("nickname", account.contains("@") ? account.substring(0, account.indexOf('@')) : account);
        if (account.contains("@")) {
            user.addProperty("email", account);
        } else {
            user.addProperty("phone", account);
        }
        user.addProperty("info", 3);
        user.addProperty("createTime", System.currentTimeMillis() / 1000);
        return user;
    }

    private static String result(int code, String msg, JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", data);
        return result.toString();
    }
}
