// Stand-in for the story service and the assistant's server (com.dravavio.qiwuservice.QiWuRequester
// talks to it), which can't be had: a small HTTP server on this machine (loopback) that keeps what
// it is given: accounts and tokens, user names and phones, favourites, history, feedback, orders,
// the stories given to it by addWork, and each user's conversation. It answers the assistant with
// the text it heard, as the story character "stand-in" would; it runs no story engine, shows no
// ads (ad calls answer no data), sends no SMS (the code it would send is kept, see smsCode) and
// takes no payment (orders stay unpaid).
// It also answers the older skill SDK's device activation and story calls (skill/...,
// com.dravavio.qiwu.business.LoginManager and qiwu.api.Story: story pages and search, stories by id,
// favourites of the activated device), with the same works, in that API's answer form (the data as
// JSON text in "payload"); its other skill calls are not served.
// The app finds it through the settings /QiWu/Service/{Schema,Host,Port} (assets/Config.json, or
// RegistryManager.put).
package standin.qiwu;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StoryServiceServer {

    private static final int RETCODE_OK = 0;
    private static final int RETCODE_TOKEN_INVALID = 30001;
    private static final int RETCODE_BAD_REQUEST = 40000;
    private static final int RETCODE_NOT_FOUND = 40400;
    private static final int RETCODE_WRONG_CODE = 20001;
    private static final int RETCODE_NO_PAYMENT = 50000;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private HttpServer server;

    private final Map<String, JsonObject> works = new LinkedHashMap<>();
    private final Map<String, String> tokenToUser = new HashMap<>();
    private final Map<String, String> refreshToUser = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> phoneToUser = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Set<String>> favourites = new HashMap<>();
    private final Map<String, Set<String>> history = new HashMap<>();
    private final Map<String, List<JsonObject>> conversations = new HashMap<>();
    private final Map<String, List<JsonObject>> feedbacks = new HashMap<>();
    private final Map<String, List<JsonObject>> orders = new HashMap<>();
    private final Map<String, JsonObject> configs = new HashMap<>();

    /**
     * Starts on 127.0.0.1 at a free port.
     */
    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * Gives the server a story; its "workId" keys it.
     */
    public synchronized void addWork(JsonObject work) {
        works.put(work.get("workId").getAsString(), work);
    }

    /**
     * Gives the server a setting page (the app reads it from /config/NAME).
     */
    public synchronized void putConfig(String name, JsonObject config) {
        configs.put(name, config);
    }

    /**
     * The code that smsCaptcha would have sent to this phone.
     */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * What a user said and was answered, in order.
     */
    public synchronized List<JsonObject> conversation(String userId) {
        return new ArrayList<>(conversations.getOrDefault(userId, new ArrayList<JsonObject>()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            JsonObject body = readBody(exchange);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth == null ? null : auth.substring(auth.indexOf(' ') + 1);
            synchronized (this) {
                answer = route(exchange.getRequestURI().getPath(), body, token);
            }
        } catch (RuntimeException e) {
            answer = error(RETCODE_BAD_REQUEST, String.valueOf(e.getMessage()));
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            String text = out.toString("UTF-8").trim();
            if (!text.startsWith("{")) {
                return new JsonObject();
            }
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private JsonObject route(String path, JsonObject body, String token) {
        if (path.startsWith("/skill/")) {
            return skill(path.substring("/skill/".length()), body, token);
        }
        switch (path) {
            case "/account/activate":
                return issueToken(null);
            case "/account/guestLogin":
                return issueToken(newUser(null));
            case "/account/wearfitLogin":
                return issueToken(userOfDevice(str(body, "deviceId") + "/" + str(body, "userId")));
            case "/account/smsCaptcha":
                smsCodes.put(str(body, "phone"), String.format("%06d", random.nextInt(1000000)));
                return ok(null);
            case "/account/login": {
                String phone = str(body, "phone");
                if (phone == null || !String.valueOf(smsCodes.get(phone)).equals(str(body, "smsCode"))) {
                    return error(RETCODE_WRONG_CODE, "验证码错误");
                }
                smsCodes.remove(phone);
                String userId = phoneToUser.containsKey(phone) ? phoneToUser.get(phone) : newUser(phone);
                return issueToken(userId);
            }
            case "/account/refresh": {
                String userId = refreshToUser.remove(str(body, "refreshToken"));
                return userId == null ? error(RETCODE_TOKEN_INVALID, "token invalid") : issueToken(userId);
            }
            case "/account/logout":
                tokenToUser.remove(token);
                return ok(null);
            default:
                break;
        }
        if (token == null || !tokenToUser.containsKey(token)) {
            return error(RETCODE_TOKEN_INVALID, "token invalid");
        }
        String userId = tokenToUser.get(token);
        String key = userId == null ? "device:" + token : userId;
        switch (path) {
            case "/user/info":
                return userId == null ? error(RETCODE_TOKEN_INVALID, "not logged in") : ok(users.get(userId));
            case "/user/updateName":
                users.get(userId).addProperty("nickName", str(body, "nickName"));
                return ok(users.get(userId));
            case "/user/bindPhone": {
                String phone = str(body, "phone");
                if (!String.valueOf(smsCodes.get(phone)).equals(str(body, "smsCode"))) {
                    return error(RETCODE_WRONG_CODE, "验证码错误");
                }
                users.get(userId).addProperty("userPhone", phone);
                phoneToUser.put(phone, userId);
                return ok(users.get(userId));
            }
            case "/chat":
                return chat(key, str(body, "text"));
            case "/work/search":
                return ok(search(body));
            case "/work/list":
                return ok(worksOf(strings(body.get("ids"))));
            case "/work/info": {
                JsonObject work = works.get(str(body, "workId"));
                if (work == null) {
                    return error(RETCODE_NOT_FOUND, "no such work");
                }
                addToSet(history, key, str(body, "workId"));
                return ok(work);
            }
            case "/work/labels":
                return ok(labels());
            case "/work/fav/list":
                return ok(worksOf(favourites.getOrDefault(key, new LinkedHashSet<String>())));
            case "/work/fav/add":
                if (!works.containsKey(str(body, "workId"))) {
                    return error(RETCODE_NOT_FOUND, "no such work");
                }
                addToSet(favourites, key, str(body, "workId"));
                return ok(null);
            case "/work/fav/delete":
                favourites.getOrDefault(key, new LinkedHashSet<String>()).removeAll(strings(body.get("workIds")));
                return ok(null);
            case "/work/history/list":
                return ok(worksOf(history.getOrDefault(key, new LinkedHashSet<String>())));
            case "/work/history/delete":
                history.getOrDefault(key, new LinkedHashSet<String>()).removeAll(strings(body.get("workIds")));
                return ok(null);
            case "/feedback/add": {
                JsonObject item = body.deepCopy();
                item.addProperty("id", UUID.randomUUID().toString());
                // kept in the shape the app reads back: its type, words, time, photos and a state
                // no one has taken up yet
                item.add("typeName", body.get("type"));
                item.add("words", body.get("content"));
                item.addProperty("date", System.currentTimeMillis());
                item.addProperty("status", "WAIT");
                item.add("photo", body.get("resource"));
                listOf(feedbacks, key).add(item);
                return ok(null);
            }
            case "/feedback/list": {
                // one page of the feedback sent, with the number of pages
                List<JsonObject> sent = listOf(feedbacks, key);
                int pageSize = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 20);
                int page = Math.max(1, body.has("pageIndex") ? body.get("pageIndex").getAsInt() : 1);
                JsonObject list = new JsonObject();
                list.add("content", gson.toJsonTree(sent.subList(Math.min(sent.size(), (page - 1) * pageSize), Math.min(sent.size(), page * pageSize))));
                list.addProperty("totalPages", Math.max(1, (sent.size() + pageSize - 1) / pageSize));
                return ok(list);
            }
            case "/feedback/info":
                for (JsonObject item : listOf(feedbacks, key)) {
                    if (item.get("id").getAsString().equals(str(body, "id"))) {
                        return ok(item);
                    }
                }
                return error(RETCODE_NOT_FOUND, "no such feedback");
            case "/order/chat":
            case "/order/skill": {
                JsonObject order = new JsonObject();
                order.addProperty("orderId", UUID.randomUUID().toString());
                order.addProperty("state", 1);
                order.add("payInfo", body.get("payInfo"));
                listOf(orders, key).add(order);
                JsonObject answer = ok(order);
                answer.addProperty("orderId", order.get("orderId").getAsString());
                return answer;
            }
            case "/order/list":
                return ok(gson.toJsonTree(listOf(orders, key)));
            case "/order/confirm":
            case "/order/wearfitConfirm":
            case "/order/info":
                for (JsonObject order : listOf(orders, key)) {
                    if (order.get("orderId").getAsString().equals(str(body, "orderId"))) {
                        return ok(order);
                    }
                }
                return error(RETCODE_NOT_FOUND, "no such order");
            case "/guide": {
                // the guide's message templates; it keeps none
                JsonObject guide = new JsonObject();
                guide.add("templates", new JsonArray());
                return guide;
            }
            case "/config/guidePage":
                // the guide-page settings, with no guide page set
                return ok(new JsonObject());
            case "/pay/description":
                // a work's pay-page settings, with no page set for any work: the app shows its plain pay page
                return ok(new JsonObject());
            case "/work/npcImage":
                // character name to portrait url; it keeps no portraits
                return new JsonObject();
            case "/pay/wechat":
            case "/pay/alipay":
                return error(RETCODE_NO_PAYMENT, "payment is not available");
            default:
                if (path.startsWith("/config/") && configs.containsKey(path.substring(8))) {
                    return ok(configs.get(path.substring(8)));
                }
                if (path.startsWith("/config/agreement")) {
                    // no agreement block: the app keeps the agreement addresses it has
                    return ok(new JsonObject());
                }
                // ads, banners, guides, agreements, updates and other settings: nothing to show
                return ok(null);
        }
    }

    /**
     * A call of the skill API: its answer carries the data as JSON text.
     */
    private JsonObject skill(String call, JsonObject body, String token) {
        if (call.equals("activateDevice")) {
            JsonObject answer = issueToken(null);
            answer.addProperty("message", "ok");
            answer.addProperty("encrypt", 0);
            answer.addProperty("payload", "");
            return answer;
        }
        if (token == null || !tokenToUser.containsKey(token)) {
            return skillAnswer(RETCODE_TOKEN_INVALID, "token invalid", null);
        }
        String key = "device:" + token;
        Object data;
        switch (call) {
            case "requestStories": {
                // the story search under this API's names
                JsonObject query = new JsonObject();
                String[][] names = {{"searchText", "name"}, {"labels", "labels"}, {"pageNum", "pageIndex"}, {"pageSize", "pageSize"}};
                for (String[] name : names) {
                    if (body.has(name[0])) {
                        query.add(name[1], body.get(name[0]));
                    }
                }
                data = search(query);
                break;
            }
            case "requestStoriesById":
                data = worksOf(strings(body.get("ids")));
                break;
            case "addFavorite":
                if (!works.containsKey(str(body, "contentId"))) {
                    return skillAnswer(RETCODE_NOT_FOUND, "no such work", null);
                }
                addToSet(favourites, key, str(body, "contentId"));
                data = null;
                break;
            case "cancelFavorite":
                favourites.getOrDefault(key, new LinkedHashSet<String>()).remove(str(body, "contentId"));
                data = null;
                break;
            case "requestFavorites":
                data = worksOf(favourites.getOrDefault(key, new LinkedHashSet<String>()));
                break;
            default:
                return skillAnswer(RETCODE_NOT_FOUND, "not served: " + call, null);
        }
        return skillAnswer(RETCODE_OK, "ok", data);
    }

    private JsonObject skillAnswer(int retcode, String message, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("retcode", retcode);
        answer.addProperty("message", message);
        answer.addProperty("encrypt", 0);
        answer.addProperty("payload", data == null ? "" : gson.toJson(data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data)));
        return answer;
    }

    private JsonObject chat(String key, String text) {
        JsonObject line = new JsonObject();
        line.addProperty("text", text);
        line.addProperty("npcName", "stand-in");
        JsonArray dialogList = new JsonArray();
        dialogList.add(line);
        JsonObject turn = new JsonObject();
        turn.addProperty("heard", text);
        turn.add("dialogList", dialogList);
        listOf(conversations, key).add(turn);
        JsonObject data = new JsonObject();
        data.add("dialogList", dialogList);
        return ok(data);
    }

    private JsonObject search(JsonObject body) {
        String name = str(body, "name");
        List<String> labels = strings(body.get("labels"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject work : works.values()) {
            boolean nameMatches = name == null || name.isEmpty() || str(work, "workName").contains(name);
            boolean labelsMatch = labels.isEmpty() || strings(work.get("labels")).containsAll(labels);
            if (nameMatches && labelsMatch) {
                found.add(work);
            }
        }
        int pageSize = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 20);
        int page = Math.max(1, body.has("pageIndex") ? body.get("pageIndex").getAsInt() : 1);
        JsonObject list = new JsonObject();
        list.addProperty("page", page);
        list.addProperty("pageCount", Math.max(1, (found.size() + pageSize - 1) / pageSize));
        list.add("works", gson.toJsonTree(found.subList(Math.min(found.size(), (page - 1) * pageSize), Math.min(found.size(), page * pageSize))));
        return list;
    }

    private JsonArray labels() {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject work : works.values()) {
            names.addAll(strings(work.get("labels")));
        }
        JsonArray labels = new JsonArray();
        for (String label : names) {
            JsonObject item = new JsonObject();
            item.addProperty("name", label);
            labels.add(item);
        }
        return labels;
    }

    private JsonArray worksOf(java.util.Collection<String> ids) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            if (works.containsKey(id)) {
                list.add(works.get(id));
            }
        }
        return list;
    }

    private String newUser(String phone) {
        String userId = "u" + (users.size() + 1);
        JsonObject user = new JsonObject();
        user.addProperty("id", userId);
        user.addProperty("nickName", userId);
        if (phone != null) {
            user.addProperty("userPhone", phone);
            phoneToUser.put(phone, userId);
        }
        users.put(userId, user);
        return userId;
    }

    private final Map<String, String> deviceToUser = new HashMap<>();

    private String userOfDevice(String device) {
        if (!deviceToUser.containsKey(device)) {
            deviceToUser.put(device, newUser(null));
        }
        return deviceToUser.get(device);
    }

    private JsonObject issueToken(String userId) {
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        tokenToUser.put(accessToken, userId);
        if (userId != null) {
            refreshToUser.put(refreshToken, userId);
        }
        JsonObject answer = ok(null);
        answer.addProperty("tokenType", "Bearer");
        answer.addProperty("accessToken", accessToken);
        answer.addProperty("refreshToken", refreshToken);
        return answer;
    }

    private static <T> List<T> listOf(Map<String, List<T>> map, String key) {
        if (!map.containsKey(key)) {
            map.put(key, new ArrayList<T>());
        }
        return map.get(key);
    }

    private static void addToSet(Map<String, Set<String>> map, String key, String value) {
        if (!map.containsKey(key)) {
            map.put(key, new LinkedHashSet<String>());
        }
        map.get(key).add(value);
    }

    private static String str(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static List<String> strings(JsonElement element) {
        List<String> list = new ArrayList<>();
        if (element != null && element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(item.getAsString());
            }
        }
        return list;
    }

    private JsonObject ok(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("retcode", RETCODE_OK);
        answer.addProperty("msg", "ok");
        answer.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return answer;
    }

    private static JsonObject error(int retcode, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("retcode", retcode);
        answer.addProperty("msg", msg);
        return answer;
    }
}
