// Stand-in that replaces the app's PHP backend (update.php, sugerencias.php,
// contar_busqueda.php, medicamentos.php, prospect.php) for local runs and tests.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";

    private final ObjectMapper mapper = new ObjectMapper();
    private final Path dataDir;
    private final List<JsonNode> medicines = new ArrayList<>();
    private final Map<String, Integer> searchCounts = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer(Path dataDir) {
        this.dataDir = dataDir;
        Path file = dataDir.resolve("medicamentos.json");
        if (Files.exists(file)) {
            try {
                mapper.readTree(file.toFile()).forEach(medicines::add);
            } catch (IOException e) {
                throw new IllegalStateException("No se pudo leer " + file, e);
            }
        }
    }

    public void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("No se pudo abrir el puerto " + port, e);
        }
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public int getSearchCount(String palabra, String tipo) {
        return searchCounts.getOrDefault(countKey(palabra, tipo), 0);
    }

    private static String countKey(String palabra, String tipo) {
        return normalize(palabra) + "\u0000" + tipo;
    }

    private static String normalize(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            String palabra = q.getOrDefault("palabra", "");
            String tipo = q.getOrDefault("tipo", "");
            switch (path) {
                case "/medicamentos.php": medicamentos(ex, palabra, tipo); break;
                case "/sugerencias.php": sugerencias(ex, palabra, tipo); break;
                case "/contar_busqueda.php":
                    int n = searchCounts.merge(countKey(palabra, tipo), 1, Integer::sum);
                    send(ex, 200, TEXT, String.valueOf(n));
                    break;
                case "/update.php":
                    Path update = dataDir.resolve("update.json");
                    if (Files.isRegularFile(update)) send(ex, 200, JSON, Files.readAllBytes(update));
                    else send(ex, 404, JSON, "{\"error\":\"no encontrado\"}");
                    break;
                case "/prospect.php": prospect(ex, palabra); break;
                default:
                    if (path.startsWith("/prospectos/")) prospectFile(ex, path.substring("/prospectos/".length()));
                    else send(ex, 404, TEXT, "No encontrado");
            }
        } catch (RuntimeException e) {
            send(ex, 500, TEXT, "Error interno");
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Maps the app's tipo to the data field, or null when unknown. */
    private static String fieldFor(String tipo) {
        switch (tipo) {
            case "product": return "n";
            case "drug": return "d";
            case "laboratory": return "l";
            default: return null;
        }
    }

    /** Medicines whose field contains palabra (case-insensitive); empty palabra matches nothing. */
    private List<JsonNode> matching(String palabra, String field) {
        List<JsonNode> out = new ArrayList<>();
        String p = normalize(palabra);
        if (p.isEmpty()) return out;
        for (JsonNode m : medicines) {
            if (m.path(field).asText("").toLowerCase(Locale.ROOT).contains(p)) out.add(m);
        }
        return out;
    }

    private void medicamentos(HttpExchange ex, String palabra, String tipo) throws IOException {
        String field = fieldFor(tipo);
        if (field == null) {
            send(ex, 400, JSON, "{\"error\":\"tipo desconocido\"}");
            return;
        }
        ObjectNode root = mapper.createObjectNode();
        ArrayNode list = root.putArray("list");
        for (JsonNode m : matching(palabra, field)) {
            ObjectNode o = list.addObject();
            o.put("n", m.path("n").asText(""));
            o.put("d", m.path("d").asText(""));
            o.put("l", m.path("l").asText(""));
            ArrayNode pres = o.putArray("p");
            Double best = null;
            for (JsonNode p : m.path("p")) {
                String price = p.path("p").asText("");
                pres.addObject().put("n", p.path("n").asText("")).put("p", price);
                double value = Double.parseDouble(price.replace(',', '.'));
                if (best == null || value < best) best = value;
            }
            if (best != null) o.put("c", best);
            else o.putNull("c");
        }
        send(ex, 200, JSON, mapper.writeValueAsBytes(root));
    }

    private void sugerencias(HttpExchange ex, String palabra, String tipo) throws IOException {
        String field = fieldFor(tipo);
        if (field == null) {
            send(ex, 400, JSON, "{\"error\":\"tipo desconocido\"}");
            return;
        }
        Set<String> seen = new LinkedHashSet<>();
        List<String> values = new ArrayList<>();
        for (JsonNode m : matching(palabra, field)) {
            String v = m.path(field).asText("");
            if (values.size() < 10 && seen.add(v.toLowerCase(Locale.ROOT))) values.add(v);
        }
        send(ex, 200, TEXT, String.join(",", values));
    }

    private void prospect(HttpExchange ex, String palabra) throws IOException {
        String name = palabra.trim();
        for (JsonNode m : medicines) {
            String file = m.path("prospecto").asText("");
            if (!file.isEmpty() && m.path("n").asText("").equalsIgnoreCase(name)) {
                String host = ex.getRequestHeaders().getFirst("Host");
                if (host == null) host = "127.0.0.1:" + server.getAddress().getPort();
                ObjectNode o = mapper.createObjectNode().put("data", "http://" + host + "/prospectos/" + file);
                send(ex, 200, JSON, mapper.writeValueAsBytes(o));
                return;
            }
        }
        send(ex, 404, JSON, "{\"data\":\"Prospecto no disponible\"}");
    }

    private void prospectFile(HttpExchange ex, String name) throws IOException {
        Path file = dataDir.resolve("prospectos").resolve(name.isEmpty() ? "." : name);
        boolean plain = !name.isEmpty() && !name.contains("/") && !name.contains("\\") && !name.contains("..");
        if (plain && Files.isRegularFile(file)) send(ex, 200, HTML, Files.readAllBytes(file));
        else send(ex, 404, TEXT, "No encontrado");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // In com.sun.net.httpserver a length of 0 means chunked; -1 means no body.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dataDir = Path.of(args.length > 1 ? args[1] : "stubs/backend/data");
        BackendServer backend = new BackendServer(dataDir);
        backend.start(port);
        System.out.println("Backend en http://127.0.0.1:" + port + "/");
    }
}
