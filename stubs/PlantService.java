// Stand-in for the plant web service that Connect_PHP names (Webservice_KiemLam/*.php and the
// picture folders under quanly/images/), which can't be had here. It is not that service: it
// reads its species, identification pictures and distribution maps from stubs/data/*.tsv and
// stubs/images/, and computes every answer from them.
// Run from the project root: java stubs/PlantService.java [port]  (port 0 or none: a free one).
// The app reaches it through the JVM's http.proxyHost=127.0.0.1 and http.proxyPort=<port>.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlantService {
    static final List<String> FLAGS = Arrays.asList("phantan", "taptrung", "caytrong", "ratnguycap", "caytunhien",
            "tuyetchung", "nguycap", "senguycap", "khongdanhgia", "itnguycap", "phuthuocbaoton", "sapbidedoa",
            "itlongai", "danhsachdo", "nhom", "thongthuong");
    static final List<String> FOLDERS = Arrays.asList("anhdaidienloai", "anhnhandang", "bandonhandang");

    static Path root;
    static List<Map<String, String>> species, pictures, maps;
    static List<String> uses = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        root = Paths.get("stubs");
        species = read("loai.tsv");
        pictures = read("anhnhandang.tsv");
        maps = read("bieudo.tsv");
        for (Map<String, String> s : species) {
            if (!uses.contains(s.get("congdung"))) {
                uses.add(s.get("congdung"));
            }
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", PlantService::handle);
        server.start();
        System.out.println("PlantService listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    static List<Map<String, String>> read(String name) throws IOException {
        List<String> lines = Files.readAllLines(root.resolve("data").resolve(name), StandardCharsets.UTF_8);
        String[] keys = lines.get(0).split("\t");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t", -1);
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < keys.length; i++) {
                row.put(keys[i], values[i]);
            }
            rows.add(row);
        }
        return rows;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        if (parts.length == 5 && parts[1].equals("quanly") && parts[2].equals("images") && FOLDERS.contains(parts[3])) {
            Path file = root.resolve("images").resolve(parts[3]).resolve(parts[4]);
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
                return;
            }
        } else if (parts.length == 3 && parts[1].equals("Webservice_KiemLam")) {
            List<Map<String, String>> answer = answer(parts[2], query);
            if (answer != null) {
                send(exchange, 200, "application/json; charset=utf-8", json(answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static List<Map<String, String>> answer(String page, Map<String, String> query) {
        List<Map<String, String>> out = new ArrayList<>();
        switch (page) {
            case "Select_KLAG.php":
                for (Map<String, String> s : species) {
                    Map<String, String> o = pick(s, "nganh_tenvietnam", "nganh_tenkhoahoc", "loai_tenvietnam",
                            "loai_tenkhoahoc", "bo_tenvietnam", "bo_tenkhoahoc", "ho_tenvietnam", "ho_tenkhoahoc",
                            "loai_phanbo", "loai_giatri", "loai_tinhtrang", "loai_anhdaidien", "loai_dacdiemnhandang",
                            "loai_sinhhocsinhthai", "congdung", "docao", "loai_loai_id", "lop", "chi");
                    o.put("anhbieudo", mapOf(s));
                    o.putAll(pick(s, FLAGS.toArray(new String[0])));
                    out.add(o);
                }
                return out;
            case "Get_BieuDo.php":
                for (Map<String, String> m : maps) {
                    Map<String, String> o = pick(m, "kinhdo", "vido", "duongdan");
                    o.put("tenvietnam", byId(m.get("loai_id")).get("loai_tenvietnam"));
                    out.add(o);
                }
                return out;
            case "Get_AnhNhanDang.php":
                for (Map<String, String> p : pictures) {
                    Map<String, String> o = pick(p, "duongdan");
                    o.put("tenvietnam", byId(p.get("loai_id")).get("loai_tenvietnam"));
                    out.add(o);
                }
                return out;
            case "Load_DuLieu_TimTheoTen.php":
            case "CongDung_SuyRaTen.php":
                String use = page.equals("CongDung_SuyRaTen.php") ? String.valueOf(query.get("loai_congdung")) : null;
                for (Map<String, String> s : species) {
                    if (use == null || String.valueOf(uses.indexOf(s.get("congdung")) + 1).equals(use)) {
                        Map<String, String> o = new LinkedHashMap<>();
                        o.put("MaLoai", s.get("loai_id"));
                        o.put("nganhtenvietnam", s.get("nganh_tenvietnam"));
                        o.put("loaitenvietnam", s.get("loai_tenvietnam"));
                        o.put("loaitenkhoahoc", s.get("loai_tenkhoahoc"));
                        o.put("loai_loai_id", s.get("loai_loai_id"));
                        out.add(o);
                    }
                }
                return out;
            case "Send_Data_TimTheoTen.php":
                Map<String, String> s = byId(query.get("loai_id"));
                if (s != null) {
                    Map<String, String> o = pick(s, "ho_tenvietnam", "congdung", "chi", "lop", "nganh_tenvietnam");
                    o.put("TenTV", s.get("loai_tenvietnam"));
                    o.put("TenKh", s.get("loai_tenkhoahoc"));
                    o.put("TenBoVN", s.get("bo_tenvietnam"));
                    o.put("Dacdiem", s.get("loai_dacdiemnhandang"));
                    out.add(o);
                }
                return out;
            case "Load_DuLieu_TimTheoCongDung.php":
                for (String u : uses) {
                    Map<String, String> o = new LinkedHashMap<>();
                    o.put("ID_CongDung", String.valueOf(uses.indexOf(u) + 1));
                    o.put("TenCongDung", u);
                    out.add(o);
                }
                return out;
            case "TimTheoHinhAnh.php":
            case "TimTheoBieuDo.php":
                for (Map<String, String> sp : species) {
                    Map<String, String> o = new LinkedHashMap<>();
                    o.put("MaLoai", sp.get("loai_id"));
                    o.put("NganhTenVN", sp.get("nganh_tenvietnam"));
                    o.put("TenVietNam", sp.get("loai_tenvietnam"));
                    o.put("TenKhoaHoc", sp.get("loai_tenkhoahoc"));
                    if (page.equals("TimTheoHinhAnh.php")) {
                        o.put("AnhDaiDien", sp.get("loai_anhdaidien"));
                    } else {
                        o.put("AnhBieuDo", mapOf(sp));
                    }
                    out.add(o);
                }
                return out;
            case "Sen_Data_HienThiBieuDo.php":
                Map<String, String> sp = byId(query.get("loai_id"));
                if (sp != null) {
                    Map<String, String> o = pick(sp, "docao");
                    o.putAll(pick(sp, FLAGS.toArray(new String[0])));
                    out.add(o);
                }
                return out;
            case "DS_HINHANH_NHANDANG.php":
                for (Map<String, String> p : pictures) {
                    if (p.get("loai_id").equals(query.get("loai_id"))) {
                        out.add(pick(p, "duongdan"));
                    }
                }
                return out;
            case "DS_HINHANH_BIEUDO.php":
                for (Map<String, String> m : maps) {
                    if (m.get("loai_id").equals(query.get("loai_id"))) {
                        Map<String, String> o = new LinkedHashMap<>();
                        o.put("DuongDan", m.get("duongdan"));
                        o.put("KinhDo", m.get("kinhdo"));
                        o.put("ViDo", m.get("vido"));
                        out.add(o);
                    }
                }
                return out;
            default:
                return null;
        }
    }

    static Map<String, String> byId(String id) {
        for (Map<String, String> s : species) {
            if (s.get("loai_id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    // the species' own distribution map picture: the first of its maps
    static String mapOf(Map<String, String> s) {
        for (Map<String, String> m : maps) {
            if (m.get("loai_id").equals(s.get("loai_id"))) {
                return m.get("duongdan");
            }
        }
        return "";
    }

    static Map<String, String> pick(Map<String, String> row, String... keys) {
        Map<String, String> o = new LinkedHashMap<>();
        for (String k : keys) {
            o.put(k, row.get(k));
        }
        return o;
    }

    static String json(List<Map<String, String>> rows) {
        StringBuilder b = new StringBuilder("[");
        for (Map<String, String> row : rows) {
            b.append(b.length() > 1 ? ",{" : "{");
            String sep = "";
            for (Map.Entry<String, String> e : row.entrySet()) {
                b.append(sep).append(quote(e.getKey())).append(':').append(quote(e.getValue()));
                sep = ",";
            }
            b.append('}');
        }
        return b.append(']').toString();
    }

    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\' || c == '/') {
                b.append('\\').append(c);
            } else if (c < 0x20) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.append('"').toString();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
