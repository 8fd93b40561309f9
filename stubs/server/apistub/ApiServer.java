/*
 * Stand-in for the app's HTTP API (hosts v2.api.example and v2.dictionary-api.example, unreachable
 * here). Same paths, methods, form fields and query parameters as the app sends; each answer is
 * computed from the request and the small data below, in the JSON shapes the app's parsers read.
 * Listens on loopback (127.0.0.1) only. Point the app at it with the system property
 * dictionary.api.base = baseUrl().
 */
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiServer {
    // code -> {word, type, meaning}; the words the server has content for.
    private static final Map<String, String[]> WORDS = new LinkedHashMap<>();
    private static final Map<String, String> OXFORD = new HashMap<>();
    private static final Map<String, String> CULTURE = new HashMap<>();
    // {id, name, pack, img, rate, type}
    private static final String[][] MORE_APPS = {
            {"1", "Grammar Practice", "example.study.grammar", "https://media.example/apps/grammar.png", "5", "study"},
            {"2", "Phrasal Verbs", "example.study.phrasal", "https://media.example/apps/phrasal.png", "4", "study"},
            {"3", "Irregular Verbs", "example.study.irregular", "https://media.example/apps/irregular.png", "4", "study"},
            {"4", "Word Puzzle", "example.game.puzzle", "https://media.example/apps/puzzle.png", "3", "game"}};
    // {id, name, pack, img, description}
    private static final String[][] STORE_APPS = {
            {"1", "Collocations Plus", "example.store.collocations", "https://media.example/store/colloc.png", "Collocations with examples"},
            {"2", "Thesaurus Plus", "example.store.thesaurus", "https://media.example/store/thes.png", "Synonyms and antonyms"},
            {"3", "Idioms Plus", "example.store.idioms", "https://media.example/store/idioms.png", "Common English idioms"}};
    // Word of the day candidates and the topics of the sample database.
    private static final String[] WORD_DAY = {"apple", "happy", "paper", "orange"};
    private static final String[] TOPICS = {"food", "office"};

    static {
        WORDS.put("happy", new String[]{"happy", "adjective", "feeling pleased and satisfied"});
        WORDS.put("paper", new String[]{"paper", "noun", "material in thin sheets used for writing on"});
        WORDS.put("orange", new String[]{"orange", "noun", "a round fruit with a thick orange skin"});
        OXFORD.put("apple", "<div class=\"oxford\"><b>apple</b> <i>noun</i>: a hard round fruit with red or green skin</div>");
        OXFORD.put("happy", "<div class=\"oxford\"><b>happy</b> <i>adjective</i>: feeling or showing pleasure</div>");
        CULTURE.put("big-ben", "<div class=\"culture\"><b>Big Ben</b>: the great bell of the clock tower of the Houses of Parliament in London</div>");
        CULTURE.put("halloween", "<div class=\"culture\"><b>Halloween</b>: the night of 31 October, when children dress up as ghosts and witches</div>");
    }

    private final HttpServer server;
    private final String latestVersion;
    private final boolean payment;
    private final String movedPackage;

    private ApiServer(HttpServer server, String latestVersion, boolean payment, String movedPackage) {
        this.server = server;
        this.latestVersion = latestVersion;
        this.payment = payment;
        this.movedPackage = movedPackage == null ? "" : movedPackage;
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public static ApiServer start(int port, String latestVersion, boolean payment, String movedPackage) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final ApiServer api = new ApiServer(http, latestVersion, payment, movedPackage);
        http.createContext("/", ex -> api.handle(ex));
        http.start();
        return api;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { server.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        Map<String, String> form = method.equals("POST") ? parseForm(readBody(ex.getRequestBody())) : new HashMap<>();
        String body = null;
        if (method.equals("GET") && path.equals("/api/dictionaries/ldoce6/version")) {
            body = version(query.get("app_version"));
        } else if (method.equals("POST") && path.equals("/api/dictionaries/ldoce6/content")) {
            body = wordContent(form.get("code"), form.get("lang"));
        } else if (method.equals("POST") && path.equals("/api/dictionaries/oxford/content")) {
            String html = OXFORD.get(form.get("code"));
            body = html == null ? "{\"code\":\"0\"}" : "{\"code\":\"1\",\"data\":{\"oxford\":" + q(html) + "}}";
        } else if (method.equals("POST") && path.equals("/api/dictionaries/ldoce6/culture/content")) {
            String html = CULTURE.get(form.get("code"));
            body = html == null ? "{\"success\":false}" : "{\"success\":true,\"data\":{\"context\":" + q(html) + "}}";
        } else if (method.equals("GET") && path.equals("/api/moreapp/list")) {
            body = moreApps(query.get("type"));
        } else if (method.equals("GET") && path.equals("/api/store/apps")) {
            body = storeApps();
        } else if (method.equals("GET") && path.equals("/api/dictionaries/ldoce6/wordday")) {
            body = wordDay(query.get("date"));
        }
        int status = body == null ? 404 : 200;
        byte[] bytes = (body == null ? "{\"success\":false}" : body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String version(String appVersion) {
        boolean update = compareVersions(appVersion == null ? "" : appVersion, latestVersion) < 0;
        return "{\"success\":true,\"data\":{\"update\":\"" + (update ? 1 : 0) + "\",\"payment\":\""
                + (payment ? 1 : 0) + "\",\"package\":" + q(movedPackage) + "}}";
    }

    /** Compares dotted numeric versions part by part; missing or non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*$", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private String wordContent(String code, String lang) {
        String[] w = code == null ? null : WORDS.get(code);
        if (w == null) return "{\"success\":false,\"message\":\"not found\"}";
        String b = "<b>" + w[0] + "</b>", dictLang = lang == null ? "" : lang.replaceAll("[^\\w-]", "");
        String[][] fields = {
                {"context", "<div class=\"entry\" data-lang=\"" + dictLang + "\">" + b + " <i>" + w[1] + "</i>: " + w[2] + "</div>"},
                {"example", "<div class=\"example\">An example sentence with " + b + ".</div>"},
                {"collocation", "<div class=\"colloc\">" + b + " collocations</div>"},
                {"etymologies", "<div class=\"etym\">Origin of " + b + ": Old English</div>"},
                {"wordsets", "<div class=\"wordsets\">Word sets with " + b + "</div>"},
                {"verbs", "<div class=\"verbs\">Verb table for " + b + "</div>"},
                {"phrases", "<div class=\"phrases\">Phrases with " + b + "</div>"},
                {"wordfamilie", "<div class=\"family\">Word family of " + b + "</div>"}};
        StringBuilder s = new StringBuilder("{\"success\":true,\"data\":{");
        for (int i = 0; i < fields.length; i++)
            s.append(i > 0 ? "," : "").append(q(fields[i][0])).append(':').append(q(fields[i][1]));
        return s.append("}}").toString();
    }

    private String moreApps(String type) {
        StringBuilder s = new StringBuilder("{\"success\":true,\"data\":[");
        int n = 0;
        for (String[] a : MORE_APPS) {
            if (!a[5].equals(type)) continue;
            s.append(n++ > 0 ? "," : "").append("{\"id\":").append(q(a[0])).append(",\"name\":").append(q(a[1]))
                    .append(",\"pack\":").append(q(a[2])).append(",\"img\":").append(q(a[3])).append(",\"rate\":").append(q(a[4])).append('}');
        }
        return s.append("]}").toString();
    }

    private String storeApps() {
        StringBuilder s = new StringBuilder("{\"code\":\"1\",\"data\":[");
        for (int i = 0; i < STORE_APPS.length; i++) {
            String[] a = STORE_APPS[i];
            s.append(i > 0 ? "," : "").append("{\"id\":").append(q(a[0])).append(",\"name\":").append(q(a[1]))
                    .append(",\"pack\":").append(q(a[2])).append(",\"img\":").append(q(a[3])).append(",\"description\":").append(q(a[4])).append('}');
        }
        return s.append("]}").toString();
    }

    /** Word and topic of the day, picked by day of year. */
    private String wordDay(String date) {
        LocalDate day;
        try {
            day = LocalDate.parse(date == null ? "" : date);
        } catch (DateTimeParseException e) {
            return "{\"success\":false,\"message\":\"bad date\"}";
        }
        String code = WORD_DAY[day.getDayOfYear() % WORD_DAY.length];
        String topic = TOPICS[day.getDayOfYear() / WORD_DAY.length % TOPICS.length];
        String html = "<div class=\"word-day\"><h3>Word of the day " + day + "</h3>"
                + "<p><a href=\"https://v2.api.example/dictionary/" + code + "\">" + code + "</a></p>"
                + "<p>Topic of the day: <a href=\"https://v2.api.example/topic/" + topic + "\">" + topic + "</a></p>"
                + "<p><a href=\"https://v2.api.example/tab-topic/\">All topics</a></p></div>";
        return "{\"success\":true,\"data\":{\"date\":" + q(day.toString()) + ",\"html\":" + q(html) + "}}";
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** JSON string literal. */
    private static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
}
