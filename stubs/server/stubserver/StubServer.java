// Stand-in for the app's server (it can't be had), for tests and runs: transport, dispatch, {code,msg,data} envelope, AES, files and the statistics WebSocket on one loopback port.
package stubserver;

import cn.hutool.crypto.symmetric.AES;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.*;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The replacement for the app's server (contract: api.md). One MockWebServer whose dispatcher does
 * the work: every HTTP endpoint of api.md, uploaded files and placeholder art by GET, and the usage
 * statistics WebSocket at {@code /diffusion/ws}. State lives in memory ({@link Store}), seeded from
 * {@code stubs/server/seed.json} (or the path in system property {@code stub.seed}).
 */
public final class StubServer implements AutoCloseable {
    /** The AES-128 key used when none is given (system property cylemex.aesKey, env STUB_AES_KEY). */
    public static final String DEFAULT_AES_KEY = "CylemexStubKey16";
    static final String STATS_PATH = "diffusion/ws";
    private static final Logger MWS_LOG = Logger.getLogger(MockWebServer.class.getName());

    interface Handler { Object handle(Req r); }
    record Route(boolean auth, Handler handler) { }

    /** A refusal: answered as {code, msg, data:null} with HTTP 200. */
    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    static final class Part { String name, filename, contentType; byte[] data; }

    /** One parsed request. */
    static final class Req {
        String method, path, pathTail, contentType; JsonObject body = new JsonObject(); Map<String, Part> parts = new HashMap<>();
        RecordedRequest rec; Store.User user; String viewer;

        boolean has(String k) { return body.has(k) && !body.get(k).isJsonNull(); }
        String str(String... keys) {
            for (String k : keys) if (has(k)) return body.get(k).isJsonPrimitive() ? body.get(k).getAsString() : body.get(k).toString();
            return "";
        }
        long num(String k, long def) {
            try { return has(k) ? Math.round(body.get(k).getAsDouble()) : def; } catch (RuntimeException e) { throw new Fail(400, "参数格式错误：" + k); }
        }
        long page() { return num("pageIndex", 1); }
        long size() { return num("pageNums", 10); }
        String header(String h) { String v = rec.getHeader(h); return v == null ? "" : v; }
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    final SecureRandom random = new SecureRandom();
    final AES aes;
    final Store store;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, byte[]> art = new HashMap<>();
    final Map<Long, AccountRoutes.Captcha> captchas = new HashMap<>();   // validateKey -> piece x, expiry
    final Map<String, AccountRoutes.Sms> sms = new HashMap<>();          // phone -> live code, expiry
    final Map<String, String> smsCodes = new HashMap<>();                // last code issued per phone (for tests)
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final MockWebServer server = new MockWebServer();

    private StubServer(String aesKey) {
        String key = aesKey == null || aesKey.isEmpty() ? DEFAULT_AES_KEY : aesKey;
        int n = key.getBytes(StandardCharsets.UTF_8).length;
        if (n != 16 && n != 24 && n != 32) throw new IllegalArgumentException("AES key must be 16, 24 or 32 bytes, got " + n);
        aes = new AES(key.getBytes(StandardCharsets.UTF_8));
        store = new Store(gson, Path.of(System.getProperty("stub.seed", "stubs/server/seed.json")));
        AccountRoutes.register(this);
        NewsRoutes.register(this);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the given AES key (null = DEFAULT_AES_KEY). */
    public static StubServer start(int port, String aesKey) {
        StubServer s = new StubServer(aesKey);
        MWS_LOG.setLevel(Level.WARNING);
        s.server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) { return s.dispatch(request); }
        });
        try {
            s.server.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.store.base = s.baseUrl();
        return s;
    }

    /** {@code http://127.0.0.1:<port>/}, the app's Retrofit base URL. */
    public String baseUrl() { return "http://127.0.0.1:" + server.getPort() + "/"; }

    /** {@code ws://127.0.0.1:<port>/diffusion/ws}; the app appends its own query string. */
    public String statsUrl() { return "ws://127.0.0.1:" + server.getPort() + "/" + STATS_PATH; }

    /** What the statistics socket saw, in order: "connect /diffusion/ws?...", "message heartbeat_...", "close 1000 ...". */
    public List<String> statisticsEvents() { synchronized (events) { return new ArrayList<>(events); } }

