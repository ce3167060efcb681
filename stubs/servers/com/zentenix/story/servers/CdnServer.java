/*
 * Stand-in for the content CDN (https://public-cdn.vendor.example) that the app's PackageManager and
 * SaveDownloadUtil call (tests and the README's start command only; see README, "Stand-ins").
 */
package com.zentenix.story.servers;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves, from stubs/servers/cdn:
 * HEAD/GET /content_configuration.json, the file of that name with "{cdn}" replaced by this server's base URL and a
 * Last-Modified header from the file's modification time; GET /packs/&lt;id&gt;.zip, a zip made on request of the
 * files in packs/&lt;id&gt;/ (at the zip root); GET of any other file under the folder (e.g. tray thumbnails).
 * Anything else is 404.
 */
public class CdnServer extends StubServer {
    public static final Path DEFAULT_ROOT = Paths.get("stubs", "servers", "cdn");
    public static final String CONFIGURATION = "content_configuration.json";

    private static final DateTimeFormatter HTTP_DATE =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).withZone(ZoneOffset.UTC);

    private final Path root;

    public CdnServer(int port) throws IOException {
        super(port);
        this.root = DEFAULT_ROOT.toAbsolutePath().normalize();
    }

    @Override
    protected void handle(HttpExchange exchange, Received request) throws IOException {
        if (!request.method.equals("GET") && !request.method.equals("HEAD")) {
            sendMessage(exchange, 405, "method not allowed");
            return;
        }
        Path file = root.resolve(request.path.substring(1)).normalize();
        Path pack = request.path.startsWith("/packs/") && request.path.endsWith(".zip")
                ? Paths.get(file.toString().replaceAll("\\.zip$", "")) : null;
        if (!file.startsWith(root)) {
            sendMessage(exchange, 404, "not found");
        } else if (request.path.equals("/" + CONFIGURATION) && Files.isRegularFile(file)) {
            exchange.getResponseHeaders().set("Last-Modified",
                    HTTP_DATE.format(Files.getLastModifiedTime(file).toInstant()));
            String json = Files.readString(file).replace("{cdn}", baseUrl());
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } else if (pack != null && Files.isDirectory(pack)) {
            send(exchange, 200, "application/zip", zip(pack));
        } else if (Files.isRegularFile(file)) {
            send(exchange, 200, contentType(file), Files.readAllBytes(file));
        } else {
            sendMessage(exchange, 404, "not found");
        }
    }

    private static byte[] zip(Path folder) throws IOException {
        List<Path> files;
        try (Stream<Path> list = Files.list(folder)) {
            files = list.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path file : files) {
                zip.putNextEntry(new ZipEntry(file.getFileName().toString()));
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static String contentType(Path file) {
        String name = file.getFileName().toString();
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }
}
