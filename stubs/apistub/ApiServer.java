// Stand-in for the app's backend API, written for this project.
// Serves the sample data in api-data.json under /api/ on 127.0.0.1, filtering it per request.
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    private static final Pattern CHAPTER = Pattern.compile("/api/chapter/([^/]+)/0");
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final JsonObject data;

    private ApiServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    // Starts on the given port (0 = any free port) with the data from the classpath.
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port, loadData());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiServer api = start(port);
        System.out.println("ApiServer listening on http://127.0.0.1:" + api.getPort());
    }

    // The data file from the class path.
    private static JsonObject loadData() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/apistub/api-data.json");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonElement body;
        try {
            body = route(exchange);
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"error\":\"bad request\"}");
            return;
        }
        if (body == null) {
            send(exchange, 404, "{\"error\":\"not found\"}");
        } else {
            send(exchange, 200, GSON.toJson(body));
        }
    }

    // The answer for one request, or null when nothing matches.
    private JsonElement route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Matcher chapter = CHAPTER.matcher(path);
        JsonElement body = null;
        if ("GET".equals(method)) {
            if (path.equals("/api/feeds/0")) {
                body = wrap(data.getAsJsonArray("feeds"));
            } else if (path.equals("/api/program/0")) {
                body = wrap(data.getAsJsonArray("programs"));
            } else if (chapter.matches()) {
                body = wrap(where(data.getAsJsonArray("episodes"), "ProgramID", chapter.group(1)));
            } else if (path.equals("/api/UpdateVideoList")) {
                body = data.getAsJsonArray("videos");
            }
        } else if ("POST".equals(method)) {
            if (path.equals("/api/schedule/nowshowing")) {
                body = schedule(readForm(exchange).get("dayofweek"));
            } else if (path.equals("/api/SearchVideoList")) {
                body = search(readForm(exchange).get("TextSearch"));
            }
        }
        return body;
    }

    private static JsonObject wrap(JsonArray list) {
        JsonObject result = new JsonObject();
        result.add("data", list);
        return result;
    }

    // Items whose key, read as a string, equals the value.
    private static JsonArray where(JsonArray items, String key, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                result.add(item);
            }
        }
        return result;
    }

    // Entries of one day (Sunday=1 ... Saturday=7), each with its full program embedded.
    private JsonObject schedule(String day) {
        JsonArray entries = new JsonArray();
        Calendar date = Calendar.getInstance();
        String dtDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date.getTime());
        String dayDate = "";
        String dayNumber = day == null ? "" : day.trim();
        if (dayNumber.matches("[1-7]")) {
            date.set(Calendar.DAY_OF_WEEK, Integer.parseInt(dayNumber));
            dayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime());
            for (JsonElement item : where(data.getAsJsonArray("schedule"), "DayOfWeek", dayNumber)) {
                JsonObject entry = item.getAsJsonObject().deepCopy();
                JsonArray programs = where(data.getAsJsonArray("programs"), "ProgramID",
                        entry.get("ProgramID").getAsString());
                JsonObject program = programs.size() > 0
                        ? programs.get(0).getAsJsonObject().deepCopy() : new JsonObject();
                program.add("OnairTime", entry.get("Start_time"));
                entry.add("Program", program);
                entries.add(entry);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("dtDate", dtDate);
        result.addProperty("Date", dayDate);
        result.add("Program", entries);
        return result;
    }

    // Search and update items whose Title contains the text, ignoring case.
    private JsonArray search(String text) {
        JsonArray result = new JsonArray();
        if (text == null || text.trim().isEmpty()) {
            return result;
        }
        String needle = text.trim().toLowerCase(Locale.ROOT);
        for (JsonElement item : data.getAsJsonArray("videos")) {
            String title = item.getAsJsonObject().get("Title").getAsString();
            if (title.toLowerCase(Locale.ROOT).contains(needle)) {
                result.add(item);
            }
        }
        return result;
    }

    // Fields of a form-urlencoded body.
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String text;
        try (Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8")) {
            text = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], "UTF-8"),
                    parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
