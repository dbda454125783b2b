/*
 * Stands in for the app's backend hosts (catalog, auth, stream, membership, portal, purchase,
 * library and content .example, see network/RetrofitClient and VrDownloadLauncher): one small HTTP
 * server that answers every path the app requests from the data file data.json beside it. It
 * filters, pages and searches the items as each request asks, takes orders but never records a
 * purchase (buy records stay empty, paid downloads are refused), serves the files the data names
 * with their length and draws a plain PNG for every image. "{base}" in the data becomes this
 * server's address. Point the app at it with -Devrator.server=http://127.0.0.1:PORT/.
 */
package server;

import com.evrator.android.utils.CryptoUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class BackendServer implements HttpHandler {

    private final JsonObject data;
    private final AtomicInteger orderCount = new AtomicInteger();

    BackendServer(JsonObject data) {
        this.data = data;
    }

    /** Starts the server on the port (0: any free one); stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                BackendServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new BackendServer(data));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            String body = new String(readAll(exchange), StandardCharsets.UTF_8);
            if (path.startsWith("/files/")) {
                sendFile(exchange, path.substring(7));
            } else if (path.startsWith("/img/")) {
                sendImage(exchange, path.substring(5));
            } else if (path.equals("/download")) {
                // Paid content: no buy record ever exists here, so nothing is delivered.
                send(exchange, 403, "text/plain", "not bought".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/usrgame")) {
                String reply = account(q);
                if (reply == null) {
                    send(exchange, 403, "text/plain", "bad key".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "text/plain", Base64.getEncoder().encode(
                            CryptoUtils.encrypt(reply).getBytes(StandardCharsets.UTF_8)));
                }
            } else {
                JsonElement reply = answer(path, q, body);
                if (reply == null) {
                    send(exchange, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
                } else {
                    String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                    send(exchange, 200, "application/json; charset=utf-8",
                            reply.toString().replace("{base}", base).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON reply of a path, or null when there is no such path. */
    JsonElement answer(String path, Map<String, String> q, String body) {
        switch (path) {
            case "/home": {
                JsonArray sections = data.getAsJsonObject("home").getAsJsonArray(q.get("class"));
                if (sections == null) {
                    return result(1, "no such class", null);
                }
                JsonObject info = new JsonObject();
                info.addProperty("homeid", q.get("class"));
                info.addProperty("class", q.get("class"));
                JsonArray detail = new JsonArray();
                for (JsonElement e : sections) {
                    JsonObject list = copy(e.getAsJsonObject());
                    list.add("list_info", items(list.remove("vrids").getAsJsonArray()));
                    detail.add(list);
                }
                info.add("detail", detail);
                return result(0, "ok", info);
            }
            case "/list": {
                JsonArray sections = data.getAsJsonObject("home").getAsJsonArray(q.get("class"));
                JsonArray found = new JsonArray();
                for (int i = 0; sections != null && i < sections.size(); i++) {
                    JsonObject list = sections.get(i).getAsJsonObject();
                    if (String.valueOf(list.get("list_tag").getAsInt()).equals(q.get("list_tag"))
                            && (q.get("list_type") == null || q.get("list_type").equals(list.get("list_type").getAsString()))) {
                        found = items(list.getAsJsonArray("vrids"));
                    }
                }
                return result(0, "ok", page(found, number(q.get("page"), 1), number(q.get("pagesize"), 10)));
            }
            case "/info": {
                if (q.get("vrid") == null) {
                    return result(1, "no such content", null);
                }
                JsonObject item = item(q.get("vrid"));
                if (item == null) {
                    // An id the catalog does not hold: OK with an empty detail, one with no play URL.
                    return result(0, "ok", new JsonObject());
                }
                item = copy(item);
                int forsort = number(q.get("forsort"), 1);
                JsonArray episodes = item.has("episodes") ? item.remove("episodes").getAsJsonArray() : null;
                if (episodes != null && forsort >= 1 && forsort <= episodes.size()) {
                    for (Map.Entry<String, JsonElement> e : episodes.get(forsort - 1).getAsJsonObject().entrySet()) {
                        item.add(e.getKey(), e.getValue());
                    }
                }
                item.addProperty("forsort", forsort);
                return result(0, "ok", item);
            }
            case "/search": {
                String keyword = q.containsKey("keyword") ? q.get("keyword").trim().toLowerCase() : "";
                JsonArray games = new JsonArray();
                JsonArray videos = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    if (!keyword.isEmpty() && item.get("title").getAsString().toLowerCase().contains(keyword)) {
                        ("game".equals(item.get("type").getAsString()) ? games : videos).add(item);
                    }
                }
                JsonObject found = new JsonObject();
                found.add("video_detail", videos);
                found.add("game_detail", games);
                return result(0, "ok", found);
            }
            case "/buyrecord": {
                JsonObject record = result(0, "ok", null);
                record.addProperty("uid", q.get("uid"));
                record.add("record_list", new JsonArray());
                return record;
            }
            case "/orders/buydetails":
                return result(0, "ok", page(new JsonArray(), 1, 10));
            case "/neworder": {
                JsonObject task = new JsonParser().parse(body).getAsJsonObject();
                int price = 0;
                for (JsonElement goods : task.getAsJsonArray("goods")) {
                    JsonObject item = item(goods.getAsJsonObject().get("vrid").getAsString());
                    if (item == null) {
                        return result(1, "no such goods", null);
                    }
                    price += item.get("pay").getAsInt();
                }
                JsonObject order = result(0, "ok", null);
                order.addProperty("vrorderid", q.get("uid") + "-" + orderCount.incrementAndGet());
                order.addProperty("price", String.valueOf(price));
                return order;
            }
            case "/signgearvr": {
                String file = q.get("filename") + ".apk";
                if (q.get("deviceid") == null || !data.getAsJsonObject("files").has(file)) {
                    return result(1, "cannot sign", null);
                }
                JsonObject sign = result(0, "ok", null);
                sign.addProperty("ret_status", 0);
                sign.addProperty("percent", 100);
                sign.addProperty("download", "{base}files/" + file);
                return sign;
            }
            case "/xlxvr/conf/update.json":
                return data.get("update");
            case "/oculus/Update.txt":
                return data.get("oculus");
            case "/android/packageinfo": {
                JsonArray infos = new JsonArray();
                for (JsonElement asked : new JsonParser().parse(body).getAsJsonArray()) {
                    for (JsonElement e : data.getAsJsonArray("items")) {
                        JsonObject item = e.getAsJsonObject();
                        if (item.has("packagename") && item.get("packagename").equals(asked.getAsJsonObject().get("packagename"))) {
                            JsonObject info = new JsonObject();
                            info.add("packagename", item.get("packagename"));
                            info.add("filesize", item.get("filesize"));
                            info.add("version", item.get("version"));
                            info.add("type", item.get("type"));
                            info.add("subposter", item.get("poster"));
                            info.add("subtitle", item.get("title"));
                            infos.add(info);
                        }
                    }
                }
                JsonObject reply = result(0, "ok", null);
                reply.add("package_info", infos);
                return reply;
            }
            default:
                return null;
        }
    }

    /**
     * The plain reply to usrgame: the overseas account of a user whose key decrypts to
     * "uid|deviceid"; with no buy record no account is allocated. Null when the key does not match.
     */
    String account(Map<String, String> q) {
        String key;
        try {
            key = CryptoUtils.decrypt(new String(Base64.getDecoder().decode(
                    URLDecoder.decode(q.get("key"), "UTF-8")), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
        if (!(q.get("uid") + "|" + q.get("deviceid")).equals(key)) {
            return null;
        }
        JsonObject account = new JsonObject();
        account.addProperty("oculus_account", "");
        account.addProperty("oculus_pwd", "");
        account.addProperty("status", 0);
        return account.toString();
    }

    JsonObject result(int rtn, String msg, JsonElement payload) {
        JsonObject result = new JsonObject();
        result.addProperty("rtn", rtn);
        result.addProperty("msg", msg);
        if (payload != null) {
            result.add("data", payload);
        }
        return result;
    }

    static JsonObject copy(JsonObject object) {
        return new JsonParser().parse(object.toString()).getAsJsonObject();
    }

    JsonObject item(String vrid) {
        for (JsonElement e : data.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("vrid").getAsString().equals(vrid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonArray items(JsonArray vrids) {
        JsonArray items = new JsonArray();
        for (JsonElement vrid : vrids) {
            items.add(item(vrid.getAsString()));
        }
        return items;
    }

    JsonObject page(JsonArray all, int page, int pageSize) {
        JsonArray detail = new JsonArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < all.size() && i < page * pageSize; i++) {
            detail.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total_count", all.size());
        result.addProperty("current_size", detail.size());
        result.addProperty("current_page", page);
        result.add("detail", detail);
        return result;
    }

    /** A file named in data.json's files, its bytes a repeated pattern of the stated length. */
    void sendFile(HttpExchange exchange, String name) throws IOException {
        JsonElement size = data.getAsJsonObject("files").get(name);
        if (size == null) {
            send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = new byte[size.getAsInt()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) name.charAt(i % name.length());
        }
        send(exchange, 200, "application/octet-stream", bytes);
    }

    /** A small one-colour PNG, its colour taken from the name. */
    void sendImage(HttpExchange exchange, String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(name.hashCode() & 0xffffff));
        graphics.fillRect(0, 0, 64, 36);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(exchange, 200, "image/png", out.toByteArray());
    }

    void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