    /** The last SMS code issued for the phone (also printed to stdout), or null. */
    public String lastSmsCode(String phone) { synchronized (store) { return smsCodes.get(phone); } }

    /** The true x of the slider piece issued under validateKey (also printed to stdout), or -1. For tests. */
    public int captchaX(long validateKey) { synchronized (store) { AccountRoutes.Captcha c = captchas.get(validateKey); return c == null ? -1 : c.x(); } }

    /** A token for the user with this phone (made on first use), as login would give. For tests. */
    public String tokenFor(String phone) { synchronized (store) { return newToken(store.userByPhone(phone, true)); } }

    /** The image ids (imgIds) of each article report received so far, oldest first. For tests. */
    public List<String> articleReportImageIds() { synchronized (store) { return store.docReports.stream().map(r -> (String) r.get("imgIds")).toList(); } }

    /** How many requests it has received so far (the start command waits until this stops growing). */
    public int requestCount() { return server.getRequestCount(); }

    @Override public void close() {
        try { server.shutdown(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String key = System.getProperty("cylemex.aesKey", System.getenv("STUB_AES_KEY"));
        StubServer s = start(port, key);
        Runtime.getRuntime().addShutdownHook(new Thread(s::close));
        System.out.println("[stub] serving " + s.baseUrl() + " (statistics socket " + s.statsUrl() + ", AES key "
                + (key == null || key.isEmpty() ? "StubServer.DEFAULT_AES_KEY" : "from settings") + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------------

    void post(String path, boolean auth, Handler h) { routes.put(path, new Route(auth, h)); }

    static void log(String s) { System.out.println("[stub] " + s); }

    private MockResponse dispatch(RecordedRequest rr) {
        try {   // MockWebServer queues every request for takeRequest(); nobody takes them here, so let them go
            while (server.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS) != null) { }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String target = rr.getPath() == null ? "/" : rr.getPath();
        int q = target.indexOf('?');
        String path = (q < 0 ? target : target.substring(0, q)).replaceFirst("^/+", "");
        if (path.equals(STATS_PATH)) return socket(target);
        if ("GET".equals(rr.getMethod()) && !path.startsWith("app/")) return serveGet(path);
        Req r = new Req();
        r.rec = rr; r.method = rr.getMethod(); r.path = path;
        Route route = routes.get(path);
        if (route == null && path.startsWith("app/sysDict/getDictData/")) {
            route = routes.get("app/sysDict/getDictData/");
            r.pathTail = URLDecoder.decode(path.substring("app/sysDict/getDictData/".length()), StandardCharsets.UTF_8);
        }
        boolean enc = path.startsWith("app/encrypt/");
        int code = 200; String msg = "ok"; Object data = null;
        try {
            if (route == null) throw new Fail(404, "接口不存在：" + path);
            if (!r.method.equals(r.pathTail != null ? "GET" : "POST")) throw new Fail(405, "请求方式不支持：" + r.method);
            synchronized (store) {
                parse(r, rr, enc);
                r.user = userFor(r.header("token"));
                String device = r.str("deviceId").isBlank() ? r.header("deviceId") : r.str("deviceId");
                r.viewer = r.user != null ? "u:" + r.user.userId : device.isBlank() ? null : "d:" + device;
                if (route.auth() && r.user == null) throw new Fail(401, "请先登录");
                Object payload = route.handler().handle(r);
                data = enc ? aes.encryptHex(gson.toJson(payload)) : payload;
            }
        } catch (Fail f) {
            code = f.code; msg = f.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500; msg = "服务器内部错误：" + e;
        }
        log(r.method + " /" + path + " -> " + code + (code == 200 ? "" : " " + msg));
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(Store.obj("code", code, "msg", msg, "data", data)));
    }

    private void parse(Req r, RecordedRequest rr, boolean enc) {
        byte[] raw = rr.getBody().readByteArray();
        r.contentType = Objects.toString(rr.getHeader("Content-Type"), "");
        if (r.contentType.startsWith("multipart/")) { multipart(r, raw); return; }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return;
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) throw new Fail(400, "请求体应为 JSON 对象");
            r.body = e.getAsJsonObject();
            if (enc && r.has("gogParam")) r.body = JsonParser.parseString(aes.decryptStr(r.body.get("gogParam").getAsString())).getAsJsonObject();
        } catch (Fail f) {
            throw f;
        } catch (RuntimeException e) {
            throw new Fail(400, "请求格式错误");
        }
    }

    private static void multipart(Req r, byte[] raw) {
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) throw new Fail(400, "缺少 multipart boundary");
        String boundary = "--" + r.contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(raw, StandardCharsets.ISO_8859_1);   // one char per byte, so indexes are byte offsets
        for (int at = all.indexOf(boundary); at >= 0; ) {
            int start = at + boundary.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf(boundary, start);
            if (next < 0) break;
            String chunk = all.substring(start, next);
            int sep = chunk.indexOf("\r\n\r\n");
            if (sep >= 0) {
                Part p = new Part();
                for (String h : chunk.substring(0, sep).split("\r\n")) {
                    String lower = h.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) { p.name = attr(h, "name"); p.filename = attr(h, "filename"); }
                    if (lower.startsWith("content-type:")) p.contentType = h.substring(13).trim();
                }
                String body = chunk.substring(sep + 4);
                if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
                p.data = body.getBytes(StandardCharsets.ISO_8859_1);
                if (p.filename != null) p.filename = new String(p.filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                if (p.name != null) r.parts.put(p.name, p);
            }
            at = next;
        }
        for (Part p : r.parts.values()) if (p.filename == null) r.body.addProperty(p.name, new String(p.data, StandardCharsets.UTF_8));
    }

