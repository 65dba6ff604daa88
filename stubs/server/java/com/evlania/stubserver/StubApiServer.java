package com.evlania.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Stand-in of the app's own server API (the one {@code SootheApiService} talks to), for runs and
 * tests on this machine. It is a plain HTTP server on 127.0.0.1 that keeps its state in memory
 * ({@link StubState}), seeded at start from the JSON files in {@code stubs/server/data/}
 * ({@code seed.json} first), and answers in the JSON shapes the app's Gson models read.
 *
 * <p>Each area registers its endpoints from a class of its own ({@code XxxRoutes.register(server)},
 * listed in {@link #registerAreas()}) through {@link #route(String, String, Handler)}: a method, a
 * path pattern relative to the base URL with {@code {name}} parameters, and a handler that returns
 * the body to send (or throws {@link ApiError}).
 *
 * <p>Start: {@code java -cp gson.jar:classes com.evlania.stubserver.StubApiServer [port]}
 * (default 8089). The data folder is the system property {@code stub.server.data}, else
 * {@code stubs/server/data} found from the working directory upwards.
 */
public final class StubApiServer {

    /** Answers one matched request; the returned object is sent as JSON (null sends {}), a {@link Page} as HTML. */
    @FunctionalInterface
    public interface Handler {
        Object handle(Call call) throws IOException;
    }

    /** A plain web page to answer with, for the pages the server hands out to open in a web view. */
    record Page(String html) {
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final int literals;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            int count = 0;
            for (String s : segments) {
                if (!isParam(s)) count++;
            }
            this.literals = count;
            this.handler = handler;
        }

        /** Path parameters when the path fits this pattern, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (isParam(segments[i])) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }

        static boolean isParam(String segment) {
            return segment.startsWith("{") && segment.endsWith("}");
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final StubState state;
    private final List<Route> routes = new ArrayList<>();

    private StubApiServer(HttpServer http, StubState state) {
        this.http = http;
        this.state = state;
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = a free one), seeded from the data folder. */
    public static StubApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubApiServer server = new StubApiServer(http, new StubState(loadSeed(dataDir())));
        server.registerAreas();
        http.createContext("/", server::dispatch);
        http.start();
        return server;
    }

    /** The endpoint classes of each area; add one line for a new area. */
    private void registerAreas() {
        SessionRoutes.register(this);
        NavRoutes.register(this);
        OffersRoutes.register(this);
        SettingsRoutes.register(this);
        AppointmentRoutes.register(this);
        ProfileRoutes.register(this);
        InboxRoutes.register(this);
        ClientRoutes.register(this);
        PerformanceRoutes.register(this);
        AvailabilityRoutes.register(this);
        LocationRoutes.register(this);
        NegotiationRoutes.register(this);
        VerificationRoutes.register(this);
        RegionRoutes.register(this);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubApiServer server = start(port);
        System.out.println("Stub API server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    /** Base URL for the app's api_host setting, e.g. {@code http://127.0.0.1:8089/}. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public StubState state() {
        return state;
    }

    /**
     * Adds an endpoint. The pattern is relative to the base URL, with or without a leading slash
     * (Retrofit resolves both to the host root here), e.g. {@code "api/therapists/{therapist_id}"}.
     * When two patterns fit a path, the one with more literal segments wins.
     */
    public StubApiServer route(String method, String pattern, Handler handler) {
        routes.add(new Route(method.toUpperCase(), pattern, handler));
        return this;
    }

    // ---- what a test sets or reads on the server object ----

    /** Latest password-reset token sent for this email (no mail goes out), or null. */
    public String resetTokenFor(String email) {
        return state.resetTokenFor(email);
    }

    /** Expiry of that token, in the app's date format ({@code yyyy-MM-dd'T'HH:mm:ss.SSS+00:00}). */
    public String resetTokenExpiryFor(String email) {
        return state.resetTokenExpiryFor(email);
    }

    /** Versions of the app below this one are told to update (force_update true). */
    public void setMinimumAppVersion(String platform, String version) {
        state.setMinimumAppVersion(platform, version);
    }

    // ---- dispatch ----

    private void dispatch(HttpExchange exchange) throws IOException {
        int status;
        Object body;
        java.net.URI uri = exchange.getRequestURI();
        // A host joined to a path that starts with "/" ("//api/...", as the OkHttp helpers send)
        // reads as an authority "api": it is part of the path.
        String rawPath = uri.getScheme() == null && uri.getRawAuthority() != null
                ? "/" + uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath();
        String[] path = split(rawPath);
        String method = exchange.getRequestMethod().toUpperCase();
        Route found = null;
        Map<String, String> params = null;
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> match = route.match(path);
            if (match == null) continue;
            pathKnown = true;
            if (route.method.equals(method) && (found == null || route.literals > found.literals)) {
                found = route;
                params = match;
            }
        }
        Call call = new Call(this, exchange, params);
        synchronized (state) {
            try {
                if (found == null) {
                    throw pathKnown ? new ApiError(405, "method_not_allowed", "Method not allowed")
                            : new ApiError(404, "not_found", "Not Found");
                }
                body = found.handler.handle(call);
                status = call.status();
            } catch (ApiError e) {
                status = e.status;
                body = e.body();
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                body = new ApiError(500, "server_error", String.valueOf(e)).body();
            }
        }
        if (Boolean.getBoolean("stub.server.log")) {
            System.out.println("stub server: " + method + " " + exchange.getRequestURI() + " -> " + status);
        }
        String json = body == null ? "{}" : body instanceof Page ? ((Page) body).html() : body instanceof JsonElement
                ? GSON.toJson((JsonElement) body) : GSON.toJson(body);
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (body instanceof Page ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/");
    }

    // ---- seed data ----

    private static Path dataDir() {
        String configured = System.getProperty("stub.server.data");
        if (configured != null) return Paths.get(configured);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/server/data");
            if (Files.isDirectory(candidate)) return candidate;
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstub.server.data");
    }

    /** Merges the top-level keys of seed.json and of every other *.json in the folder. */
    private static JsonObject loadSeed(Path dir) throws IOException {
        JsonObject merged = new JsonObject();
        List<Path> files = new ArrayList<>();
        files.add(dir.resolve("seed.json"));
        try (Stream<Path> list = Files.list(dir)) {
            list.filter(p -> p.toString().endsWith(".json") && !p.getFileName().toString().equals("seed.json"))
                    .sorted().forEach(files::add);
        }
        for (Path file : files) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    if (merged.has(entry.getKey())) {
                        throw new IllegalStateException("seed key '" + entry.getKey() + "' twice (" + file + ")");
                    }
                    merged.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return merged;
    }
}
