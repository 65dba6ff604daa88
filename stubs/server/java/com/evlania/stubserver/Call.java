package com.evlania.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): one request as a handler sees
 * it (path parameters, query, headers, JSON body, the session behind it) and the status to answer.
 */
public class Call {
    private final StubApiServer server;
    private final HttpExchange exchange;
    private final Map<String, String> params;
    private final Map<String, String> query = new HashMap<>();
    private JsonObject body;
    private int status = 200;

    Call(StubApiServer server, HttpExchange exchange, Map<String, String> params) {
        this.server = server;
        this.exchange = exchange;
        this.params = params == null ? Map.of() : params;
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                query.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    public StubApiServer server() {
        return server;
    }

    public StubState state() {
        return server.state();
    }

    /** A {@code {name}} segment of the route pattern. */
    public String param(String name) {
        return params.get(name);
    }

    /** A numeric path parameter; 404 when it is not a number. */
    public int intParam(String name) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            throw ApiError.notFound(name + " " + params.get(name));
        }
    }

    /** A query parameter, or null. */
    public String query(String name) {
        return query.get(name);
    }

    /** The page asked for ({@code ?page=}, from 1; 1 when absent or lower). */
    public int page() {
        String page = query("page");
        return page == null ? 1 : Math.max(1, Integer.parseInt(page));
    }

    /** The asked {@link #page()} of a list, {@code size} items a page. */
    public <T> List<T> pageOf(List<T> all, int size) {
        int from = Math.min(all.size(), (page() - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The body as sent (for uploads that are not JSON). */
    public byte[] rawBody() throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    /** The JSON body as an object ({} when empty); 400 when it is not JSON. */
    public JsonObject body() throws IOException {
        if (body == null) {
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                if (!parsed.isJsonObject()) throw new ApiError(400, "bad_request", "A JSON object is expected.");
                body = parsed.getAsJsonObject();
            } catch (JsonParseException e) {
                throw new ApiError(400, "bad_request", "The request body is not valid JSON.");
            }
        }
        return body;
    }

    /** The object under {@code key} in the body ({} when absent), e.g. the app's {"user":{…}}. */
    public JsonObject bodyObject(String key) throws IOException {
        JsonElement inner = body().get(key);
        return inner != null && inner.isJsonObject() ? inner.getAsJsonObject() : new JsonObject();
    }

    /**
     * The session token the request carries: the {@code SESSION-TOKEN} header, else
     * {@code Authorization: Token token=…}, else the {@code session_token} query parameter.
     */
    public String sessionToken() {
        String token = header("SESSION-TOKEN");
        if (isBlank(token)) {
            String authorization = header("Authorization");
            if (authorization != null && authorization.startsWith("Token token=")) {
                token = authorization.substring("Token token=".length()).replace("\"", "");
            }
        }
        if (isBlank(token)) token = query("session_token");
        return isBlank(token) ? null : token;
    }

    /** Id of the signed-in user; 401 when the request has no open session. */
    public int currentUserId() {
        Integer id = state().userIdForSession(sessionToken());
        if (id == null) throw ApiError.unauthorized();
        return id;
    }

    /** Id of the signed-in therapist when the path's {@code {therapist_id}} is theirs; 401 without a session, 403 for another's. */
    public int ownTherapistId() {
        int id = currentUserId();
        if (intParam("therapist_id") != id) throw new ApiError(403, "forbidden", "You can only use your own account.");
        return id;
    }

    /** The signed-in user's stored record (change it in place to change the state); 401 without a session. */
    public JsonObject currentUser() {
        return state().user(currentUserId());
    }

    /** Status of the answer when the handler returns normally (200 unless set). */
    public void setStatus(int status) {
        this.status = status;
    }

    int status() {
        return status;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
