/*
 * Small working replacement for the other-apps list server, which can't be reached here. It
 * serves a catalogue file (one app a row: name,icon file,package) as the JSON list that
 * StartActivity asks for, and the icons it names, on 127.0.0.1. The app reaches it through the
 * JVM's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=its port), its URL left as is.
 */
package appsource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ListServer {
    public static final String LIST_PATH = "/alternate148275android.php";

    private final HttpServer server;
    private final File iconFolder;
    private final List<String[]> apps = new ArrayList<>();
    /** How many times the list has been asked for. */
    public final AtomicInteger listRequests = new AtomicInteger();

    public ListServer(File catalogue) throws IOException {
        iconFolder = catalogue.getAbsoluteFile().getParentFile();
        for (String line : Files.readAllLines(catalogue.toPath(), StandardCharsets.UTF_8)) {
            String[] row = line.split(",");
            if (row.length == 3) {
                apps.add(new String[]{row[0].trim(), row[1].trim(), row[2].trim()});
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(LIST_PATH, this::sendList);
        server.createContext("/icons/", this::sendIcon);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void sendList(HttpExchange exchange) throws IOException {
        listRequests.incrementAndGet();
        String iconBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icons/";
        JSONObject body = new JSONObject();
        try {
            JSONArray data = new JSONArray();
            for (String[] app : apps) {
                data.put(new JSONObject().put("name", app[0]).put("icon_link", iconBase + app[1])
                        .put("package", app[2]));
            }
            body.put("status", apps.isEmpty() ? "0" : "1").put("data", data);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void sendIcon(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/icons/".length());
        for (String[] app : apps) {
            if (app[1].equals(name)) {
                send(exchange, 200, "image/png", Files.readAllBytes(new File(iconFolder, name).toPath()));
                return;
            }
        }
        send(exchange, 404, "text/plain", new byte[0]);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
