// Stand-in for the app's own backend server, which can't be had here: a small in-process HTTP
// server that answers the app's API from the data in catalog.json (next to this class).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves http://127.0.0.1:PORT/api/ENDPOINT. Parameters come from the query string and from
 * url-encoded or multipart POST bodies; every endpoint needs the right api_secret_key.
 */
public class StubBackend {

    /**
     * Case-insensitive, and it stays within one header line. The \b keeps "filename=" from
     * matching as "name=", because the "e" before "name" is a word character.
     */
    private static final Pattern PART_NAME =
            Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"");

    private final String apiKey;
    /**
     * Parsed once from catalog.json and changed in place by signup, deactivate_account and
     * update_profile; every later response reads it.
     */
    private final JsonObject data;
    /**
     * Null until start(), so url() needs start() first.
     */
    private HttpServer server;

    public StubBackend(String apiKey) {
        this.apiKey = apiKey;
        // The name is resolved against this class's package, so the file must sit at
        // backend/catalog.json.
        try (InputStream in = StubBackend.class.getResourceAsStream("catalog.json")) {
            if (in == null) throw new IllegalStateException("backend/catalog.json is not on the class path");
            data = new JsonParser().parse(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public StubBackend start() {
        try {
            // Port 0 lets the system choose a free port, and url() reads the actual one back. A
            // backlog of 0 means the system default.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Any path under /api/ comes here; handle keeps only the last segment.
        server.createContext("/api/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        // Stops at once without waiting for open exchanges; calling it before start() does
        // nothing.
        if (server != null) server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** The live data; changes made to it show in later responses. */
    public JsonObject catalog() {
        return data;
    }

    private void handle(HttpExchange ex) throws IOException {
        int code;
        String text;
        try {
            // Parameters are read outside the lock; only routing touches the shared data.
            Map<String, String> p = params(ex);
            String path = ex.getRequestURI().getPath();
            // Takes the last path segment: "/api/v1/movies" gives "movies", and "/api/" gives "",
            // which falls to the unknown-endpoint reply.
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            // route reads and changes data, so this lock lets only one request in at a time.
            synchronized (this) {
                Reply r = route(endpoint, p);
                code = r.code();
                text = r.body().toString();
            }
        } catch (IllegalArgumentException e) {
            code = 400;
            text = json("status", "error", "message", "bad request: " + e.getMessage()).toString();
        } catch (RuntimeException e) {
            code = 500;
            text = json("status", "error", "message", e.toString()).toString();
        }
        // The length is counted in UTF-8 bytes, not chars, so the declared length matches what is
        // written.
        byte[] bytes = text.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(String endpoint, Map<String, String> p) {
        // The key is checked before the endpoint, so a wrong or missing key gives 401 even for an
        // unknown endpoint.
        if (!apiKey.equals(p.get("api_secret_key"))) {
            return new Reply(401, json("status", "error", "message", "invalid api_secret_key"));
        }
        switch (endpoint) {
            case "slider":
                return new Reply(200, slider());
            case "all_genre":
                return new Reply(200, data.get("genres"));
            case "latest_movies":
                // A limit of Integer.MAX_VALUE on page 1 returns every movie, newest first; page
                // and limit are ignored here.
                return new Reply(200, page(videos("0"), 1, Integer.MAX_VALUE));
            case "popular_movies": {
                List<JsonObject> list = videos("0");
                // Sorts the copy by total_view, highest first. List.sort is stable, so equal
                // counts keep their newest-release order.
                list.sort(Comparator.comparingLong((JsonObject v) -> v.get("total_view").getAsLong()).reversed());
                // Defaults are page 1 and 21 items; the movies endpoint defaults to 10.
                return new Reply(200, page(list, num(p.get("page"), 1), num(p.get("limit"), 21)));
            }
            case "movies":
                return new Reply(200, page(videos("0"), num(p.get("page"), 1), num(p.get("limit"), 10)));
            case "get_config":
                return new Reply(200, data.get("config"));
            case "search":
                return new Reply(200, search(p.getOrDefault("q", "")));
            case "signup":
                return signup(p.getOrDefault("email", ""), p.getOrDefault("password", ""), p.getOrDefault("name", ""));
            case "password_reset": {
                String email = p.getOrDefault("email", "");
                // The email match ignores case, and no link is actually sent.
                return userByEmail(email) == null
                        ? new Reply(404, json("status", "error", "message", "no account with that email"))
                        : new Reply(200, json("status", "success", "message", "password reset link sent to " + email));
            }
            case "deactivate_account":
                return deactivate(p.getOrDefault("id", ""), p.getOrDefault("password", ""));
            case "update_profile":
                return updateProfile(p);
            default:
                return new Reply(404, json("status", "error", "message", "unknown endpoint: " + endpoint));
        }
    }

    // --- endpoints ---

    private JsonObject slider() {
        JsonObject s = data.getAsJsonObject("slider");
        String type = s.get("slider_type").getAsString();
        JsonArray entries = new JsonArray();
        // For "movie", each id in slider.movies is matched against videos_id in order. An id with
        // no match adds nothing, and only three fields are copied. "disable" leaves data empty;
        // any other type passes the images array through unchanged.
        if (type.equals("movie")) {
            for (JsonElement id : s.getAsJsonArray("movies")) {
                for (JsonObject v : objects("movies")) {
                    if (str(v, "videos_id").equals(id.getAsString())) {
                        entries.add(json("videos_id", str(v, "videos_id"), "title", str(v, "title"),
                                "poster_url", str(v, "poster_url")));
                    }
                }
            }
        } else if (!type.equals("disable")) {
            entries = s.getAsJsonArray("images");
        }
        JsonObject out = new JsonObject();
        out.addProperty("slider_type", type);
        out.add("data", entries);
        return out;
    }

    private JsonObject search(String q) {
        // The needle is trimmed and lowercased, so "  BAT " matches the title "Batman".
        String needle = q.trim().toLowerCase(Locale.ROOT);
        JsonObject out = new JsonObject();
        out.add("movie", matching(videos("0"), "title", needle));
        out.add("tvseries", matching(videos("1"), "title", needle));
        out.add("tv_channels", matching(objects("tv_channels"), "tv_name", needle));
        return out;
    }

    private Reply signup(String email, String password, String name) {
        if (userByEmail(email) != null) {
            return new Reply(409, json("status", "error", "data", "email already registered"));
        }
        // The new id is the highest numeric user_id plus one: ids 3 and 7 give "8", and no users
        // gives "1".
        long max = 0;
        for (JsonObject u : objects("users")) max = Math.max(max, Long.parseLong(str(u, "user_id")));
        JsonObject user = json("user_id", String.valueOf(max + 1), "name", name, "email", email, "password", password);
        data.getAsJsonArray("users").add(user);
        // The stored password is left out of the reply.
        return new Reply(200, json("status", "success", "user_id", str(user, "user_id"), "name", name, "email", email));
    }

    private Reply deactivate(String id, String password) {
        // Iterating with an explicit iterator lets it.remove() take the user out of the users
        // array itself.
        for (Iterator<JsonElement> it = data.getAsJsonArray("users").iterator(); it.hasNext(); ) {
            JsonObject u = it.next().getAsJsonObject();
            if (str(u, "user_id").equals(id)) {
                // A wrong password and an unknown id both answer 403; only the first user with
                // that id is checked.
                if (!str(u, "password").equals(password)) return new Reply(403, json("data", "wrong password"));
                it.remove();
                return new Reply(200, json("data", "success"));
            }
        }
        return new Reply(403, json("data", "unknown user"));
    }

    private Reply updateProfile(Map<String, String> p) {
        for (JsonObject u : objects("users")) {
            // A missing id is null and matches no user, so the reply is 404. u is the stored
            // object itself, so the edits change data.
            if (str(u, "user_id").equals(p.get("id"))) {
                for (String field : new String[] {"name", "email", "password"}) {
                    String value = p.getOrDefault(field, "");
                    // Missing or empty fields keep their old value, so a field cannot be cleared
                    // this way.
                    if (!value.isEmpty()) u.addProperty(field, value);
                }
                return new Reply(200, json("status", "success", "message", "profile updated"));
            }
        }
        return new Reply(404, json("status", "error", "message", "unknown user"));
    }

    // --- data helpers ---

    private List<JsonObject> objects(String key) {
        List<JsonObject> out = new ArrayList<>();
        // The list is new, but its elements are the stored objects. A missing key throws, and
        // handle turns that into a 500.
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    /** Movies ("0") or series ("1"), newest release first. */
    private List<JsonObject> videos(String isTvSeries) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : objects("movies")) {
            if (str(v, "is_tvseries").equals(isTvSeries)) out.add(v);
        }
        // Release is compared as text, so newest first holds only where dates sort as text, for
        // example "2021-01-05" after "2020-12-31".
        out.sort(Comparator.comparing((JsonObject v) -> str(v, "release")).reversed());
        return out;
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject u : objects("users")) {
            // The case is ignored, and a user without an email counts as "", so an empty email can
            // match such a user.
            if (str(u, "email").equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    private static JsonArray matching(List<JsonObject> list, String field, String needle) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            // An empty needle matches nothing, and any substring counts: "man" finds "Batman".
            if (!needle.isEmpty() && str(o, field).toLowerCase(Locale.ROOT).contains(needle)) out.add(o);
        }
        return out;
    }

    private static JsonArray page(List<JsonObject> list, int page, int limit) {
        JsonArray out = new JsonArray();
        // Long arithmetic keeps page times limit from overflowing int. Page 3 with limit 10 gives
        // indices 20 to 29, stopping early at the end of the list.
        long from = (long) (page - 1) * limit;
        for (long i = from; i < list.size() && i < from + limit; i++) out.add(list.get((int) i));
        return out;
    }

    /** A positive whole number, or the default when the value is missing, empty or not one. */
    private static int num(String s, int def) {
        try {
            // A null value throws inside the try and falls back to the default, just like "abc",
            // "0" or "-3".
            int n = Integer.parseInt(s.trim());
            return n > 0 ? n : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing key or a JSON null reads as "".
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject json(String... keysAndValues) {
        JsonObject o = new JsonObject();
        // Arguments alternate key, value, so an odd count throws.
        for (int i = 0; i < keysAndValues.length; i += 2) o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    // --- request parsing ---

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        // The query string is read first; a body field with the same name then replaces the query
        // value.
        parseForm(ex.getRequestURI().getRawQuery(), p);
        // The body is always read in full; a body of any other content type is ignored.
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, UTF_8), p);
        } else if (lower.startsWith("multipart/form-data")) {
            // The original header is passed on so the boundary keeps its case.
            parseMultipart(body, type, p);
        }
        return p;
    }

    /** a=b pairs split on '&'; empty pairs (from "&&") are skipped. */
    private static void parseForm(String s, Map<String, String> p) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            // URLDecoder turns "+" into a space and decodes %XX. A pair without "=" maps its key
            // to "", and a repeated key keeps the last value.
            p.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** Keeps the named text parts; file parts (those with a filename) are read past and dropped. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> p) {
        int at = type.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (at < 0) throw new IllegalArgumentException("multipart body without a boundary");
        // Takes the text after "boundary=" up to the next ";", trimmed and unquoted:
        // boundary="abc"; x=y gives abc.
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        // ISO-8859-1 maps bytes 1:1 to chars, so binary parts survive the split.
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue; // preamble or the closing "--"
            String headers = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            // Drops the CRLF that comes before the next delimiter.
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher m = PART_NAME.matcher(headers);
            if (m.find() && !headers.toLowerCase(Locale.ROOT).contains("filename=")) {
                // Turns the chars back into the original bytes, then decodes them as UTF-8 so
                // non-ASCII text arrives intact.
                p.put(m.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        }
    }

    /**
     * A status code paired with the JSON sent as the body.
     */
    private record Reply(int code, JsonElement body) {
    }
}
