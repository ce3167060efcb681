/*
 * Stand-in servers for the app's outside services (tests and the README's start command only; see README,
 * "Stand-ins"): the shared part of CdnServer and ApiServer, on the JDK's com.sun.net.httpserver.
 */
package com.zentenix.story.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/** An HTTP server bound to 127.0.0.1 that keeps a record of every request it received. */
public abstract class StubServer {
    private final HttpServer server;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    /** Binds to 127.0.0.1 on the port (0: any free port); serves once started. */
    protected StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            try {
                Received request = new Received(exchange);
                received.add(request);
                handle(exchange, request);
            } finally {
                exchange.close();
            }
        });
    }

    protected abstract void handle(HttpExchange exchange, Received request) throws IOException;

    public void start() {
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The server's address, without a trailing slash, e.g. http://127.0.0.1:8089. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Every request received so far, oldest first. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Sends the reply with its Content-Length (a HEAD reply carries the headers only). */
    protected static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Sends {"message": message}. */
    protected static void sendMessage(HttpExchange exchange, int code, String message) throws IOException {
        String json = "{\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
        send(exchange, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** One request as received: method, path, headers (names in any case) and body. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final String body;

        Received(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, String.join(",", values)));
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return headers.get(name);
        }
    }
}
