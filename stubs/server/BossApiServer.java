/*
 * Stands in for the backend of the com.xb.boss app (manager console of a bike-rental operation):
 * the real API can't be had here. JDK only. Every answer is computed from the records in
 * stubs/server/boss-data.txt (dated relative to today) and from the request; nothing is canned.
 *   Run:   java stubs/server/BossApiServer.java 8686   (from the project root; 127.0.0.1 only)
 *   Tests: s = BossApiServer.start(0); s.port(); s.lastCode(phone); s.lastHeader(name); s.stop();
 * Envelope: HTTP 200 {"status":0,"msg":"成功","data":...}; failures have a non-zero status and a
 * Chinese msg (401 = not logged in, 404 = unknown path). Login: SmsCode/GetCode prints
 * "SMS <account> <code>", User/SmsCodeLogin returns a token, sent back in header user_token.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.*;

public class BossApiServer {
    static final String DATA_FILE = "stubs/server/boss-data.txt";
    static final String PREFIX = "/Boss/V1.0/";
    /** Columns of a "day" record, in file order. Columns ending in _amount are money. */
    static final String[] DAY_COLS = ("cycling_order_amount cycling_order_count dispatch_amount"
            + " cycling_order_discount_amount cycling_order_subtraction_amount cycling_order_gift_amount"
            + " cycling_order_refund_amount cycling_violation_amount cycling_violation_refund_amount"
            + " cycling_card_amount cycling_card_count cycling_card_refund_amount exempt_card_amount"
            + " exempt_card_count exempt_card_refund_amount deposit_new_count pay_service_amount new_members cert_members"
            + " male female age_under_18 age_18_25 age_26_35 age_36_45 age_over_45").split(" ");
    static final Map<String, Integer> COL = new HashMap<>();
    static { for (int i = 0; i < DAY_COLS.length; i++) COL.put(DAY_COLS[i], i); }
    static final String[] AGE_NAMES = {"18岁以下", "18-25岁", "26-35岁", "36-45岁", "45岁以上"};
    /** Vehicle statuses in the data file, and the keys Home/GetVehTotal answers them under. */
    static final String[] STATUSES = {"put", "used", "traffic_accident", "fault", "repair", "confiscate", "lose", "stolen"};
    static final String[] VEH_KEYS = {"put_count", "used_count", "traffic_accident", "fault_count", "repair_count",
            "confiscate_count", "lose_count", "stolen_count"};
    /** Endpoints answered without a token. */
    static final Set<String> OPEN = Set.of("App/GetUpdateInfo", "SmsCode/GetCode", "User/SmsCodeLogin");

    record Region(String id, String parent, int level, String name) {}
    record ServiceArea(String id, String name, String areaId, int ratio) {}
    record Withdrawal(String phone, LocalDateTime time, long amount, int status, String serviceArea) {}
    record Release(String version, String notes, String url) {}
    /** A request: its parameters, the logged-in account and token, and the service areas in scope. */
    record Req(Map<String, String> p, String account, String token, List<ServiceArea> sc) {
        String get(String k) { return p.getOrDefault(k, ""); }
    }
    static final class Account { String phone, zfbName, zfbAccount, serviceArea; long balance; }
    interface Endpoint { Object call(Req r); }
    /** A failure, answered in the envelope with a non-zero status. */
    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String msg) { super(msg); this.status = status; }
    }

    // ---- records; money is kept in fen (hundredths of a yuan) ----
    final Map<String, Region> regions = new LinkedHashMap<>();
    final Map<String, ServiceArea> serviceAreas = new LinkedHashMap<>();
    final Map<String, long[]> vehicles = new HashMap<>(); // service area -> counts by STATUSES
    final Map<String, String[]> weather = new HashMap<>(); // city id -> temperature, weather, direction, power
    final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Day offset (0 = today, whatever day that is when asked) -> service area -> DAY_COLS values. */
    final TreeMap<Integer, Map<String, long[]>> days = new TreeMap<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Release> releases = new ArrayList<>();
    // ---- session state ----
    final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> account
    final Map<String, String> codes = new ConcurrentHashMap<>(); // account -> last SMS code
    volatile Map<String, String> lastHeaders = Map.of(); // lower-cased name -> value
    final SecureRandom random = new SecureRandom();
    final Map<String, Endpoint> endpoints = new HashMap<>();
    HttpServer http;

    public static void main(String[] args) throws IOException {
        BossApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("BossApiServer listening on http://127.0.0.1:" + s.port() + PREFIX);
    }

    /** Loads DATA_FILE (relative to the current directory), listens on 127.0.0.1:port (0 = a free port). */
    public static BossApiServer start(int port) throws IOException {
        BossApiServer s = new BossApiServer();
        s.load(Path.of(DATA_FILE));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The last SMS code made for that account, or null. */
    public String lastCode(String account) { return codes.get(account); }

    /** That header's value on the most recent request, or null. */
    public String lastHeader(String name) { return lastHeaders.get(name.toLowerCase(Locale.ROOT)); }

    /** Holds a newer release; it becomes the latest one. */
    public synchronized void addRelease(String version, String notes, String url) {
        releases.add(new Release(version, notes, url));
    }

    // ---- data file ----

    void load(Path file) throws IOException {
        if (!Files.exists(file)) throw new IOException("data file not found: " + file.toAbsolutePath());
        LocalDate today = LocalDate.now();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "region" -> regions.put(f[1], new Region(f[1], f[2], Integer.parseInt(f[3]), f[4]));
                case "service_area" -> serviceAreas.put(f[1], new ServiceArea(f[1], f[2], f[3], Integer.parseInt(f[4])));
                case "vehicle" -> vehicles.computeIfAbsent(f[1], k -> new long[STATUSES.length])
                        [Arrays.asList(STATUSES).indexOf(f[2])] += Long.parseLong(f[3]);
                case "weather" -> weather.put(f[1], Arrays.copyOfRange(f, 2, 6));
                case "account" -> {
                    Account a = new Account();
                    a.phone = f[1]; a.zfbName = f[2]; a.zfbAccount = f[3];
                    a.balance = fen(f[4]); a.serviceArea = f[5];
                    accounts.put(a.phone, a);
                }
                case "day" -> {
                    long[] v = new long[DAY_COLS.length];
                    for (int i = 0; i < v.length; i++)
                        v[i] = DAY_COLS[i].endsWith("_amount") ? fen(f[3 + i]) : Long.parseLong(f[3 + i]);
                    days.computeIfAbsent(Integer.parseInt(f[1]), k -> new LinkedHashMap<>()).put(f[2], v);
                }
                case "withdrawal" -> withdrawals.add(new Withdrawal(f[1],
                        today.plusDays(Integer.parseInt(f[2])).atTime(LocalTime.parse(f[3])),
                        fen(f[4]), Integer.parseInt(f[5]), f[6]));
                case "release" -> releases.add(new Release(f[1], f[2].replace("\\n", "\n"), f[3]));
                default -> throw new IOException("unknown record kind in " + file + ": " + line);
            }
        }
    }

    static long fen(String yuan) {
        return new BigDecimal(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    static String money(long fen) { return BigDecimal.valueOf(fen, 2).toPlainString(); }

    /** part as a percent of base, one decimal; 0 when the base is 0. */
    static Double pct(long part, long base) { return base == 0 ? 0.0 : Math.round(part * 1000.0 / base) / 10.0; }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        var headers = new HashMap<String, String>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
        lastHeaders = headers;
        String path = ex.getRequestURI().getPath(), name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
        var env = new LinkedHashMap<String, Object>();
        Map<String, String> p = Map.of();
        try {
            p = params(ex);
            Endpoint ep = path.startsWith(PREFIX) ? endpoints.get(name) : null;
            if (ep == null) throw new Fail(404, "接口不存在");
            String token = headers.getOrDefault("user_token", ""), account = tokens.get(token);
            if (account == null && !OPEN.contains(name)) throw new Fail(401, "请先登录");
            Object data;
            synchronized (this) { data = ep.call(new Req(p, account, token, scope(p))); }
            env.put("status", 0); env.put("msg", "成功"); env.put("data", data);
        } catch (Fail f) {
            env.put("status", f.status); env.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            env.put("status", 500); env.put("msg", "服务器内部错误"); e.printStackTrace();
        }
        byte[] body = json(env).getBytes(StandardCharsets.UTF_8);
        System.out.println(ex.getRequestMethod() + " " + path + " " + p + " -> " + env.get("status"));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Query parameters, plus for POST the urlencoded or multipart body (a GET body is ignored). */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        urlencoded(ex.getRequestURI().getRawQuery(), p);
        if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) return p;
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
        Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/") && b.find()) multipart(text, b.group(1), p);
        else urlencoded(new String(body, StandardCharsets.UTF_8), p);
        return p;
    }

    static void urlencoded(String s, Map<String, String> p) {
        if (s == null || s.isBlank()) return;
        for (String pair : s.trim().split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8).trim());
        }
    }

    /** Parses a multipart/form-data body given as ISO-8859-1 text (so bytes survive) into name -> UTF-8 value. */
    static void multipart(String body, String boundary, Map<String, String> p) {
        Pattern name = Pattern.compile("(?i);\\s*name=\"([^\"]*)\"");
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher m = name.matcher(part.substring(0, split));
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            if (m.find()) p.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim());
        }
    }

    static String json(Object v) { StringBuilder sb = new StringBuilder(); json(sb, v); return sb.toString(); }

    static void json(StringBuilder sb, Object v) {
        if (v == null) sb.append("null");
        else if (v instanceof Double d) sb.append(BigDecimal.valueOf(d).setScale(1, RoundingMode.HALF_UP).toPlainString());
        else if (v instanceof Number || v instanceof Boolean) sb.append(v);
        else if (v instanceof Map<?, ?> m) {
            sb.append('{');
            m.forEach((k, x) -> { if (sb.charAt(sb.length() - 1) != '{') sb.append(','); json(sb, k.toString()); sb.append(':'); json(sb, x); });
            sb.append('}');
        } else if (v instanceof Collection<?> c) {
            sb.append('[');
            for (Object x : c) { if (sb.charAt(sb.length() - 1) != '[') sb.append(','); json(sb, x); }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : v.toString().toCharArray())
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c == '\n') sb.append("\\n");
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            sb.append('"');
        }
    }

    /** A JSON object from key, value, key, value... in order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- queries over the records ----

    LocalDate today() { return LocalDate.now(); }

    int offset(LocalDate d) { return (int) ChronoUnit.DAYS.between(today(), d); }

    /** begin..end (yyyy-MM-dd) inclusive from the two parameters. */
    List<LocalDate> dates(Req r, String beginKey, String endKey) {
        LocalDate end = LocalDate.parse(r.get(endKey));
        List<LocalDate> out = new ArrayList<>();
        for (LocalDate d = LocalDate.parse(r.get(beginKey)); !d.isAfter(end); d = d.plusDays(1)) out.add(d);
        return out;
    }

    boolean inSubtree(String regionId, String root) {
        for (Region r = regions.get(regionId); r != null; r = regions.get(r.parent()))
            if (r.id().equals(root)) return true;
        return false;
    }

    /** Service areas matching region_id (its subtree) and service_area_id; empty or missing = no filter. */
    List<ServiceArea> scope(Map<String, String> p) {
        String rid = p.getOrDefault("region_id", ""), sid = p.getOrDefault("service_area_id", "");
        return serviceAreas.values().stream()
                .filter(sa -> (rid.isEmpty() || inSubtree(sa.areaId(), rid)) && (sid.isEmpty() || sa.id().equals(sid)))
                .toList();
    }

    long[] row(int offset, ServiceArea sa) { return days.getOrDefault(offset, Map.of()).get(sa.id()); }

    /** One column summed over the scope on one day. */
    long sum(List<ServiceArea> sc, LocalDate d, String col) {
        long total = 0;
        for (ServiceArea sa : sc) { long[] v = row(offset(d), sa); if (v != null) total += v[COL.get(col)]; }
        return total;
    }

    long sum(List<ServiceArea> sc, List<LocalDate> ds, String col) { return ds.stream().mapToLong(d -> sum(sc, d, col)).sum(); }

    /*
     * Settle rule (what the operator is owed for one service area and day):
     *   settle = (ride orders + dispatch + violations + ride cards + deposit-free cards + pay-service
     *             - the refunds of ride orders, violations, ride cards and deposit-free cards)
     *            x the service area's profit ratio, rounded to the fen.
     * Discount, subtraction and gift amounts are shown only (the order amount is what was paid);
     * deposits are not income.
     */
    static long settle(ServiceArea sa, long[] v) {
        long net = 0;
        for (String c : List.of("cycling_order", "dispatch", "cycling_violation", "cycling_card", "exempt_card", "pay_service"))
            net += v[COL.get(c + "_amount")] - (COL.containsKey(c + "_refund_amount") ? v[COL.get(c + "_refund_amount")] : 0);
        return Math.round(net * sa.ratio() / 100.0);
    }

    long settle(List<ServiceArea> sc, LocalDate d) {
        long total = 0;
        for (ServiceArea sa : sc) { long[] v = row(offset(d), sa); if (v != null) total += settle(sa, v); }
        return total;
    }

    long vehicles(List<ServiceArea> sc, int status) {
        long n = 0;
        for (ServiceArea sa : sc) {
            long[] v = vehicles.getOrDefault(sa.id(), new long[STATUSES.length]);
            for (int i = 0; i < v.length; i++) if (status < 0 || status == i) n += v[i];
        }
        return n;
    }

    static <T> Map<String, Object> page(Req r, List<T> rows) {
        int size = Integer.parseInt(r.get("page_size")), index = Integer.parseInt(r.get("page_index"));
        int from = Math.min(rows.size(), (index - 1) * size), to = Math.min(rows.size(), from + size);
        return obj("total_count", rows.size(), "data", rows.subList(from, to));
    }

    // ---- endpoints ----

    void on(String path, Endpoint e) { endpoints.put(path, e); }

    BossApiServer() {
        on("App/GetUpdateInfo", this::updateInfo);
        on("SmsCode/GetCode", this::smsCode);
        on("User/SmsCodeLogin", this::login);
        on("User/Logout", r -> { tokens.remove(r.token()); return null; });
        on("Region/GetOpenList", this::regionList);
        on("ServiceArea/GetListByUser", r -> r.sc().stream()
                .map(sa -> obj("id", sa.id(), "name", sa.name())).toList());
        on("Home/GetWeather", this::weather);
        on("Home/GetCyclingOrder", r -> homeSummary(r, "cycling_order_amount", "cycling_order_count"));
        on("Home/GetCyclingCard", r -> homeSummary(r, "cycling_card_amount", "cycling_card_count"));
        on("Home/GetExemptCard", r -> homeSummary(r, "exempt_card_amount", "exempt_card_count"));
        on("Home/GetBossHomeMember", this::homeMember);
        on("Home/GetVehTotal", this::vehTotal);
        on("RpCyclingOrder/GetDayChart", r -> chart(r, "cycling_order_amount", "cycling_order_count"));
        on("RpCyclingCard/GetChart", r -> chart(r, "cycling_card_amount", "cycling_card_count"));
        on("RpExemptCard/GetDayChart", r -> chart(r, "exempt_card_amount", null));
        on("RpAgentSettle/GetDayChart", r -> chart(r, null, null));
        on("RpDepositOrder/GetDayChart", this::depositChart);
        on("RpMember/GetDayRegisterChart", this::registerChart);
        on("RpMember/GetSeries", this::memberSeries);
        on("RpCyclingOrder/GetVehAvg", this::vehAvg);
        on("RpAgentSettle/GetDayPage", this::settleDayPage);
        on("RpAgentSettle/GetMonthPage", this::settleMonthPage);
        on("AgentSettleDetails/GetUserAmount", this::userAmount);
        on("AgentSettleDetails/Transfer", this::transfer);
        on("AgentSettleDetails/GetPage", this::withdrawalPage);
    }

    Object updateInfo(Req r) {
        Release latest = releases.get(releases.size() - 1);
        if (latest.version().equals(r.get("version"))) return obj("type", 0);
        return obj("type", 1, "version", latest.version(), "content", latest.notes(), "url", latest.url());
    }

    Object smsCode(Req r) {
        String account = r.get("account");
        if (!accounts.containsKey(account)) throw new Fail(1, "账号不存在");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(account, code);
        System.out.println("SMS " + account + " " + code);
        return null;
    }

    Object login(Req r) {
        String code = codes.get(r.get("account"));
        if (code == null || !code.equals(r.get("code"))) throw new Fail(1, "验证码错误");
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        tokens.put(token, r.get("account"));
        return obj("token", token);
    }

    Object regionList(Req r) {
        String parent = r.get("parent_id");
        return regions.values().stream().filter(x -> x.parent().equals(parent))
                .map(x -> obj("id", x.id(), "name", x.name(), "level", x.level(),
                        "is_last", regions.values().stream().noneMatch(c -> c.parent().equals(x.id()))))
                .toList();
    }

    /** The weather of the city the area belongs to; no area: of the first city. */
    Object weather(Req r) {
        Region x = regions.get(r.get("region_id"));
        String[] w = weather.get(x != null ? x.parent()
                : regions.values().stream().filter(c -> c.level() == 2).findFirst().get().id());
        return obj("temperature", w[0], "weather", w[1], "wind_direction", w[2], "wind_power", w[3]);
    }

    Object homeSummary(Req r, String amountCol, String countCol) {
        var sc = r.sc();
        LocalDate t = today();
        long ta = sum(sc, t, amountCol), tc = sum(sc, t, countCol);
        long ya = sum(sc, t.minusDays(1), amountCol), yc = sum(sc, t.minusDays(1), countCol);
        return obj("today_amount", money(ta), "today_count", String.valueOf(tc),
                "yesterday_amount", money(ya), "yesterday_count", String.valueOf(yc),
                "dod", pct(ta, ya), "wow", pct(tc, sum(sc, t.minusDays(7), countCol)));
    }

    Object homeMember(Req r) {
        var sc = r.sc();
        long all = 0;
        for (int off : days.headMap(0, true).keySet()) all += sum(sc, today().plusDays(off), "new_members");
        long t = sum(sc, today(), "new_members"), y = sum(sc, today().minusDays(1), "new_members");
        return obj("member_count", String.valueOf(all), "today_new_count", String.valueOf(t),
                "yesterday_new_count", String.valueOf(y), "count_percent", pct(t, y));
    }

    Object vehTotal(Req r) {
        var sc = r.sc();
        Map<String, Object> m = obj("total_count", String.valueOf(vehicles(sc, -1)));
        for (int i = 0; i < STATUSES.length; i++) m.put(VEH_KEYS[i], String.valueOf(vehicles(sc, i)));
        return m;
    }

    static List<String> times(List<LocalDate> ds) { return ds.stream().map(LocalDate::toString).toList(); }

    static String fmt(String col, long v) { return col.endsWith("_amount") ? money(v) : String.valueOf(v); }

    /** One column per day over the scope, as JSON strings. */
    List<String> series(List<ServiceArea> sc, List<LocalDate> ds, String col) {
        return ds.stream().map(d -> fmt(col, sum(sc, d, col))).toList();
    }

    String total(List<ServiceArea> sc, List<LocalDate> ds, String col) { return fmt(col, sum(sc, ds, col)); }

    /** {"time","amount","count"} per day; amountCol null = the settle amount of the day, countCol null = no count. */
    Object chart(Req r, String amountCol, String countCol) {
        var sc = r.sc();
        var ds = dates(r, "begin", "end");
        Map<String, Object> m = obj("time", times(ds), "amount", amountCol != null
                ? series(sc, ds, amountCol) : ds.stream().map(d -> money(settle(sc, d))).toList());
        if (countCol != null) m.put("count", series(sc, ds, countCol));
        return m;
    }

    Object depositChart(Req r) {
        var ds = dates(r, "begin", "end");
        return obj("time", times(ds), "new_count", series(r.sc(), ds, "deposit_new_count"));
    }

    Object registerChart(Req r) {
        var sc = r.sc();
        var ds = dates(r, "begin", "end");
        return obj("time", times(ds), "new_count", series(sc, ds, "new_members"), "cert_count", series(sc, ds, "cert_members"));
    }

    Object memberSeries(Req r) {
        var sc = r.sc();
        var ds = dates(r, "begin", "end");
        List<Object> ages = new ArrayList<>();
        for (int i = 0; i < AGE_NAMES.length; i++)
            ages.add(obj("name", AGE_NAMES[i], "value", total(sc, ds, DAY_COLS[COL.get("age_under_18") + i])));
        return obj("age_data", ages, "gender_data", List.of(obj("name", "男", "value", total(sc, ds, "male")),
                obj("name", "女", "value", total(sc, ds, "female"))));
    }

    /** Ride-order amount of each day divided by the number of vehicles in scope. */
    Object vehAvg(Req r) {
        var sc = r.sc();
        var ds = dates(r, "begin", "end");
        BigDecimal veh = BigDecimal.valueOf(vehicles(sc, -1));
        return obj("date", times(ds), "veh_avg_amount_list", ds.stream().map(d -> veh.signum() == 0 ? "0.00"
                : BigDecimal.valueOf(sum(sc, d, "cycling_order_amount"), 2).divide(veh, 2, RoundingMode.HALF_UP).toPlainString()).toList());
    }

    /** One operating-statistics row; v = DAY_COLS values summed over the row's service areas. */
    Map<String, Object> settleRow(String time, long[] v, String ratio, long settle, String regionName, String saName) {
        Map<String, Object> m = obj("time", time);
        for (String c : DAY_COLS) if (c.endsWith("_amount")) m.put(c, money(v[COL.get(c)]));
        m.putAll(obj("profit_ratio", ratio, "settle_amount", money(settle), "region_name", regionName, "service_area_name", saName));
        return m;
    }

    /** One row per day and service area in scope that has a record, by date then service area. */
    Object settleDayPage(Req r) {
        var sc = r.sc();
        List<Object> rows = new ArrayList<>();
        for (LocalDate d : dates(r, "begin_date", "end_date"))
            for (ServiceArea sa : sc) {
                long[] v = row(offset(d), sa);
                if (v != null) rows.add(settleRow(d.toString(), v, sa.ratio() + "%", settle(sa, v),
                        regions.get(sa.areaId()).name(), sa.name()));
            }
        return page(r, rows);
    }

    /** One row per month with records in begin_date..end_date, summed over the scope. */
    Object settleMonthPage(Req r) {
        var sc = r.sc();
        Map<YearMonth, long[]> sums = new LinkedHashMap<>();
        Map<YearMonth, Long> settles = new HashMap<>();
        for (LocalDate d : dates(r, "begin_date", "end_date"))
            for (ServiceArea sa : sc) {
                long[] v = row(offset(d), sa);
                if (v == null) continue;
                long[] s = sums.computeIfAbsent(YearMonth.from(d), k -> new long[DAY_COLS.length]);
                for (int i = 0; i < v.length; i++) s[i] += v[i];
                settles.merge(YearMonth.from(d), settle(sa, v), Long::sum);
            }
        Region region = regions.get(r.get("region_id"));
        ServiceArea only = serviceAreas.get(r.get("service_area_id"));
        String ratio = String.join("/", sc.stream().map(sa -> sa.ratio() + "%").distinct().toList());
        List<Object> rows = new ArrayList<>();
        sums.forEach((ym, v) -> rows.add(settleRow(ym.toString(), v, ratio, settles.get(ym),
                region == null ? "全部" : region.name(), only == null ? "全部" : only.name())));
        return page(r, rows);
    }

    Account payoutAccount(Req r) {
        Account a = accounts.get(r.account());
        if (a.zfbAccount.isEmpty()) throw new Fail(1, "未绑定提现账户");
        return a;
    }

    Object userAmount(Req r) {
        Account a = payoutAccount(r);
        return obj("total_amount", money(a.balance), "zfb_name", a.zfbName, "zfb_account", a.zfbAccount);
    }

    Object transfer(Req r) {
        Account a = payoutAccount(r);
        if (a.balance <= 0) throw new Fail(1, "提现金额不能为0");
        withdrawals.add(new Withdrawal(a.phone, LocalDateTime.now().withNano(0), a.balance, 0, a.serviceArea));
        a.balance = 0;
        return null;
    }

    Object withdrawalPage(Req r) {
        List<Object> rows = withdrawals.stream().filter(w -> w.phone().equals(r.account()))
                .sorted(Comparator.comparing(Withdrawal::time).reversed())
                .map(w -> {
                    ServiceArea sa = serviceAreas.get(w.serviceArea());
                    return (Object) obj("region_name", regions.get(sa.areaId()).name(),
                            "service_area_name", sa.name(), "date", w.time().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                            "settle_amount", money(w.amount()), "settle_status", w.status());
                }).toList();
        return page(r, rows);
    }
}
