/*
 * Stand-in for the Gaming Cheats web service (Helpers.serviceURL), which can't be had here: a small HTTP server on
 * 127.0.0.1 that answers the app's form POSTs from the cheats of stubs/service/cheats.tsv, a line a cheat:
 * id, game, platform, img, rating (0-5) and text (HTML), separated by tabs.
 *   ?name=searchbytext  text=T        the cheats whose game holds T, ignoring case: [[id, game, platform, img, rating], ...]
 *   ?name=searchbyname  name=Base64   the cheats of that game, the same shape
 *   ?name=cheatbyid     id=N          [id, game, platform, img, rating, text]; 404 for an unknown id
 *   ?name=chws_lg       msg=M         keeps and prints the message, answers an empty body
 * Any other name gets 400.
 */
package cheatsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.json.JSONArray;

public class CheatsService {
    public static final String PATH = "/gamingcheats/service.php";

    private final List<String[]> cheats = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    private final HttpServer server;

    /** Starts the service on 127.0.0.1 at the given port; 0 takes a free one. */
    public CheatsService(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/service/cheats.tsv"), StandardCharsets.UTF_8)) {
            cheats.add(line.split("\t"));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** The messages that the app posted to chws_lg. */
    public synchronized List<String> messages() {
        return new ArrayList<>(messages);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String name = parse(exchange.getRequestURI().getRawQuery()).getOrDefault("name", "");
        int status = 200;
        String body = "";

        if (name.equals("searchbytext")) {
            String text = form.getOrDefault("text", "").toLowerCase();
            body = rows(cheat -> cheat[1].toLowerCase().contains(text));
        } else if (name.equals("searchbyname")) {
            String game = new String(Base64.getMimeDecoder().decode(form.getOrDefault("name", "")), StandardCharsets.UTF_8);
            body = rows(cheat -> cheat[1].equals(game));
        } else if (name.equals("cheatbyid")) {
            status = 404;
            for (String[] cheat : cheats) {
                if (cheat[0].equals(form.get("id"))) {
                    body = row(cheat).put(cheat[5]).toString();
                    status = 200;
                }
            }
        } else if (name.equals("chws_lg")) {
            synchronized (this) {
                messages.add(form.get("msg"));
            }
            System.out.println("chws_lg: " + form.get("msg"));
        } else {
            status = 400;
        }

        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String rows(Predicate<String[]> match) {
        JSONArray rows = new JSONArray();
        for (String[] cheat : cheats) {
            if (match.test(cheat)) {
                rows.put(row(cheat));
            }
        }
        return rows.toString();
    }

    private static JSONArray row(String[] cheat) {
        return new JSONArray().put(Integer.parseInt(cheat[0])).put(cheat[1]).put(cheat[2]).put(cheat[3])
                .put(Integer.parseInt(cheat[4]));
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }
}
