// Stand-in for the app's backend hosts, served on 127.0.0.1: GraphQL over HTTP (POST /graphql), the
// global config file, the play-data calculator script, presigned uploads, TTS audio, the chat stream
// (server-sent events) and the images the data names. The app reaches it through the system
// property welnezo.server (ServerSetting), which keeps each URL's path.
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Answers loopback HTTP requests with fixed data: each context set up in start maps a path to a
 * handler. GraphQL requests arrive as a JSON POST body or as GET query parameters, and both go
 * through answer. answer remembers each query text under its sha256, any hash the client sends and
 * its operation name, so a later request may carry only the hash or the name. GraphQL execution
 * and the upload map are used under the Backend's monitor, because the cached thread pool runs
 * handlers concurrently.
 */
public final class BackendServer {

    private final HttpServer server;
    private final Backend backend;
    /** Query documents seen, by sha256 hash and by operation name (automatic persisted queries). */
    private final Map<String, String> documents = new ConcurrentHashMap<>();

    private BackendServer(HttpServer server) {
        this.server = server;
        String data;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            data = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("backend/data.json", e);
        }
        this.backend = new Backend(new JSONObject(new JSONTokener(data.replace("${server}", url()))), url());
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer s = new BackendServer(http);
            http.createContext("/graphql", s::graphql);
            http.createContext("/stp/prod/globalconfig.json", ex -> s.send(ex, 200, "application/json",
                    s.backend.data().getJSONObject("globalConfig").toString()));
            http.createContext("/PlayerData/playDataCalculator.js", ex -> s.send(ex, 200, "application/javascript", CALCULATOR_JS));
            http.createContext("/upload/", s::upload);
            http.createContext("/tts/", s::tts);
            http.createContext("/chat/stream", s::chatStream);
            http.createContext("/images/", ex -> s.send(ex, 200, "image/png", png()));
            // The web pages the app's WebViews open (the novel reader, the story-game site, reels, ...): a plain page
            // at each path, titled with it; their scripts are the pages' own and are not part of the app.
            http.createContext("/", ex -> s.send(ex, "GET".equals(ex.getRequestMethod()) ? 200 : 405, "text/html",
                    "<!DOCTYPE html><html><head><title>" + ex.getRequestURI().getPath() + "</title></head><body></body></html>"));
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** The bytes last PUT to /upload/key, or null. */
    public byte[] uploaded(String key) {
        synchronized (backend) {
            return backend.uploads.get(key);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    // ---- GraphQL ----

    private void graphql(HttpExchange ex) throws IOException {
        JSONObject request;
        try {
            if (ex.getRequestMethod().equals("GET")) {
                request = new JSONObject();
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                for (Map.Entry<String, String> e : q.entrySet()) {
                    String v = e.getValue();
                    request.put(e.getKey(), e.getKey().equals("variables") || e.getKey().equals("extensions") ? new JSONObject(v) : v);
                }
            } else {
                request = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 400, "application/json", errors("Invalid request body", "BAD_REQUEST").toString());
            return;
        }
        send(ex, 200, "application/json", answer(request, token(ex)).toString());
    }

    private JSONObject answer(JSONObject request, String token) {
        String name = request.optString("operationName", null);
        String query = request.optString("query", null);
        JSONObject ext = request.optJSONObject("extensions");
        String hash = ext != null && ext.optJSONObject("persistedQuery") != null
                ? ext.getJSONObject("persistedQuery").optString("sha256Hash", null) : null;
        if (query != null && !query.isEmpty()) {
            documents.put(sha256(query), query);
            // The client's hash is stored without being checked against the query's own sha256,
            // whereas the automatic persisted queries protocol rejects a hash that does not match
            // its query.
            if (hash != null) documents.put(hash, query);
            if (name != null) documents.put("name:" + name, query);
        } else {
            query = hash == null ? null : documents.get(hash);
            // Falling back to a query remembered by operation name goes beyond that protocol,
            // which looks documents up by hash only.
            if (query == null && name != null) query = documents.get("name:" + name);
            if (query == null) {
                return hash != null ? errors("PersistedQueryNotFound", "PERSISTED_QUERY_NOT_FOUND")
                        : errors("Must provide query string.", "BAD_REQUEST");
            }
        }
        try {
            GraphQL.Document doc = GraphQL.parse(query, name);
            JSONObject vars = request.optJSONObject("variables");
            JSONObject data;
            synchronized (backend) {
                data = GraphQL.execute(doc, vars == null ? new JSONObject() : vars, backend.resolver(token));
            }
            return new JSONObject().put("data", data);
        } catch (GraphQL.Error e) {
            return errors(e.getMessage(), e.code).put("data", JSONObject.NULL);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return errors(String.valueOf(e), "INTERNAL_SERVER_ERROR").put("data", JSONObject.NULL);
        }
    }

    private static JSONObject errors(String message, String code) {
        return new JSONObject().put("errors", new JSONArray().put(new JSONObject().put("message", message)
                .put("extensions", new JSONObject().put("code", code))));
    }

    private static String token(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies == null) return null;
        for (String header : cookies) {
            for (String part : header.split(";")) {
                String p = part.trim();
                if (p.startsWith("token=")) return p.substring("token=".length());
            }
        }
        return null;
    }

    private static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    // ---- other endpoints ----

    private void upload(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/upload/".length());
        if (ex.getRequestMethod().equals("PUT")) {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (backend) {
                backend.uploads.put(key, body);
            }
            send(ex, 200, "text/plain", "");
            return;
        }
        byte[] body;
        synchronized (backend) {
            body = backend.uploads.get(key);
        }
        if (body == null) send(ex, 404, "text/plain", "not found");
        else send(ex, 200, "application/octet-stream", body);
    }

    private void tts(HttpExchange ex) throws IOException {
        String file = ex.getRequestURI().getPath().substring("/tts/".length());
        if (!file.equals(backend.data().getJSONObject("tts").getString("file"))) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        send(ex, 200, "audio/wav", wav());
    }

    /**
     * The chat stream of a remote (ChatGPT) script, answered from the request: the first character of the chapter's
     * story says the prompt back, streamed as it grows (each event's data is the answer so far, a statement list).
     * The app's body carries the filled prompt under "chapterName" and the chapter id under "bookNo".
     */
    private void chatStream(HttpExchange ex) throws IOException {
        JSONObject in = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String speaker = null;
        for (Object s : backend.data().getJSONArray("stories")) {
            for (Object c : ((JSONObject) s).getJSONArray("chapters")) {
                if (((JSONObject) c).getInt("chapterId") == in.optInt("bookNo")) {
                    speaker = ((JSONObject) s).getJSONArray("characters").getJSONObject(0).getString("name");
                }
            }
        }
        if (speaker == null) {
            send(ex, 404, "text/plain", "no chapter " + in.opt("bookNo"));
            return;
        }
        String[] words = in.optString("chapterName").split(" ");
        StringBuilder sb = new StringBuilder();
        int[] sizes = {(words.length + 1) / 2, words.length};
        for (int i = 0; i < sizes.length; i++) {
            JSONObject st = new JSONObject().put("statementType", "CharacterTalk").put("sourceLine", in.optInt("sourceLine"))
                    .put("message", String.join(" ", java.util.Arrays.copyOf(words, sizes[i]))).put("chrName", speaker);
            sb.append("id: ").append(i + 1).append("\nevent: message\ndata: ").append(new JSONArray().put(st)).append("\n\n");
        }
        send(ex, 200, "text/event-stream", sb.toString());
    }

    private void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
        send(ex, status, contentType + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The play-data calculator: calculate(condition, json) evaluates a condition against the play data. */
    static final String CALCULATOR_JS = String.join("\n",
            "var seed = 1;",
            "function setSeed(s) { seed = s; }",
            "function random() { seed = (seed * 9301 + 49297) % 233280; return seed / 233280; }",
            "function calculate(condition, json) {",
            "  var v = evaluate(condition, json);",
            "  return typeof v === 'boolean' ? (v ? 1 : 0) : v;",
            "}",
            "function evaluate(condition, json) {",
            "  var data = typeof json === 'string' ? JSON.parse(json) : json;",
            "  var props = (data && data.props) || {};",
            "  var items = (data && data.items) || {};",
            "  if (typeof condition === 'number' || typeof condition === 'boolean') return condition;",
            "  if (typeof condition === 'string') {",
            "    var f = new Function('props', 'items', 'random', 'with (props) { return (' + condition + '); }');",
            "    return f(props, items, random);",
            "  }",
            "  if (condition && condition.prop !== undefined) {",
            "    var v = Number(props[condition.prop] || 0), n = Number(condition.value || 0);",
            "    switch (condition.op) {",
            "      case '>': return v > n; case '>=': return v >= n; case '<': return v < n;",
            "      case '<=': return v <= n; case '!=': return v != n; default: return v == n;",
            "    }",
            "  }",
            "  return 0;",
            "}",
            "");

    /** A short silent 8 kHz mono 16-bit WAV. */
    static byte[] wav() {
        int samples = 800;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        return b.array();
    }

    /** A 1x1 grey PNG. */
    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(1).putInt(1).put((byte) 8).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0).array());
        Deflater d = new Deflater();
        d.setInput(new byte[] {0, (byte) 0x99});
        d.finish();
        byte[] buf = new byte[64];
        int n = d.deflate(buf);
        byte[] idat = new byte[n];
        System.arraycopy(buf, 0, idat, 0, n);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(t);
        out.writeBytes(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
