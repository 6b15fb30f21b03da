// Replacement for the app's backend (not part of the app): HTTP on 127.0.0.1 (JDK HttpServer) — POST base+endpoint (JSON),
// uploadFile (multipart), GET files/... (uploads, placeholder PNGs, update APK) and page?type=1..5 (web pages).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class StubServer {
    private static final String[][] PAGES = {{"关于我们", "家政师傅端：为师傅提供接单、抢单、收益与提现服务。"},
            {"隐私政策", "我们仅为提供服务收集必要的信息（手机号、位置、身份证照片），不会向第三方出售。"},
            {"用户协议", "使用本应用即表示您同意遵守平台服务规范，按约定上门服务并如实收费。"},
            {"常见问题", "如何抢单？在首页进入抢单大厅，选择附近订单点击抢单。提现多久到账？审核通过后1-3个工作日。"},
            {"其他问题", "其他问题请拨打客服热线或在意见反馈中留言。"}};
    private final HttpServer http;
    final Api api;
    private final Path upDir;
    private int upCount;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        upDir = Files.createTempDirectory("jz-upload");
        api = new Api(this);
        api.load();
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void reset() {
        synchronized (api) {
            api.load();
            File[] fs = upDir.toFile().listFiles();
            if (fs != null) for (File f : fs) f.delete();
            upCount = 0;
        }
    }

    public String smsCode(String phone) {
        synchronized (api) {
            return api.codes.get(phone);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("[stub-server] listening on " + s.base());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (ex.getRequestMethod().equals("GET")) {
                get(ex, path);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            JsonObject res;
            synchronized (api) {
                res = path.equals("uploadFile") ? upload(ex.getRequestHeaders().getFirst("Content-Type"), body)
                        : api.call(path, params(new String(body, StandardCharsets.UTF_8)));
            }
            if (res == null) send(ex, 404, "text/plain", "no such endpoint".getBytes());
            else send(ex, 200, "application/json;charset=utf-8", Api.GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject params(String s) {
        s = s.trim();
        if (s.startsWith("{")) return JsonParser.parseString(s).getAsJsonObject();
        JsonObject o = new JsonObject();
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) o.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return o;
    }

    private void get(HttpExchange ex, String path) throws IOException {
        String q = ex.getRequestURI().getQuery();
        if (path.equals("page") && q != null && q.matches("type=[1-5]")) {
            String[] p = PAGES[q.charAt(5) - '1'];
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p[0] + "</title></head><body><h2>"
                    + p[0] + "</h2><p>" + p[1] + "</p></body></html>";
            send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("files/app-update.apk")) {
            byte[] b = new byte[200 * 1024];
            for (int i = 0; i < b.length; i++) b[i] = (byte) (i * 31 + (i >> 8));
            send(ex, 200, "application/vnd.android.package-archive", b);
        } else if (path.matches("files/img/[\\w.-]+\\.png")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(path.hashCode() & 0xffffff));
            g.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bo);
            send(ex, 200, "image/png", bo.toByteArray());
        } else if (path.matches("files/upload/[\\w.-]+") && !path.contains("..")
                && Files.isRegularFile(upDir.resolve(path.substring(13)))) {
            Path f = upDir.resolve(path.substring(13));
            String ct = Files.probeContentType(f);
            send(ex, 200, ct == null ? "application/octet-stream" : ct, Files.readAllBytes(f));
        } else send(ex, 404, "text/plain", "not found".getBytes());
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
    }

    /** Parses multipart/form-data; each part named "file" is stored, answers dataList = ["upload/<name>", ...]. */
    private JsonObject upload(String type, byte[] b) throws IOException {
        int bi = type == null ? -1 : type.indexOf("boundary=");
        if (bi < 0) return Api.refuse("请选择文件");
        byte[] delim = ("--" + type.substring(bi + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        List<String> paths = new ArrayList<>();
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int hs = pos + delim.length + 2, he = indexOf(b, "\r\n\r\n".getBytes(), hs);
            int next = indexOf(b, delim, hs);
            if (he < 0 || next < 0) break;
            String head = new String(b, hs, he - hs, StandardCharsets.UTF_8);
            String fn = attr(head, "filename");
            if ("file".equals(attr(head, "name")) && fn != null) {
                String name = ++upCount + "_" + (fn.isEmpty() ? "file" : fn.replaceAll(".*[/\\\\]", "").replaceAll("[^\\w.-]", "_"));
                int end = next - 2;
                Files.write(upDir.resolve(name), java.util.Arrays.copyOfRange(b, he + 4, Math.max(he + 4, end)));
                paths.add("upload/" + name);
            }
            pos = next;
        }
        if (paths.isEmpty()) return Api.refuse("请选择文件");
        JsonObject r = Api.ok("上传成功");
        r.add("dataList", Api.GSON.toJsonTree(paths));
        return r;
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
