/*
 * Each start() discards the previous server, issued tokens and offered update, so nothing carries
 * over between runs; API calls and picture lookups share one StubApi and are answered one at a
 * time under its lock, even though four threads serve requests.
 */
package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.quatanor.android.beerbrowser.ServerSetting;

/**
 * Stand-in, not part of the app: one local server for the hosts the app talks to. It serves the
 * app's API server (https://app.example/api/, the endpoints of unnamed.ApiService, see StubApi),
 * Google's token-info lookup (https://www.googleapis.com/oauth2/v3/tokeninfo) for tokens that
 * issueToken gave out, the update server's manifest and APK (https://downloads.example/app/) as
 * setUpdate hands them, and the pictures under /images_400/ and /images_1080/. start() binds a
 * free port on 127.0.0.1, resets everything to the seed data and points the app at the server
 * through the system property "beerbrowser.server".
 */
public final class StubServer {
    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;
    static StubApi api;

    /** Access token -> e-mail, as the sign-in stand-in issued them. */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    private static int updateCode;
    private static String updateName;
    private static byte[] updateApk;
    private static String updateSha256;

    private StubServer() {
    }

    /** Starts the server in its seed state and returns its base URL, e.g. "http://127.0.0.1:41234". */
    public static synchronized String start() throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        api = new StubApi(baseUrl);
        tokens.clear();
        updateApk = null;
        server.createContext("/api/", StubServer::handleApi);
        server.createContext("/oauth2/v3/tokeninfo", StubServer::handleTokenInfo);
        server.createContext("/app/", StubServer::handleUpdate);
        server.createContext("/images_400/", StubServer::handleImage);
        server.createContext("/images_1080/", StubServer::handleImage);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        System.setProperty(ServerSetting.PROPERTY, baseUrl);
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        System.clearProperty(ServerSetting.PROPERTY);
    }

    public static synchronized String url() {
        return baseUrl;
    }

    /** A new Google access token for this e-mail, as Google's sign-in would hand it to the app. */
    public static String issueToken(String email) {
        String token = "stub-" + UUID.randomUUID();
        tokens.put(token, email);
        return token;
    }

    /** Signing out: the token no longer names its user. */
    static void revokeToken(String token) {
        if (token != null) tokens.remove(token);
    }

    /** The e-mail of an issued token, or null. */
    static String emailOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The update server offers this version from now on; the manifest's hash and URL are worked out here. */
    public static synchronized void setUpdate(int versionCode, String versionName, byte[] apk) {
        updateCode = versionCode;
        updateName = versionName;
        updateApk = apk.clone();
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(apk)) hex.append(String.format("%02x", b));
            updateSha256 = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // Handlers

    private static void handleApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring("/api/".length());
        Map<String, List<String>> params = parse(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(body).forEach((key, values) -> params.computeIfAbsent(key, k -> new ArrayList<>()).addAll(values));
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String bearer = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        StubApi.Reply reply;
        try {
            synchronized (api) {
                reply = api.handle(exchange.getRequestMethod(), decode(path), params, bearer);
            }
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("status", "ERROR");
            reply = new StubApi.Reply(500, error);
        }
        send(exchange, reply.code, "application/json; charset=utf-8", StubApi.GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
    }

    private static void handleTokenInfo(HttpExchange exchange) throws IOException {
        List<String> token = parse(exchange.getRequestURI().getRawQuery()).get("access_token");
        // Only the first access_token value is looked at, and a token stays valid until it is
        // revoked or the server restarts, whereas Google's real access tokens expire after a
        // limited lifetime.
        String email = emailOf(token == null ? null : token.get(0));
        // A known token gets only email and email_verified here, unlike Google's token-info
        // endpoint, which also returns fields such as aud, sub, scope and exp.
        JsonObject json = new JsonObject();
        if (email == null) {
            json.addProperty("error_description", "Invalid Value");
        } else {
            json.addProperty("email", email);
            json.addProperty("email_verified", "true");
        }
        send(exchange, email == null ? 400 : 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void handleUpdate(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code;
        String name, sha256;
        byte[] apk;
        synchronized (StubServer.class) {
            code = updateCode;
            name = updateName;
            apk = updateApk;
            sha256 = updateSha256;
        }
        String apkPath = "/app/beer-browser-" + code + ".apk";
        if (apk != null && path.equals("/app/version.json")) {
            JsonObject json = new JsonObject();
            json.addProperty("versionCode", code);
            json.addProperty("versionName", name);
            json.addProperty("sha256", sha256);
            json.addProperty("url", baseUrl + apkPath);
            send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        } else if (apk != null && path.equals(apkPath)) {
            send(exchange, 200, "application/vnd.android.package-archive", apk);
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void handleImage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String file = path.substring(path.lastIndexOf('/') + 1);
        byte[] jpeg = null;
        if (file.matches("\\d+\\.jpg")) {
            synchronized (api) {
                jpeg = api.pictureBytes(Integer.parseInt(file.substring(0, file.length() - 4)));
            }
        }
        if (jpeg == null) send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(exchange, 200, "image/jpeg", jpeg);
    }

    // Helpers

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) out.write(body);
        }
    }

    /** Query or form text to its values by name, in order; a name may repeat (types=1&types=2). */
    static Map<String, List<String>> parse(String text) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return params;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return params;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