    private static String attr(String header, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    /** Token = AES(phone + nonce): random, and still readable after a restart with the same key. */
    String newToken(Store.User u) {
        String t = aes.encryptHex("tk:" + u.phone + ":" + Long.toHexString(random.nextLong()));
        store.tokens.put(t, u.userId);
        return t;
    }

    private Store.User userFor(String token) {
        if (token.isBlank()) return null;
        Long id = store.tokens.get(token);
        if (id != null) return store.users.get(id);
        try {
            String[] p = aes.decryptStr(token).split(":");
            if (p.length != 3 || !p[0].equals("tk")) return null;
            Store.User u = store.userByPhone(p[1], true);
            store.tokens.put(token, u.userId);
            return u;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private MockResponse socket(String target) {
        events.add("connect " + target);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override public void onMessage(WebSocket ws, String text) { events.add("message " + text); }
            @Override public void onClosing(WebSocket ws, int code, String reason) { events.add("close " + code + " " + reason); ws.close(1000, null); }
            @Override public void onFailure(WebSocket ws, Throwable t, Response response) { events.add("failure " + t); }
        });
    }

    /** GET: uploaded files (files/{id}/{name}), placeholder art for the seed (img/*), and pages (page/*). */
    private MockResponse serveGet(String path) {
        synchronized (store) {
            String[] p = path.split("/");
            if (p.length >= 2 && p[0].equals("files")) {
                try {
                    Store.FileRec f = store.files.get(Long.parseLong(p[1]));
                    if (f != null) return new MockResponse().setHeader("Content-Type", f.contentType).setBody(new Buffer().write(f.data));
                } catch (NumberFormatException ignored) { }
            }
            if (p.length == 2 && p[0].equals("img")) return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(art(p[1])));
            if (p.length >= 2 && p[0].equals("page")) {
                String html = null;
                if (p.length == 3 && p[1].equals("doc")) {
                    try {
                        Store.Doc d = store.docs.get(Long.parseLong(p[2]));
                        if (d != null) html = "<h2>" + d.title + "</h2>" + store.content(d);
                    } catch (NumberFormatException ignored) { }
                } else html = store.seed.pages.get(p[1]);
                if (html != null)
                    return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                            .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>");
            }
        }
        return new MockResponse().setResponseCode(404).setBody("not found");
    }

    /** A 640x360 gradient whose colours come from the name: stands in for the seed's pictures. */
    private byte[] art(String name) {
        return art.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            float h = (n.hashCode() & 0xffff) / 65535f;
            g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(h, 0.5f, 0.9f), 640, 360, Color.getHSBColor(h + 0.15f, 0.6f, 0.6f)));
            g.fillRect(0, 0, 640, 360);
            g.dispose();
            return png(img);
        });
    }

    static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }
}
