/* Stand-in for the game's own challenge and gift server (it can't be had here): a plain HTTP server
   on 127.0.0.1 that serves the endpoints the activities call, from the data it is started with. */
package chicken.save.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Data: "challenge" (e.g. 30M2V15D900, or MVD for none) and, for each gift kind V, E, O and W, its
 * serials separated by commas. /deletech.php drops the challenge, so /challenge.php then answers MVD.
 */
public class GameServer {
    private final HttpServer server;
    private String challenge;
    private final Map<String, List<String>> gifts = new LinkedHashMap<>();

    public GameServer(Properties data) throws IOException {
        challenge = data.getProperty("challenge", "MVD");
        for (String kind : new String[]{"e", "v", "o", "w"}) {
            String serials = data.getProperty(kind.toUpperCase(), "").trim();
            gifts.put(kind, new ArrayList<>(serials.isEmpty() ? Arrays.<String>asList() : Arrays.asList(serials.split("\\s*,\\s*"))));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to give the activities' theUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized List<String> serials(String kind) {
        return new ArrayList<>(gifts.get(kind.toLowerCase()));
    }

    public synchronized String challenge() {
        return challenge;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        String answer = "";
        int status = 200;
        if (path.equals("/challenge.php")) {
            answer = challenge;
        } else if (path.equals("/giftcheckerglobal.php")) {
            StringBuilder counts = new StringBuilder();
            for (Map.Entry<String, List<String>> kind : gifts.entrySet())
                counts.append(kind.getValue().size()).append(kind.getKey().toUpperCase());
            answer = counts.toString();
        } else if (path.matches("/gift[veow]\\.php")) {
            List<String> serials = gifts.get(path.substring(5, 6));
            answer = serials.isEmpty() ? "0" : serials.get(0);
        } else if (path.matches("/gift[veow]d\\.php") && exchange.getRequestMethod().equals("POST")) {
            gifts.get(path.substring(5, 6)).remove(URLDecoder.decode(body.replaceFirst("^serial=", ""), "UTF-8").trim());
        } else if (path.equals("/deletech.php") && exchange.getRequestMethod().equals("POST")) {
            challenge = "MVD";
        } else {
            status = 404;
        }
        byte[] bytes = (answer + "\n").getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        return bytes.toString("UTF-8");
    }
}
