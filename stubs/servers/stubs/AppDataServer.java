package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in of the app's app-data server (ApiFactory's API_URL), for tests and the start command; not
 * the real server. It answers POST {any base path}/app-data with the JSON of the file it is given (the
 * {@code status}/{@code data} object that AppData reads) and counts the requests it answered.
 * Point the app at it with the system property {@code api.url} = {@link #getUrl()}.
 */
public final class AppDataServer implements AutoCloseable {

    private final HttpServer server;
    private final byte[] answer;
    private final AtomicInteger requests = new AtomicInteger();

    /** Serves {@code file} on 127.0.0.1:{@code port} (0 = any free port). */
    public AppDataServer(Path file, int port) throws IOException {
        answer = Files.readAllBytes(file);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        boolean appData = "POST".equals(exchange.getRequestMethod())
                && exchange.getRequestURI().getPath().endsWith("/app-data");
        if (appData) {
            requests.incrementAndGet();
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        byte[] body = appData ? answer : new byte[0];
        exchange.sendResponseHeaders(appData ? 200 : 404, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app as {@code api.url}. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** How many app-data requests were answered. */
    public int getRequests() {
        return requests.get();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** {@code AppDataServer FILE [PORT]}: serves FILE until stopped. */
    public static void main(String[] args) throws IOException {
        AppDataServer server = new AppDataServer(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("app-data stand-in at " + server.getUrl());
    }
}
