/*
 * Stand-in for the app's server (http://api.flashcards.example/ecard/apiv1.php), which can't be had
 * here. It answers from data.tsv: the loadcfg and get_cards tasks of apiv1.php as JSON, and each
 * set's resource zip under /ecard/resource/, built when asked (solid-colour .jpg + sound.ogg per card).
 * Run: java stubs/server/server/StandInServer.java [port] [data.tsv]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StandInServer {
    static final String RESOURCE_URL = "http://api.flashcards.example/ecard/resource/";

    record Category(int id, String name, String alias, int revision, int numOfSet) { }

    record Card(int id, int cateId, int setId, String word, String wordClass, String transcribe,
                String meanVn, String meanEn, String example) { }

    /** Everything read from data.tsv, plus the placeholder sound that sits next to it. */
    static class Data {
        int showAd;
        final List<Category> categories = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        byte[] sound;

        static Data load(File file) throws IOException {
            Data d = new Data();
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] f = line.split("\t", -1);
                switch (f[0]) {
                    case "show_ad" -> d.showAd = Integer.parseInt(f[1].trim());
                    case "category" -> d.categories.add(new Category(Integer.parseInt(f[1]), f[2], f[3],
                            Integer.parseInt(f[4]), Integer.parseInt(f[5])));
                    case "card" -> d.cards.add(new Card(Integer.parseInt(f[1]), Integer.parseInt(f[2]),
                            Integer.parseInt(f[3]), f[4], f[5], f[6], f[7], f[8], f[9]));
                    default -> throw new IOException("bad line in " + file + ": " + line);
                }
            }
            d.sound = Files.readAllBytes(new File(file.getAbsoluteFile().getParentFile(), "sound.ogg").toPath());
            return d;
        }

        Category category(Predicate<Category> which) {
            return categories.stream().filter(which).findFirst().orElse(null);
        }

        List<Card> cards(int cateId, int setId) {
            return cards.stream().filter(c -> c.cateId() == cateId && c.setId() == setId).toList();
        }
    }

    public static HttpServer start(int port, File dataFile) throws IOException {
        Data data = Data.load(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/ecard/apiv1.php", ex -> handle(ex, () -> api(ex, data)));
        server.createContext("/ecard/resource/", ex -> handle(ex, () -> resource(ex, data)));
        server.createContext("/", ex -> handle(ex, () -> text(ex, 404, "not found")));
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        // The JDK's dispatcher thread takes its daemon status from the thread calling start(); start it
        // on a daemon pool thread so that a JVM which started this server can exit without stopping it.
        CompletableFuture.runAsync(server::start, pool).join();
        return server;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/server/data.tsv");
        start(port, dataFile);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + port + "/ (data " + dataFile + ")");
        Thread.currentThread().join(); // all server threads are daemons, so keep main alive
    }

    interface Action { void run() throws IOException; }

    static void handle(HttpExchange ex, Action action) throws IOException {
        try {
            if (!ex.getRequestMethod().equals("GET")) text(ex, 405, "only GET is supported");
            else action.run();
        } catch (RuntimeException e) {
            text(ex, 500, "server error: " + e);
        } finally {
            ex.close();
        }
    }

    static void api(HttpExchange ex, Data data) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String task = q.getOrDefault("task", "");
        String hash = q.getOrDefault("hash", "");
        String cateId = q.getOrDefault("cate_id", "");
        String setId = q.getOrDefault("set_id", "");
        if (task.equals("loadcfg")) {
            if (!hash.equals(md5("loadcfg"))) { text(ex, 403, "wrong or missing hash"); return; }
            String categories = data.categories.stream().map(c -> String.format(Locale.ROOT,
                    "{\"id\":%d,\"name\":%s,\"alias\":%s,\"revision\":%d,\"num_of_set\":%d}",
                    c.id(), str(c.name()), str(c.alias()), c.revision(), c.numOfSet()))
                    .collect(Collectors.joining(","));
            json(ex, "{\"data\":{\"url_resource\":" + str(RESOURCE_URL) + ",\"show_ad\":" + data.showAd
                    + ",\"categories\":[" + categories + "]}}");
        } else if (task.equals("get_cards")) {
            if (!hash.equals(md5(cateId + setId + "get_cards"))) { text(ex, 403, "wrong or missing hash"); return; }
            Category c = isInt(cateId) ? data.category(k -> k.id() == Integer.parseInt(cateId)) : null;
            int set = isInt(setId) ? Integer.parseInt(setId) : 0;
            if (c == null || set < 1 || set > c.numOfSet()) { text(ex, 404, "unknown category or set"); return; }
            String cards = data.cards(c.id(), set).stream().map(k -> String.format(Locale.ROOT,
                    "{\"id\":%d,\"word\":%s,\"cate_id\":%d,\"set_id\":%d,\"word_class\":%s,\"transcribe\":%s,"
                    + "\"mean_vn\":%s,\"mean_en\":%s,\"example\":%s}",
                    k.id(), str(k.word()), k.cateId(), k.setId(), str(k.wordClass()), str(k.transcribe()),
                    str(k.meanVn()), str(k.meanEn()), str(k.example())))
                    .collect(Collectors.joining(","));
            json(ex, "{\"data\":{\"cards\":[" + cards + "]}}");
        } else {
            text(ex, 400, "unknown or missing task: " + task);
        }
    }

    /** GET /ecard/resource/<alias>-set-<setId>: a zip with <word>-<id>.jpg and <word>-<id>.ogg per card. */
    static void resource(HttpExchange ex, Data data) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/ecard/resource/".length());
        int dash = name.lastIndexOf('-');
        String setId = dash < 0 ? "" : name.substring(dash + 1);
        String head = dash < 0 ? "" : name.substring(0, dash);
        Category c = data.category(k -> (k.alias() + "-set").equals(head));
        int set = isInt(setId) ? Integer.parseInt(setId) : 0;
        if (c == null || set < 1 || set > c.numOfSet()) { text(ex, 404, "unknown resource: " + name); return; }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Card k : data.cards(c.id(), set)) {
                String base = k.word().trim().replace(' ', '-') + "-" + k.id();
                zip.putNextEntry(new ZipEntry(base + ".jpg"));
                zip.write(image(k.id()));
                zip.putNextEntry(new ZipEntry(base + ".ogg"));
                zip.write(data.sound);
            }
        }
        send(ex, 200, "application/zip", bytes.toByteArray());
    }

    /** A 120x90 solid-colour JPEG; hues are spread by the golden ratio so each card id gets its own colour. */
    static byte[] image(int id) throws IOException {
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((float) ((id * 0.618033988749895) % 1.0), 0.65f, 0.9f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ImageIO.write(img, "jpg", out)) throw new IOException("no JPEG writer");
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return q;
    }

    static boolean isInt(String s) {
        return s.matches("-?\\d{1,9}");
    }

    static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A JSON string literal with quotes, backslashes and control characters escaped. */
    static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            switch (ch) {
                case '"' -> sb.append("\\\"");
                case '\\' -> sb.append("\\\\");
                default -> sb.append(ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
            }
        }
        return sb.append('"').toString();
    }

    static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void text(HttpExchange ex, int status, String body) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", (body + "\n").getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
