// Stand-in for the app's content server (not served here): a JDK HttpServer on 127.0.0.1 serving stubs/content-data.json, with media made by Debian's ffmpeg.
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The server the app reaches at {@code <base_url_luv>}: POST form endpoints under /api/v1/, the
 * search suggestions at /search-json/search-json-object.json, and the media its answers name
 * under /media/. Media are made with ffmpeg on first request and kept in a temporary folder.
 * <p>
 * Settings (system properties): {@code luv.content.data} the data file (default
 * stubs/content-data.json), {@code luv.content.port} the port (default 0, a free one).
 * {@link #start()} writes a copy of the Firebase data file (property {@code luv.firebase.data},
 * default stubs/firebase-data.json) whose Firestore document config/details has base_url_luv set
 * to this server, and points {@code luv.firebase.data} at it; {@link #stop()} restores it.
 */
public class ContentServer {
    public static final String DATA_PROPERTY = "luv.content.data";
    public static final String PORT_PROPERTY = "luv.content.port";
    public static final String FIREBASE_PROPERTY = "luv.firebase.data";

    private static final int[] COLORS = {0xC0392B, 0x8E44AD, 0x2980B9, 0x16A085, 0xD35400, 0x27AE60, 0x2C3E50, 0xE84393};
    private static final Pattern MEDIA = Pattern.compile(
            "/media/(templates|categories|quotes|4k/video|4k/download|4k/thumb)/(tpl_|k|q)?(\\d+)\\.(jpg|mp4|zip)");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private static final int CLIP_SECONDS = 4;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Object> mediaLocks = new ConcurrentHashMap<>();
    private JsonObject data;
    private int pageSize;
    private HttpServer server;
    private ExecutorService executor;
    private Path mediaDir;
    private String baseUrl;
    private String previousFirebaseData;

    public static void main(String[] args) throws IOException {
        ContentServer contentServer = new ContentServer();
        System.out.println("Content server at " + contentServer.start());
        System.out.println(FIREBASE_PROPERTY + "=" + System.getProperty(FIREBASE_PROPERTY));
    }

    /** Starts the server and returns its base URL, e.g. http://127.0.0.1:41234 (no trailing slash). */
    public synchronized String start() throws IOException {
        if (server != null) return baseUrl;
        data = new JsonParser().parse(read(System.getProperty(DATA_PROPERTY, "stubs/content-data.json"))).getAsJsonObject();
        pageSize = data.get("page_size").getAsInt();
        mediaDir = Files.createTempDirectory("luv-content");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.getInteger(PORT_PROPERTY, 0)), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "content-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/api/v1/", exchange -> respond(exchange, this::api));
        server.createContext("/search-json/search-json-object.json", exchange -> respond(exchange, this::searchJson));
        server.createContext("/media/", exchange -> respond(exchange, this::media));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();

        previousFirebaseData = System.getProperty(FIREBASE_PROPERTY);
        JsonObject firebase = new JsonParser().parse(read(previousFirebaseData == null ? "stubs/firebase-data.json" : previousFirebaseData)).getAsJsonObject();
        if (!firebase.has("firestore")) firebase.add("firestore", new JsonObject());
        JsonObject details = firebase.getAsJsonObject("firestore").getAsJsonObject("config/details");
        if (details == null) firebase.getAsJsonObject("firestore").add("config/details", details = new JsonObject());
        details.addProperty("base_url_luv", baseUrl);
        Path firebaseFile = mediaDir.resolve("firebase-data.json");
        Files.write(firebaseFile, gson.toJson(firebase).getBytes(StandardCharsets.UTF_8));
        System.setProperty(FIREBASE_PROPERTY, firebaseFile.toString());
        return baseUrl;
    }

    public synchronized String getBaseUrl() {
        return baseUrl;
    }

    /** Stops the server, deletes its media and restores luv.firebase.data. */
    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        if (previousFirebaseData == null) System.clearProperty(FIREBASE_PROPERTY);
        else System.setProperty(FIREBASE_PROPERTY, previousFirebaseData);
        try (java.util.stream.Stream<Path> files = Files.walk(mediaDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (IOException | java.io.UncheckedIOException ignored) { // a file still being made may vanish during the walk
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private interface Handler {
        Reply handle(String path, Map<String, String> fields) throws Exception;
    }

    private void respond(HttpExchange exchange, Handler handler) throws IOException {
        Reply reply;
        try {
            reply = handler.handle(exchange.getRequestURI().getPath(), fields(exchange));
        } catch (Exception e) {
            reply = json(500, answer(false, "Server error: " + e));
        }
        if (reply == null) reply = json(404, answer(false, "Not found"));
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        Matcher range = RANGE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        if (reply.code == 200 && range.matches() && Long.parseLong(range.group(1)) < reply.body.length) {
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? reply.body.length - 1 : (int) Math.min(Long.parseLong(range.group(2)), reply.body.length - 1);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + reply.body.length);
            reply = new Reply(206, reply.type, Arrays.copyOfRange(reply.body, from, to + 1));
        }
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.code, head ? -1 : reply.body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    /** The query's and the form body's fields (application/x-www-form-urlencoded). */
    private static Map<String, String> fields(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8");
            fields.put(name, eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    private Reply json(int code, JsonObject body) {
        return new Reply(code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject answer(boolean status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    // ---------------------------------------------------------------- API

    private Reply api(String path, Map<String, String> f) {
        String endpoint = path.substring("/api/v1/".length());
        JsonObject answer;
        synchronized (this) {
            switch (endpoint) {
                case "dashboard": answer = quotesDashboard(); break;
                case "get-all-quotes": answer = allQuotes(number(f.get("Cat_Id")), ids(f.get("quotes_loaded_ids"))); break;
                case "get-dashboard-template": answer = templatesDashboard(); break;
                case "get-cat-templates-pagination":
                    answer = catTemplates(number(f.get("cat_id")), f.get("sort_by"), ids(f.get("video_loaded_ids"))); break;
                case "get-favorite-templates": answer = favoriteTemplates(ids(f.get("favorite_template_ids"))); break;
                case "search": answer = search(f.get("string"), number(f.get("page"))); break;
                case "increment-created-count": answer = increment(list("templates"), number(f.get("video_id"))); break;
                case "get-4k-templates": answer = fourKTemplates(); break;
                case "get-4k-cat-templates-pagination":
                    answer = fourKCatTemplates(number(f.get("cat_id")), f.get("sort_by"), ids(f.get("video_loaded_ids"))); break;
                case "increment-created-count-4k": answer = increment(list("fourk_templates"), number(f.get("video_id"))); break;
                default: return null;
            }
        }
        return json(200, answer);
    }

    /** POST dashboard: each quote category with its first page of quotes, and the quote image prefix. */
    private JsonObject quotesDashboard() {
        JsonArray quotes = new JsonArray();
        for (JsonObject category : list("quote_categories")) {
            quotes.add(quoteCategory(category, Collections.emptySet()));
        }
        JsonObject data = new JsonObject();
        data.add("quotes", quotes);
        data.addProperty("theme_quotes", baseUrl + "/media/quotes/");
        JsonObject answer = answer(true, "Dashboard");
        answer.add("data", data);
        return answer;
    }

    /** POST get-all-quotes (Cat_Id, quotes_loaded_ids): the category's next page of quotes, loaded ones left out. */
    private JsonObject allQuotes(int categoryId, Set<Integer> loaded) {
        JsonObject category = find(list("quote_categories"), categoryId);
        if (category == null) return answer(false, "No such quote category");
        JsonArray quotes = new JsonArray();
        quotes.add(quoteCategory(category, loaded));
        JsonObject data = new JsonObject();
        data.add("quotes", quotes);
        JsonObject answer = answer(true, "Quotes");
        answer.add("data", data);
        return answer;
    }

    private JsonObject quoteCategory(JsonObject category, Set<Integer> loaded) {
        int id = category.get("id").getAsInt();
        List<JsonObject> all = list("quotes").stream().filter(q -> q.get("cat_id").getAsInt() == id).collect(Collectors.toList());
        JsonArray themes = new JsonArray();
        all.stream().filter(q -> !loaded.contains(q.get("id").getAsInt()))
                .sorted(Comparator.comparingInt(q -> q.get("id").getAsInt())).limit(pageSize).forEach(q -> {
            JsonObject theme = new JsonObject();
            theme.addProperty("id", q.get("id").getAsInt());
            theme.addProperty("Cat_Id", id);
            theme.addProperty("Theme_Name", q.get("name").getAsString());
            theme.addProperty("Thumnail_Small", "q" + q.get("id").getAsInt() + ".jpg");
            theme.add("created_at", q.get("created_at"));
            theme.add("updated_at", q.get("created_at"));
            themes.add(theme);
        });
        JsonObject quote = new JsonObject();
        quote.addProperty("id", id);
        quote.add("Cat_Name", category.get("name"));
        quote.addProperty("themes_total_count", all.size());
        quote.add("created_at", category.get("created_at"));
        quote.add("updated_at", category.get("created_at"));
        quote.add("theme", themes);
        return quote;
    }

    /** POST get-dashboard-template: every category with its first page (by its own sort_by), and the newest 4K items. */
    private JsonObject templatesDashboard() {
        JsonArray categories = new JsonArray();
        for (JsonObject category : list("categories")) {
            JsonObject out = category(category);
            out.add("templates", templates(page(sorted(inCategory(list("templates"), category.get("id").getAsInt()),
                    category.get("sort_by").getAsString()), Collections.emptySet())));
            categories.add(out);
        }
        JsonArray fourK = new JsonArray();
        for (JsonObject item : page(sorted(list("fourk_templates"), "newest"), Collections.emptySet())) {
            fourK.add(fourK(item));
        }
        JsonObject data = new JsonObject();
        data.add("category", categories);
        data.add("4kTemplate", fourK);
        JsonObject answer = answer(true, "Dashboard");
        answer.add("data", data);
        return answer;
    }

    /** get-cat-templates-pagination (cat_id, sort_by, video_loaded_ids): the next page of the category. */
    private JsonObject catTemplates(int categoryId, String sortBy, Set<Integer> loaded) {
        if (find(list("categories"), categoryId) == null) return answer(false, "No such category");
        JsonArray categories = new JsonArray();
        list("categories").forEach(c -> categories.add(category(c)));
        JsonObject data = new JsonObject();
        data.addProperty("page_size", String.valueOf(pageSize));
        data.add("categories", categories);
        data.add("templates", templates(page(sorted(inCategory(list("templates"), categoryId), sortBy), loaded)));
        JsonObject answer = answer(true, "Templates");
        answer.add("data", data);
        return answer;
    }

    /** POST get-favorite-templates (favorite_template_ids as "12,7"): those templates. */
    private JsonObject favoriteTemplates(Set<Integer> ids) {
        List<JsonObject> found = list("templates").stream().filter(t -> ids.contains(t.get("id").getAsInt())).collect(Collectors.toList());
        JsonObject data = new JsonObject();
        data.addProperty("page_size", String.valueOf(pageSize));
        data.add("templates", templates(found));
        JsonObject answer = answer(true, "Favorite templates");
        answer.add("data", data);
        return answer;
    }

    /** POST search (string, page from 1): templates whose title and tags hold every word, newest first; status false on an empty page. */
    private JsonObject search(String text, int page) {
        String[] words = (text == null ? "" : text.toLowerCase()).trim().split("\\s+");
        List<JsonObject> found = sorted(list("templates"), "newest").stream().filter(t -> {
            String haystack = (t.get("title").getAsString() + " " + t.get("tags").getAsString()).toLowerCase();
            return Arrays.stream(words).allMatch(haystack::contains);
        }).collect(Collectors.toList());
        int from = Math.max(page, 1) * pageSize - pageSize;
        List<JsonObject> onPage = found.subList(Math.min(from, found.size()), Math.min(from + pageSize, found.size()));
        JsonObject answer = answer(!onPage.isEmpty(), onPage.isEmpty() ? "No templates found" : "Templates");
        answer.addProperty("page_size", String.valueOf(pageSize));
        answer.add("data", templates(onPage));
        return answer;
    }

    /** increment-created-count(-4k) (video_id): one more use of the item, which the popular sort reads. */
    private JsonObject increment(List<JsonObject> items, int id) {
        JsonObject item = find(items, id);
        if (item == null) return answer(false, "No such item");
        item.addProperty("created", item.get("created").getAsInt() + 1);
        JsonObject answer = answer(true, "Count incremented");
        answer.add("created", item.get("created"));
        return answer;
    }

    /** POST get-4k-templates: every 4K category with its first page, paths relative to the 4k_* prefixes. */
    private JsonObject fourKTemplates() {
        JsonArray categories = new JsonArray();
        for (JsonObject category : list("fourk_categories")) {
            JsonObject out = fourKCategory(category);
            JsonArray items = new JsonArray();
            page(sorted(inCategory(list("fourk_templates"), category.get("id").getAsInt()), category.get("sort_by").getAsString()),
                    Collections.emptySet()).forEach(item -> items.add(fourK(item)));
            out.add("download_templates", items);
            categories.add(out);
        }
        JsonObject data = new JsonObject();
        data.add("category", categories);
        return fourKAnswer(data);
    }

    /** POST get-4k-cat-templates-pagination (cat_id, sort_by, video_loaded_ids): the next page of the 4K category. */
    private JsonObject fourKCatTemplates(int categoryId, String sortBy, Set<Integer> loaded) {
        if (find(list("fourk_categories"), categoryId) == null) return answer(false, "No such category");
        JsonArray items = new JsonArray();
        page(sorted(inCategory(list("fourk_templates"), categoryId), sortBy), loaded).forEach(item -> items.add(fourK(item)));
        JsonArray categories = new JsonArray();
        list("fourk_categories").forEach(c -> categories.add(fourKCategory(c)));
        JsonObject data = new JsonObject();
        data.addProperty("page_size", String.valueOf(pageSize));
        data.add("templates", items);
        data.add("category", categories);
        return fourKAnswer(data);
    }

    private JsonObject fourKAnswer(JsonObject data) {
        JsonObject answer = answer(true, "4K templates");
        answer.add("data", data);
        answer.addProperty("4k_template", baseUrl + "/media/4k/video/");
        answer.addProperty("4k_thumbnail", baseUrl + "/media/4k/thumb/");
        answer.addProperty("download_4k_template", baseUrl + "/media/4k/download/");
        answer.addProperty("download_4k_thumbnail", baseUrl + "/media/4k/download/");
        return answer;
    }

    // ---------------------------------------------------------------- data

    private List<JsonObject> list(String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(name)) items.add(element.getAsJsonObject());
        return items;
    }

    private static JsonObject find(List<JsonObject> items, int id) {
        for (JsonObject item : items) if (item.get("id").getAsInt() == id) return item;
        return null;
    }

    private static List<JsonObject> inCategory(List<JsonObject> items, int categoryId) {
        return items.stream().filter(t -> t.get("cat_id").getAsInt() == categoryId).collect(Collectors.toList());
    }

    /** newest (default) and oldest by created_at, popular by the created count, random shuffled. */
    private static List<JsonObject> sorted(List<JsonObject> items, String sortBy) {
        List<JsonObject> list = new ArrayList<>(items);
        Comparator<JsonObject> byDate = Comparator.comparing((JsonObject t) -> t.get("created_at").getAsString())
                .thenComparingInt(t -> t.get("id").getAsInt());
        String sort = sortBy == null ? "" : sortBy.toLowerCase();
        if (sort.equals("random")) Collections.shuffle(list);
        else if (sort.equals("oldest")) list.sort(byDate);
        else if (sort.equals("popular")) list.sort(Comparator.comparingInt((JsonObject t) -> t.get("created").getAsInt())
                .thenComparingInt(t -> t.get("id").getAsInt()).reversed());
        else list.sort(byDate.reversed());
        return list;
    }

    /** The first page_size items not yet loaded. */
    private List<JsonObject> page(List<JsonObject> items, Set<Integer> loaded) {
        return items.stream().filter(t -> !loaded.contains(t.get("id").getAsInt())).limit(pageSize).collect(Collectors.toList());
    }

    /** "3, 7, 9" or "3,7,9" to ids; other parts are skipped. */
    private static Set<Integer> ids(String csv) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (String part : (csv == null ? "" : csv).split(",")) {
            if (part.trim().matches("\\d+")) ids.add(Integer.parseInt(part.trim()));
        }
        return ids;
    }

    private static int number(String text) {
        return text != null && text.trim().matches("\\d+") ? Integer.parseInt(text.trim()) : -1;
    }

    private JsonObject category(JsonObject category) {
        JsonObject out = new JsonObject();
        out.add("id", category.get("id"));
        out.add("name", category.get("name"));
        out.addProperty("image_url", baseUrl + "/media/categories/" + category.get("id").getAsInt() + ".jpg");
        out.add("sort_by", category.get("sort_by"));
        return out;
    }

    private static JsonObject fourKCategory(JsonObject category) {
        JsonObject out = new JsonObject();
        out.add("id", category.get("id"));
        out.add("name", category.get("name"));
        out.add("sort_by", category.get("sort_by"));
        return out;
    }

    /** Templates as the app's Template model reads them; is_new marks the 3 newest of each category. */
    private JsonArray templates(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject t : items) {
            int id = t.get("id").getAsInt();
            Set<Integer> newest = sorted(inCategory(list("templates"), t.get("cat_id").getAsInt()), "newest").stream()
                    .limit(3).map(n -> n.get("id").getAsInt()).collect(Collectors.toSet());
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.add("title", t.get("title"));
            o.addProperty("thumb_url", baseUrl + "/media/templates/" + id + ".jpg");
            o.addProperty("video_url", baseUrl + "/media/templates/" + id + ".mp4");
            o.addProperty("is_gif", 0);
            o.addProperty("has_text", t.has("text") ? 1 : 0);
            o.add("width", t.get("width"));
            o.add("height", t.get("height"));
            o.add("created_at", t.get("created_at"));
            o.addProperty("video", id + ".mp4");
            o.addProperty("zip_url", baseUrl + "/media/templates/tpl_" + id + ".zip");
            o.addProperty("zip", "tpl_" + id + ".zip");
            o.add("created", t.get("created"));
            o.addProperty("is_hot", t.get("created").getAsInt() >= 300);
            o.addProperty("is_new", newest.contains(id));
            o.add("is_premium", t.get("is_premium"));
            o.addProperty("notification_thumb_url", baseUrl + "/media/templates/" + id + ".jpg");
            o.addProperty("watermark_position", watermarkPosition(t));
            o.addProperty("is_webp", 0);
            o.addProperty("webp", "");
            out.add(o);
        }
        return out;
    }

    private static String watermarkPosition(JsonObject t) {
        return t.has("watermark_position") ? t.get("watermark_position").getAsString() : "RIGHT_BOTTOM_TO_LEFT_BOTTOM";
    }

    /** A 4K item as DownloadTemplate reads it: relative names and full URLs. */
    private JsonObject fourK(JsonObject item) {
        int id = item.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("template_name", item.get("name"));
        o.addProperty("video", "k" + id + ".mp4");
        o.addProperty("thumbnail", "k" + id + ".jpg");
        o.addProperty("download_url", "k" + id + ".mp4");
        o.addProperty("video_url", baseUrl + "/media/4k/video/k" + id + ".mp4");
        o.addProperty("thumbnail_url", baseUrl + "/media/4k/thumb/k" + id + ".jpg");
        o.addProperty("width", "180");
        o.addProperty("height", "320");
        o.add("is_premium", item.get("is_premium"));
        return o;
    }

    /** GET search-json-object.json: {"templates": [every template title and tag]} for the search suggestions. */
    private Reply searchJson(String path, Map<String, String> fields) {
        Set<String> words = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        synchronized (this) {
            for (JsonObject t : list("templates")) {
                words.add(t.get("title").getAsString());
                for (String tag : t.get("tags").getAsString().split(",")) if (!tag.trim().isEmpty()) words.add(tag.trim());
            }
        }
        JsonObject body = new JsonObject();
        JsonArray templates = new JsonArray();
        words.forEach(templates::add);
        body.add("templates", templates);
        return json(200, body);
    }

    // ---------------------------------------------------------------- media

    /** Serves a media file named in the answers, making it with ffmpeg on first request. */
    private Reply media(String path, Map<String, String> fields) throws IOException, InterruptedException {
        Matcher m = MEDIA.matcher(path);
        if (!m.matches()) return null;
        String kind = m.group(1), prefix = m.group(2) == null ? "" : m.group(2), type = m.group(4);
        int id = Integer.parseInt(m.group(3));
        JsonObject item;
        synchronized (this) {
            item = find(list(kind.equals("categories") ? "categories" : kind.equals("quotes") ? "quotes"
                    : kind.startsWith("4k") ? "fourk_templates" : "templates"), id);
        }
        boolean known = item != null && (kind.equals("templates")
                ? (type.equals("zip") ? prefix.equals("tpl_") : prefix.isEmpty())
                : kind.equals("categories") ? prefix.isEmpty() && type.equals("jpg")
                : kind.equals("quotes") ? prefix.equals("q") && type.equals("jpg")
                : prefix.equals("k") && type.equals(kind.equals("4k/thumb") ? "jpg" : "mp4"));
        if (!known) return null;
        Path file = mediaDir.resolve(path.substring(1));
        synchronized (mediaLocks.computeIfAbsent(path, p -> new Object())) {
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                Path made = file.resolveSibling("making-" + file.getFileName());
                int color = COLORS[id % COLORS.length];
                if (kind.equals("templates") && type.equals("zip")) templateZip(item, made);
                else if (kind.equals("templates")) makeMedia(type, color, item.get("width").getAsInt(), item.get("height").getAsInt(), made);
                else if (kind.equals("categories")) makeMedia(type, color, 160, 160, made);
                else if (kind.equals("quotes")) makeMedia(type, color, 240, 300, made);
                else makeMedia(type, color, 180, 320, made);
                Files.move(made, file, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        String contentType = type.equals("jpg") ? "image/jpeg" : type.equals("mp4") ? "video/mp4" : "application/zip";
        return new Reply(200, contentType, Files.readAllBytes(file));
    }

    /** A jpg (a coloured card) or an mp4 (a moving test pattern tinted by the colour, with a tone). */
    private static void makeMedia(String type, int color, int width, int height, Path out) throws IOException, InterruptedException {
        String size = width + "x" + height;
        if (type.equals("jpg")) {
            ffmpeg("-f", "lavfi", "-i", String.format("color=c=0x%06X:s=%s", color, size), "-frames:v", "1",
                    "-vf", "drawbox=x=iw/8:y=ih/8:w=iw*3/4:h=ih*3/4:color=white@0.35:t=fill", "-f", "image2", out.toString());
        } else {
            ffmpeg("-f", "lavfi", "-i", "testsrc2=s=" + size + ":r=15:d=" + CLIP_SECONDS,
                    "-f", "lavfi", "-i", "sine=f=" + (300 + color % 500) + ":d=" + CLIP_SECONDS,
                    "-vf", "hue=h=" + color % 360, "-c:v", "libx264", "-preset", "ultrafast", "-crf", "32", "-pix_fmt", "yuv420p",
                    "-c:a", "aac", "-shortest", "-movflags", "+faststart", "-f", "mp4", out.toString());
        }
    }

    /**
     * The template zip as the app unpacks and reads it: a folder tpl_<id>/ holding python.json, the
     * photo slots (img1.jpg, img2.jpg), the static inputs (bg.mp4 the moving background, music.mp3
     * the tune) and output.mp4, the finished look, made here from python.json itself.
     */
    private void templateZip(JsonObject t, Path out) throws IOException, InterruptedException {
        int id = t.get("id").getAsInt(), width = t.get("width").getAsInt(), height = t.get("height").getAsInt();
        int images = t.get("images").getAsInt();
        String folder = "tpl_" + id;
        Path dir = Files.createDirectories(out.resolveSibling("making-" + folder).resolve(folder));
        int slotW = ((width - 10 * (images + 1)) / images) & ~1, slotH = (height * 3 / 5) & ~1, slotY = (height - slotH) / 2;

        JsonObject json = new JsonObject();
        JsonObject video = new JsonObject();
        video.addProperty("duration", String.valueOf(CLIP_SECONDS));
        json.add("video", video);
        json.add("e", strings("-y"));
        JsonArray imageArray = new JsonArray();
        StringBuilder filter = new StringBuilder();
        String last = "[" + images + ":v]";
        for (int k = 0; k < images; k++) {
            JsonObject image = new JsonObject();
            image.addProperty("name", "img" + (k + 1) + ".jpg");
            image.addProperty("w", slotW);
            image.addProperty("h", slotH);
            image.add("prefix", strings("-loop", "1", "-t", String.valueOf(CLIP_SECONDS), "-i"));
            image.add("postfix", new JsonArray());
            imageArray.add(image);
            makeMedia("jpg", COLORS[(id + k + 3) % COLORS.length], slotW, slotH, dir.resolve("img" + (k + 1) + ".jpg"));
            filter.append("[").append(k).append(":v]scale=").append(slotW).append(':').append(slotH)
                    .append(",setsar=1,{pythonf}=t=in:st=0:d=1[p").append(k).append("];");
        }
        for (int k = 0; k < images; k++) {
            filter.append(last).append("[p").append(k).append("]{pythono}=").append(10 + k * (slotW + 10)).append(':')
                    .append(slotY).append(":shortest=1");
            last = "[v" + k + "]";
            if (k < images - 1) filter.append(last).append(';');
        }
        if (t.has("text")) {
            filter.append(",drawtext=text='{text1}':fontcolor=white:fontsize=20:borderw=2:x=(w-tw)/2:y=h-th-16");
            JsonObject text = new JsonObject();
            text.addProperty("type", "text");
            text.add("label", t.get("text"));
            text.addProperty("replace_key", "{text1}");
            text.addProperty("text_transform", "capitalize");
            JsonArray texts = new JsonArray();
            texts.add(text);
            json.add("texts", texts);
        }
        json.add("images", imageArray);
        JsonArray statics = new JsonArray();
        for (String name : new String[]{"bg.mp4", "music.mp3"}) {
            JsonObject input = new JsonObject();
            input.addProperty("name", name);
            input.add("prefix", strings("-i"));
            input.add("postfix", new JsonArray());
            statics.add(input);
        }
        json.add("static_inputs", statics);
        json.add("m", strings("-{pythoncomplex}"));
        json.add("r", strings(filter.toString()));
        // With the watermark: the app puts the watermark gif right after the static inputs. It sits at
        // the corner where watermark_position starts, the corner of the maker's badge.
        String corner = watermarkPosition(t).split("_TO_")[0];
        String at = (corner.contains("LEFT") ? "8" : "W-w-8") + ":" + (corner.contains("TOP") ? "8" : "H-h-8");
        json.add("i", strings(filter + "[t];[" + (images + 2) + ":v]scale=40:-1[wm];[t][wm]{pythono}=" + at + ":shortest=1"));
        json.add("n", strings("-c:v", "libx264", "-preset", "ultrafast"));
        json.add("g", strings("-pix_fmt", "yuv420p"));
        json.add("c", strings("-c:a", "aac"));
        json.add("d", strings("-t", String.valueOf(CLIP_SECONDS)));
        json.add("s", strings("-shortest"));
        Files.write(dir.resolve("python.json"), gson.toJson(json).getBytes(StandardCharsets.UTF_8));

        ffmpeg("-f", "lavfi", "-i", "testsrc2=s=" + width + "x" + height + ":r=15:d=" + CLIP_SECONDS, "-vf", "hue=s=0.4",
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-an", dir.resolve("bg.mp4").toString());
        ffmpeg("-f", "lavfi", "-i", "sine=f=" + (400 + id % 300) + ":d=" + CLIP_SECONDS, dir.resolve("music.mp3").toString());

        // output.mp4: python.json's own command, without watermark, the text label as sample text
        List<String> command = new ArrayList<>();
        command.addAll(tokens(json.getAsJsonArray("e"), t));
        for (JsonElement image : imageArray) {
            command.addAll(tokens(image.getAsJsonObject().getAsJsonArray("prefix"), t));
            command.add(dir.resolve(image.getAsJsonObject().get("name").getAsString()).toString());
        }
        for (JsonElement input : statics) {
            command.addAll(tokens(input.getAsJsonObject().getAsJsonArray("prefix"), t));
            command.add(dir.resolve(input.getAsJsonObject().get("name").getAsString()).toString());
        }
        for (String key : new String[]{"m", "r", "n", "g", "c", "d", "s"}) command.addAll(tokens(json.getAsJsonArray(key), t));
        command.add(dir.resolve("output.mp4").toString());
        ffmpeg(command.toArray(new String[0]));

        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(out))) {
            zip.putNextEntry(new ZipEntry(folder + "/"));
            zip.closeEntry();
            for (String name : new String[]{"python.json", "img1.jpg", "img2.jpg", "bg.mp4", "music.mp3", "output.mp4"}) {
                if (!Files.exists(dir.resolve(name))) continue;
                zip.putNextEntry(new ZipEntry(folder + "/" + name));
                zip.write(Files.readAllBytes(dir.resolve(name)));
                zip.closeEntry();
            }
        }
    }

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) array.add(value);
        return array;
    }

    /** python.json's placeholders, filled as the app fills them. */
    private static List<String> tokens(JsonArray values, JsonObject t) {
        List<String> out = new ArrayList<>();
        for (JsonElement value : values) {
            out.add(value.getAsString().replace("{pythoncomplex}", "filter_complex").replace("{pythonmerge}", "alphamerge")
                    .replace("{pythono}", "overlay").replace("{pythonz}", "zoom").replace("{pythonf}", "fade")
                    .replace("{text1}", t.has("text") ? t.get("text").getAsString() : ""));
        }
        return out;
    }

    private static void ffmpeg(String... arguments) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-nostdin", "-y"));
        command.addAll(Arrays.asList(arguments));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) throw new IOException("ffmpeg failed: " + String.join(" ", command) + "\n" + output);
    }

    private static String read(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }
}
