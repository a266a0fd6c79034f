// Stand-in for the app's backend: an HTTP server on 127.0.0.1 that reads the app's (encrypted) form posts with the app's own crypto utils, keeps what the app posts in a JSON file and answers in the app's envelope.
package server;

import com.elrazo.hkshanghutong.utils.EncryparamUtils;
import com.elrazo.hkshanghutong.utils.MD5Utils;
import com.elrazo.hkshanghutong.utils.MapUtils;
import com.elrazo.hkshanghutong.utils.RSA;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Start: {@code main(port, dataDir[, --encrypt])}, or in-process: {@code new StubServer(dir).start(0)}.
 * The app's settings that point it here and give it the keys are {@link #appSettings()}; main also writes them
 * to dataDir/app-settings.properties. Fixed configuration (menus, banners, products, accounts to start with, and
 * the rules that store and read back what the app posts) is stubs/server/server-data.json; reply shapes come from
 * the app's model classes (Shapes). Every API reply is {code, msg, data:{code, msg, ...}}, HTTP 200.
 */
public final class StubServer {

    public static final String PREFS = "com.elrazo.hkshanghutong";
    private static final String API = "/app-api/";
    private static final String[] COMMON = {"token", "officeCode", "deviceSN", "oemUid", "imei", "version", "sourceType", "appTag"};
    private static final Gson GSON = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

    private final File dir;
    private final Path dataFile;
    private final Shapes shapes;
    private final Random random = new SecureRandom();
    private final String serverPub, serverPri, appPub, appPri;
    private JsonObject data;
    private JsonObject state;
    private HttpServer http;
    private String base;
    private volatile boolean encryptReplies;

    public StubServer(File dir) throws IOException {
        this.dir = dir;
        dir.mkdirs();
        new File(dir, "files").mkdirs();
        dataFile = Paths.get(System.getProperty("stub.data", "stubs/server/server-data.json"));
        shapes = new Shapes(Paths.get(System.getProperty("stub.src", "src/main/java/com/elrazo/hkshanghutong")));
        File keys = new File(dir, "keys.json");
        JsonObject k;
        if (keys.exists()) {
            k = JsonParser.parseString(read(keys)).getAsJsonObject();
        } else {
            k = new JsonObject();
            KeyPair s = pair(), a = pair();
            k.addProperty("serverPub", b64(s.getPublic().getEncoded()));
            k.addProperty("serverPri", b64(s.getPrivate().getEncoded()));
            k.addProperty("appPub", b64(a.getPublic().getEncoded()));
            k.addProperty("appPri", b64(a.getPrivate().getEncoded()));
            Files.write(keys.toPath(), GSON.toJson(k).getBytes(StandardCharsets.UTF_8));
        }
        serverPub = k.get("serverPub").getAsString();
        serverPri = k.get("serverPri").getAsString();
        appPub = k.get("appPub").getAsString();
        appPri = k.get("appPri").getAsString();
        File st = new File(dir, "state.json");
        state = st.exists() ? JsonParser.parseString(read(st)).getAsJsonObject() : new JsonObject();
    }

    /** Starts on 127.0.0.1:port (0: any free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        // dates in server-data.json are relative to the start: ${today}, ${yesterday}, ${today-N} (N days before) (yyyy-MM-dd), ${thisMonth}, ${lastMonth} (yyyy-MM)
        java.time.LocalDate day = java.time.LocalDate.now();
        String text = read(dataFile.toFile()).replace("${base}", base).replace("${today}", day.toString())
                .replace("${yesterday}", day.minusDays(1).toString()).replace("${thisMonth}", day.toString().substring(0, 7))
                .replace("${lastMonth}", day.minusMonths(1).toString().substring(0, 7));
        Matcher ago = Pattern.compile("\\$\\{today-(\\d+)}").matcher(text);
        StringBuffer dated = new StringBuffer();
        while (ago.find()) ago.appendReplacement(dated, day.minusDays(Long.parseLong(ago.group(1))).toString());
        data = JsonParser.parseString(ago.appendTail(dated).toString()).getAsJsonObject();
        if (!state.has("accounts")) {
            state.add("accounts", new JsonObject());
            for (JsonElement a : data.getAsJsonArray("accounts")) {
                JsonObject acc = a.getAsJsonObject().deepCopy();
                acc.addProperty("officeCode", newId("OC"));
                // an account's "records" are what the server holds for it from the start (as if posted before)
                JsonElement recs = acc.remove("records");
                if (recs != null) obj(state, "records").add(acc.get("officeCode").getAsString(), recs);
                state.getAsJsonObject("accounts").add(acc.get("mobile").getAsString(), acc);
            }
            save();
        }
        // the records the server holds for the offices of the partner tree, by office code (server-data.json "offices")
        if (data.has("offices")) for (Map.Entry<String, JsonElement> o : data.getAsJsonObject("offices").entrySet())
            if (!obj(state, "records").has(o.getKey())) obj(state, "records").add(o.getKey(), o.getValue().deepCopy());
        log("listening on " + base + API);
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
    }

    /** Replies in the encrypted envelope (top-level sign/enck/encd, for the app's key pair) instead of plain JSON. */
    public void setEncryptReplies(boolean on) {
        encryptReplies = on;
    }

    /** What the app's preferences (file {@link #PREFS}) must hold to talk to this server. */
    public Map<String, String> appSettings() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("APIHOST", base + API);
        m.put("APIHOSTPIC", base + API);
        m.put("SERVER_PUB_KEY", serverPub);
        m.put("APP_PRI_KEY", appPri);
        return m;
    }

    /** The records the server keeps for an account (by mobile), live: what the app stored, or what an earlier visit left. */
    public synchronized JsonObject records(String mobile) {
        JsonObject a = obj(state, "accounts").getAsJsonObject(mobile);
        return a == null ? null : records(a);
    }

    public String baseUrl() {
        return base + API;
    }

    /** Adds an account like the first of server-data.json under a new mobile number, for a test that needs its own state. */
    public synchronized String newAccount() throws IOException {
        JsonObject acc = data.getAsJsonArray("accounts").get(0).getAsJsonObject().deepCopy();
        acc.addProperty("officeCode", newId("OC"));
        acc.addProperty("mobile", "19900" + acc.get("officeCode").getAsString().substring(2));
        obj(state, "accounts").add(acc.get("mobile").getAsString(), acc);
        save();
        return acc.get("mobile").getAsString();
    }

    /**
     * A merchant's terminal scans a payment code the app shows: its trade then waits for the payer's pay password
     * (tranStatus "4") for the amount. False when no trade has that code.
     */
    public synchronized boolean scanPaymentCode(String paymentCode, String amount, String merchantName) throws IOException {
        for (Map.Entry<String, JsonElement> recs : obj(state, "records").entrySet())
            for (JsonElement e : arr(recs.getValue().getAsJsonObject(), "paymentTrades")) {
                JsonObject t = e.getAsJsonObject();
                if (!paymentCode.equals(t.get("paymentCode").getAsString())) continue;
                t.addProperty("tranStatus", "4");
                t.addProperty("amount", amount);
                t.addProperty("merchantName", merchantName);
                save();
                return true;
            }
        return false;
    }

    /** A payer scans a collect code the app shows (its text) and pays it. False when no open trade has that code. */
    public synchronized boolean payScannedCode(String text) throws IOException {
        for (Map.Entry<String, JsonElement> recs : obj(state, "records").entrySet())
            for (JsonElement e : arr(recs.getValue().getAsJsonObject(), "collectTrades")) {
                JsonObject t = e.getAsJsonObject();
                if (!t.has("unionUrl") || !text.equals(t.get("unionUrl").getAsString()) || !"1".equals(t.get("tranStatus").getAsString())) continue;
                t.addProperty("tranStatus", "0");
                t.addProperty("status", "0");
                t.addProperty("payTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                save();
                return true;
            }
        return false;
    }

    /** The last SMS code issued for a mobile number, or null. */
    public synchronized String smsCode(String mobile) {
        JsonObject sms = obj(state, "sms");
        return sms.has(mobile) ? sms.get(mobile).getAsString() : null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File dir = new File(args.length > 1 ? args[1] : "target/stub-server");
        StubServer s = new StubServer(dir);
        s.setEncryptReplies(args.length > 2 && args[2].equals("--encrypt"));
        s.start(port);
        StringBuilder sb = new StringBuilder("# preferences file " + PREFS + "\n");
        s.appSettings().forEach((k, v) -> sb.append(k).append('=').append(v).append('\n'));
        Files.write(new File(dir, "app-settings.properties").toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        log("app settings written to " + new File(dir, "app-settings.properties").getAbsolutePath());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) api(ex, path.substring(API.length()));
            else if (path.startsWith("/files/")) file(ex, new File(new File(dir, "files"), new File(path).getName()), null);
            else if (path.startsWith("/static/")) png(ex, path);
            else if (path.startsWith("/h5/")) send(ex, 200, "text/html; charset=utf-8",
                    ("<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h3>" + path
                            + "</h3><p>H5 placeholder page of the stand-in server.</p></body></html>").getBytes(StandardCharsets.UTF_8));
            else if (path.startsWith("/download/")) file(ex, null, path);
            else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> params = form(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject reply;
        if (type.startsWith("multipart/")) {
            reply = upload(path, params, type, body);
        } else {
            Map<String, String> f = form(new String(body, StandardCharsets.UTF_8));
            if (f.containsKey("encd")) {
                String key = RSA.decrypt(f.get("enck"), serverPri);
                String json = key == null ? null : EncryparamUtils.decryptThreeDESECB(f.get("encd"), key);
                Map<String, String> p = json == null ? null : map(json);
                if (p == null) reply = envelope("9999", "请求解密失败", null);
                else if (!MD5Utils.verifySign(MapUtils.sign(p), f.get("sign"))) reply = envelope("9999", "签名校验失败", null);
                else {
                    f.remove("encd"); f.remove("enck"); f.remove("sign");
                    if (!f.isEmpty()) log("  suffix " + f);
                    params.putAll(p);
                    reply = dispatch(path, params);
                }
            } else {
                params.putAll(f);
                reply = dispatch(path, params);
            }
        }
        log("POST " + path + " " + params + " -> " + reply.get("code").getAsString()
                + (reply.get("data").isJsonObject() ? "/" + reply.getAsJsonObject("data").get("code").getAsString() : ""));
        String text = reply.toString();
        if (encryptReplies) {
            String key = randomText(32);
            JsonObject enc = new JsonObject();
            enc.addProperty("enck", RSA.encrypt(key, appPub));
            enc.addProperty("encd", EncryparamUtils.encryptThreeDESECB(text, key));
            enc.addProperty("sign", MD5Utils.sign(MapUtils.objToString(text)));
            text = enc.toString();
        }
        send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A stored upload or the placeholder download (any name under /download/), honouring Range with 206. */
    private void file(HttpExchange ex, File f, String download) throws IOException {
        byte[] bytes;
        if (f != null) {
            if (!f.isFile()) { send(ex, 404, "text/plain", new byte[0]); return; }
            bytes = Files.readAllBytes(f.toPath());
        } else {
            bytes = new byte[64 * 1024];
            new Random(download.hashCode()).nextBytes(bytes);
        }
        String type = f != null ? "image/" + (f.getName().endsWith(".png") ? "png" : "jpeg") : "application/vnd.android.package-archive";
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            int n = bytes.length;
            int from = m.group(1).isEmpty() ? Math.max(0, n - Integer.parseInt(m.group(2))) : Integer.parseInt(m.group(1));
            int to = m.group(1).isEmpty() || m.group(2).isEmpty() ? n - 1 : Math.min(n - 1, Integer.parseInt(m.group(2)));
            if (from >= n || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + n);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + n);
            send(ex, 206, type, java.util.Arrays.copyOfRange(bytes, from, to + 1));
        } else {
            send(ex, 200, type, bytes);
        }
    }

    /** /static/<name>.png: a one-colour square whose colour follows from the name. */
    private void png(HttpExchange ex, String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f)));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    // ---------------------------------------------------------------- API

    private synchronized JsonObject dispatch(String path, Map<String, String> p) throws IOException {
        JsonObject acc = null;
        if (!contains(data.getAsJsonArray("open"), path)) {
            acc = account(p.get("token"));
            if (acc == null && p.get("token") != null && obj(state, "replaced").has(p.get("token")))
                return envelope("8888", "您的账号已在其他设备登录，请重新登录", null);
            if (acc == null) return envelope("0001", "登录已失效，请重新登录", null);
        }
        String mobile = p.containsKey("mobile") && p.get("mobile") != null ? p.get("mobile")
                : acc != null && acc.has("mobile") ? acc.get("mobile").getAsString() : null;
        // an SMS code is issued and checked for the phone the request names (mobile, phone or reservedMobile), else the account's
        String phone = acc != null && acc.has("mobile") ? acc.get("mobile").getAsString() : null;
        for (String k : new String[]{"reservedMobile", "phone", "mobile"}) if (p.get(k) != null && !p.get(k).isEmpty()) phone = p.get(k);
        String vc = p.get("verifyCode");
        if (vc != null && !vc.isEmpty() && (phone == null || !vc.equals(smsCode(phone))))
            return fail(path, "2001", "验证码错误");
        JsonObject given = fixture(path, p);
        // a fixture {"_fail": msg} is the server's refusal of that request
        if (given.has("_fail")) return fail(path, "3003", given.get("_fail").getAsString());
        // the fixture's placeholders: ${acc.F} the account's field F, ${records:C.F|D} what it stored there (else D),
        // ${S.G.A} a figure of its "_stats", ${NAME} the parameter NAME
        JsonElement spec = given.remove("_stats");
        Map<String, JsonElement> figures = spec == null ? new TreeMap<>() : stats(spec.getAsJsonObject(), acc, p);
        final JsonObject account = acc;
        given = fill(given, k -> k.startsWith("records:") ? stored(k.substring(8), records(account)) : k.startsWith("acc.") ? (account != null && account.has(k.substring(4)) ? account.get(k.substring(4)) : new JsonPrimitive(""))
                : figures.containsKey(k) ? figures.get(k) : new JsonPrimitive(p.get(k) == null ? "" : p.get(k))).getAsJsonObject();
        JsonElement rules = entry(data.getAsJsonObject("rules"), path, p);
        JsonObject r = null;
        switch (path) {
            case "api/userBase/v1/touristLogin":
                r = tourist();
                break;
            case "api/userBase/v1/catOfficeAgtType": {
                // a role switch of the signed-in account: a new session for it, no password
                JsonObject a = account(p.get("token"));
                if (a == null) return envelope("0001", "登录已失效，请重新登录", null);
                r = login(a, true);
                break;
            }
            case "api/userBase/v1/loginAccunt":
            case "api/userBase/v1/login": {
                JsonObject a = mobile == null ? null : obj(state, "accounts").getAsJsonObject(mobile);
                boolean bySms = "1".equals(p.get("loginType"));
                if (a == null || a.has("tourist")) return fail(path, "1001", "账号不存在");
                // loginAccunt only looks up the account's OEMs (SMS login and the password reset send no password to it)
                if (path.endsWith("loginAccunt")) { given.add("oems", a.has("oems") ? a.get("oems") : data.getAsJsonArray("oems")); break; }
                if (bySms ? vc == null || vc.isEmpty() : !a.get("password").getAsString().equals(p.get("password")))
                    return fail(path, "1002", bySms ? "验证码错误" : "账号或密码错误");
                r = login(a, true);
                break;
            }
            case "api/userBase/v1/register": {
                if (mobile == null || obj(state, "accounts").has(mobile)) return fail(path, "1003", "该手机号已注册");
                JsonObject a = strip(p);
                a.addProperty("officeCode", newId("OC"));
                obj(state, "accounts").add(mobile, a);
                r = login(a, true);
                break;
            }
            case "api/message/v1/sendSms":
            case "api/office/v1/sendVerificationCode":
            case "api/shop/v1/pay": // an account payment is confirmed with a code sent to the account's mobile
            case "api/office/v1/memOrderPay": {
                if (phone == null) return fail(path, "2002", "手机号不能为空");
                String code = String.format("%06d", random.nextInt(1000000));
                obj(state, "sms").addProperty(phone, code);
                log("SMS code for " + phone + ": " + code);
                break;
            }
            case "api/userBase/v1/forgetsPwd":
            case "api/userBase/v1/modifyPwd": {
                JsonObject a = mobile == null ? null : obj(state, "accounts").getAsJsonObject(mobile);
                if (a == null || a.has("tourist")) return fail(path, "1001", "账号不存在");
                if (p.containsKey("oldPassword") && !a.get("password").getAsString().equals(p.get("oldPassword")))
                    return fail(path, "1002", "原密码错误");
                a.addProperty("password", p.containsKey("newPassword") ? p.get("newPassword") : p.get("password"));
                break;
            }
            case "api/userBase/v1/loginOut":
                obj(state, "tokens").remove(p.get("token"));
                break;
            case "api/userBase/v1/logOff":
                obj(state, "tokens").remove(p.get("token"));
                if (acc.has("mobile")) obj(state, "accounts").remove(acc.get("mobile").getAsString());
                break;
            case "api/app/merchant/v1/merchantBind": {
                // binds the registered merchants of that ID number and settlement card; the first one bound is the default (isFlag "1")
                JsonArray bound = arr(records(acc), "boundMerchants");
                int found = 0;
                for (JsonElement e : data.getAsJsonArray("merchants")) {
                    JsonObject m = e.getAsJsonObject();
                    if (!m.get("mercIdNum").getAsString().equals(p.get("certNbr")) || !m.get("accountNo").getAsString().equals(p.get("accountNo"))) continue;
                    found++;
                    if (find(bound, "merCode", m.get("merCode").getAsString()) >= 0) continue;
                    JsonObject b = m.deepCopy();
                    b.addProperty("isFlag", bound.size() == 0 ? "1" : "0");
                    bound.add(b);
                }
                if (found == 0) return fail(path, "3002", "该身份证号及结算卡下没有商户");
                break;
            }
            case "api/app/merchant/v1/unbindMerchant":
                records(acc).remove("boundMerchants");
                break;
            case "api/app/merchant/v1/updateDefaultMer": {
                JsonArray bound = arr(records(acc), "boundMerchants");
                if (find(bound, "merCode", p.get("merCode")) < 0) return fail(path, "3001", "记录不存在");
                for (JsonElement e : bound)
                    e.getAsJsonObject().addProperty("isFlag", e.getAsJsonObject().get("merCode").getAsString().equals(p.get("merCode")) ? "1" : "0");
                break;
            }
            case "api/app/merchant/v1/getOfficeBindMerchant": {
                JsonObject profile = obj(records(acc), "profile");
                given.addProperty("isBind", arr(records(acc), "boundMerchants").size() > 0 ? "0" : "1");
                if (profile.has("certNo")) given.add("certNbr", profile.get("certNo"));
                break;
            }
            case "api/stock/v1/chgOfficeDevice": {
                // the devices leave this account's stock; an out-of-stock order records where they went
                JsonArray stock = arr(records(acc), "stock");
                String[] sns = String.valueOf(p.get("productSN")).split(";");
                for (String sn : sns) if (find(stock, "productSN", sn) < 0) return fail(path, "3001", "机具不在库存中: " + sn);
                JsonObject to = null;
                JsonElement partners = fixture("api/office/v1/getDevelopOfficeDetail", new TreeMap<>()).get("resultList");
                if (partners != null) for (JsonElement e : partners.getAsJsonArray())
                    if (e.getAsJsonObject().get("sonOfficeCode").getAsString().equals(p.get("toOfficeCode"))) to = e.getAsJsonObject();
                if (to == null) return fail(path, "3001", "转让对象不存在");
                String batch = newId("B");
                for (String sn : sns) {
                    stock.remove(find(stock, "productSN", sn));
                    JsonObject d = new JsonObject();
                    d.addProperty("batchNo", batch);
                    d.addProperty("productCode", p.get("productCode"));
                    d.addProperty("id", sn);
                    arr(records(acc), "stockOrderDetails").add(d);
                }
                JsonObject order = new JsonObject();
                order.addProperty("orderCode", newId("SO"));
                order.addProperty("batchNo", batch);
                order.addProperty("actualType", "1");
                order.addProperty("productCode", p.get("productCode"));
                order.addProperty("totalCnt", String.valueOf(sns.length));
                order.addProperty("toOfficeCode", p.get("toOfficeCode"));
                order.addProperty("toOfficeName", to.get("sonOfficeName").getAsString());
                order.addProperty("actualDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
                order.addProperty("actualTime", new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date()));
                arr(records(acc), "stockOrders").add(order);
                break;
            }
            case "api/merchant/v1/saveTermBd":
                if (find(arr(records(acc), "stock"), "productSN", p.get("termSerialNos")) < 0) return fail(path, "3001", "终端不在您的库存中");
                break;
            case "api/merchant/v1/GZJHZBindMerchant":
            case "api/merchant/v1/GZJHZrelieveBindMerchant": {
                // a terminal of the stock bound to its merchant shows merOpenStatus "2"; unbinding puts it back to "1"
                JsonArray stock = arr(records(acc), "stock");
                int i = find(stock, "productSN", p.get("sn"));
                if (i < 0) return fail(path, "3001", "终端不在您的库存中");
                boolean bind = path.endsWith("GZJHZBindMerchant");
                JsonObject dev = stock.get(i).getAsJsonObject();
                if (bind && "2".equals(dev.get("merOpenStatus").getAsString())) return fail(path, "3002", "该终端已绑定商户");
                dev.addProperty("merOpenStatus", bind ? "2" : "1");
                break;
            }
            case "api/online/v1/mobilePosPay": {
                // card collection needs a merchant that passed real-name verification (code 0018 otherwise)
                JsonObject merchant = obj(records(acc), "merchant");
                if (!merchant.has("status") || !"1".equals(merchant.get("status").getAsString())) return fail(path, "0018", "商户未实名认证，请先完成实名认证");
                break;
            }
            case "api/trade/onlinePos": {
                // the POS channel by the account's merchant: its own reportStatus if it has one, else an opened merchant
                // (status 2-4) may trade (0) and a real-named one must open a merchant first (2); POS_ORDER places the order
                JsonObject m = obj(records(acc), "merchant");
                String status = m.has("status") ? m.get("status").getAsString() : "";
                given.addProperty("reportStatus", m.has("reportStatus") ? m.get("reportStatus").getAsString() : status.matches("[234]") ? "0" : "2");
                if (!"POS_ORDER".equals(p.get("tradeType"))) break;
                given.addProperty("tradeNum", newId("PO"));
                given.addProperty("amount", p.get("amount"));
                given.addProperty("channelBusinessNo", p.get("channelBusCode"));
                given.addProperty("channelMerchantNo", m.has("merCode") ? m.get("merCode").getAsString() : acc.get("officeCode").getAsString());
                given.addProperty("createTime", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()));
                break;
            }
            case "api/trade/scanQrCode": {
                // a scan-to-pay code made here (createQrCodeLink) is paid by card for its order and its maker (actionType 1), a
                // UnionPay code is left to the UnionPay query (busiCode 0), another web link opens in the app (0), other text is shown (3)
                String link = String.valueOf(p.get("qrCodeLink"));
                JsonObject order = null;
                for (Map.Entry<String, JsonElement> e : obj(state, "accounts").entrySet()) {
                    JsonObject a = e.getValue().getAsJsonObject(), m = obj(records(a), "merchant");
                    JsonArray links = arr(records(a), "qrLinks");
                    int i = find(links, "qrCodeLink", link);
                    if (i < 0) continue;
                    JsonObject l = links.get(i).getAsJsonObject();
                    order = new JsonObject();
                    order.add("amount", l.get("amount"));
                    order.addProperty("merchantName", m.has("merName") ? m.get("merName").getAsString() : m.has("busiName") ? m.get("busiName").getAsString()
                            : a.has("officeName") ? a.get("officeName").getAsString() : "");
                    order.add("businessNo", l.get("businessNo"));
                    order.add("serialCode", l.get("serialCode"));
                }
                given.addProperty("busiCode", link.matches("https?://qr\\.95516\\.com/.*") ? "0" : "1");
                given.addProperty("actionType", order != null ? "1" : link.matches("https?://.*") ? "0" : "3");
                given.addProperty("qrCodeLink", link);
                if (order != null) given.add("scanQrCodeResDate", order);
                break;
            }
            case "api/shop/v1/operCartOrder": {
                // operType 0 puts the product in the cart (adding to a line already there), 1 removes a line, 2 sets its count
                JsonArray cart = arr(records(acc), "cart");
                String type = String.valueOf(p.get("operType"));
                int i = type.equals("0") ? find(cart, "productCode", p.get("productCode")) : find(cart, "cartOrderCode", p.get("cartOrderCode"));
                if (i < 0 && !type.equals("0")) return fail(path, "3001", "购物车中没有该商品");
                if (type.equals("1")) cart.remove(i);
                else if (i >= 0) {
                    JsonObject line = cart.get(i).getAsJsonObject();
                    int cnt = num(p.get("actualCnt"), 0) + (type.equals("0") ? num(line.get("buyCnt").getAsString(), 0) : 0);
                    line.addProperty("buyCnt", String.valueOf(cnt));
                } else {
                    JsonObject line = new JsonObject();
                    for (Map.Entry<String, JsonElement> e : fixture("api/shop/v1/getShopDetail", p).entrySet())
                        if (e.getValue().isJsonPrimitive()) line.add(e.getKey(), e.getValue());
                    line.addProperty("cartOrderCode", newId("CO"));
                    line.addProperty("productCode", p.get("productCode"));
                    line.addProperty("buyCnt", p.get("actualCnt"));
                    line.addProperty("productListURL", "");
                    cart.add(line);
                    i = cart.size() - 1;
                }
                if (i < cart.size()) {
                    // a line costs its unit price times its count
                    JsonObject line = cart.get(i).getAsJsonObject();
                    line.addProperty("totalAmt", new java.math.BigDecimal(line.get("unitAmt").getAsString())
                            .multiply(new java.math.BigDecimal(line.get("buyCnt").getAsString())).setScale(2).toPlainString());
                    given.add("cartOrderCode", line.get("cartOrderCode"));
                }
                break;
            }
            case "api/mall/v1/operOrder": {
                // productList "cartOrderCode=..,productCode=..,actualCnt=..;...": one detail line a product, priced from its detail
                JsonArray lines = new JsonArray();
                java.math.BigDecimal total = java.math.BigDecimal.ZERO;
                int cnt = 0;
                for (Map<String, String> f : productLines(p.get("productList"))) {
                    Map<String, String> q = new TreeMap<>();
                    q.put("productUid", f.get("productCode"));
                    JsonObject product = fixture("api/mall/v1/getProductDetail", q);
                    java.math.BigDecimal amt = new java.math.BigDecimal(product.get("unitAmt").getAsString()).multiply(new java.math.BigDecimal(f.get("actualCnt")));
                    JsonObject line = new JsonObject();
                    line.addProperty("productCode", f.get("productCode"));
                    line.add("productName", product.get("productName"));
                    line.add("unitAmt", product.get("unitAmt"));
                    line.addProperty("buyCnt", f.get("actualCnt"));
                    line.addProperty("totalAmt", amt.setScale(2).toPlainString());
                    lines.add(line);
                    total = total.add(amt);
                    cnt += num(f.get("actualCnt"), 0);
                }
                JsonObject order = new JsonObject();
                order.addProperty("orderCode", newId("MO"));
                order.addProperty("orderStatus", "0");
                order.addProperty("payStatus", "0");
                order.addProperty("shipStatus", "0");
                order.addProperty("orderTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                order.addProperty("totalAmt", total.setScale(2).toPlainString());
                order.addProperty("totalCnt", String.valueOf(cnt));
                order.addProperty("addrId", p.get("addrId"));
                order.add("detailList", lines);
                arr(records(acc), "mallOrders").add(order);
                for (Map.Entry<String, JsonElement> e : order.entrySet()) given.add(e.getKey(), e.getValue());
                break;
            }
            case "api/online/v1/checkPayPasswd": {
                JsonObject pay = obj(records(acc), "payPwd");
                if (!pay.has("payPasswd") || !pay.get("payPasswd").getAsString().equals(p.get("payPasswd")))
                    return fail(path, "1004", "支付密码错误");
                given.addProperty("passwdStatus", "0");
                // the right password completes a payment-code trade a merchant has scanned
                JsonArray trades = arr(records(acc), "paymentTrades");
                int i = find(trades, "tradeNum", p.get("orderCode"));
                if (i >= 0 && "4".equals(trades.get(i).getAsJsonObject().get("tranStatus").getAsString())) {
                    JsonObject t = trades.get(i).getAsJsonObject();
                    JsonArray cards = arr(records(acc), "officeCards");
                    int c = find(cards, "id", t.get("bindUid").getAsString());
                    t.addProperty("tranStatus", "0");
                    if (c >= 0) {
                        String no = cards.get(c).getAsJsonObject().get("cardNumber").getAsString();
                        t.addProperty("bankName", cards.get(c).getAsJsonObject().get("bankName").getAsString());
                        t.addProperty("cardNo", no.substring(Math.max(0, no.length() - 4)));
                    }
                }
                break;
            }
            case "api/v1/payment/code": {
                // a code for the chosen card; its trade waits until a merchant scans it (scanPaymentCode)
                JsonObject t = new JsonObject();
                t.addProperty("tradeNum", newId("PT"));
                t.addProperty("paymentCode", "28" + String.format("%016d", Math.floorMod(random.nextLong(), 10_000_000_000_000_000L)));
                t.addProperty("bindUid", String.valueOf(p.get("bindUid")));
                t.addProperty("tranStatus", "1");
                arr(records(acc), "paymentTrades").add(t);
                r = t.deepCopy();
                r.remove("tranStatus");
                break;
            }
            case "api/v1/payment/queryUnion": {
                // a UnionPay code server-data.json knows (a queryUnion fixture for its link) is paid in the app: a trade opens for
                // it with the merchant and the amount the code fixes ("0.0": the payer types it), and the account's pin-free amount
                if (!"0".equals(str(given, "needRedirectUrl"))) break;
                JsonObject t = new JsonObject();
                t.addProperty("tradeNum", newId("UT"));
                t.addProperty("qrCodeUrl", p.get("qrCodeUrl"));
                t.add("merchantName", given.get("merchantName"));
                t.add("amount", given.get("amount"));
                t.addProperty("tranStatus", "1");
                arr(records(acc), "unionTrades").add(t);
                given.add("tradeNum", t.get("tradeNum"));
                given.addProperty("pinFree", pinFree(acc));
                break;
            }
            case "api/v1/payment/scan": {
                // the chosen card pays the trade a UnionPay code opened, for the amount the code fixes or the one typed; above the
                // pin-free amount only with the account's pay password (P0005 asks for it)
                JsonArray trades = arr(records(acc), "unionTrades");
                int i = find(trades, "tradeNum", p.get("tradeNum"));
                if (i < 0) return fail(path, "3001", "记录不存在");
                JsonObject t = trades.get(i).getAsJsonObject();
                JsonArray cards = arr(records(acc), "officeCards");
                int c = find(cards, "id", p.get("bindUid"));
                if (c < 0) return fail(path, "3001", "请选择支付方式");
                java.math.BigDecimal amt = amount(String.valueOf(p.get("amount"))), fixed = amount(str(t, "amount"));
                if (amt.signum() <= 0 || fixed.signum() > 0 && amt.compareTo(fixed) != 0) return fail(path, "3005", "付款金额有误");
                if (p.get("payPassword") == null) {
                    if (amt.compareTo(amount(pinFree(acc))) > 0) return fail(path, "P0005", "请输入支付密码");
                } else if (!p.get("payPassword").equals(str(obj(records(acc), "payPwd"), "payPasswd"))) return fail(path, "1004", "支付密码错误");
                JsonObject card = cards.get(c).getAsJsonObject();
                t.addProperty("amount", amt.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
                t.addProperty("bankName", str(card, "bankName"));
                t.addProperty("cardNo", str(card, "cardNumber"));
                t.addProperty("tranStatus", "0");
                t.addProperty("payTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                r = t.deepCopy();
                break;
            }
            case "api/trade/onlinePay": {
                String type = String.valueOf(p.get("tradeType"));
                if (type.equals("FACE_PAY_ORDER")) {
                    // a card's first face payment opens its card page first (faceAuthAble 0 with the page's link); the card keeps
                    // that it has been used for face pay, and later ones go straight to the face check (1)
                    JsonArray cards = arr(records(acc), "officeCards");
                    int c = find(cards, "id", p.get("bindUid"));
                    if (c < 0) return fail(path, "3001", "请选择交易卡片");
                    JsonObject card = cards.get(c).getAsJsonObject();
                    given.addProperty("tradeNum", newId("FT"));
                    given.addProperty("faceAuthAble", "1".equals(str(card, "facePay")) ? "1" : "0");
                    if (!"1".equals(str(card, "facePay")))
                        given.addProperty("url", base + "/h5/face-bind-card.html?bindUid=" + p.get("bindUid") + "&tradeNum=" + str(given, "tradeNum"));
                    card.addProperty("facePay", "1");
                    break;
                }
                if (!type.endsWith("_PAY_CODE") && !type.startsWith("QUICK_HTML")) break;
                // a collect code for the amount: a payer who scans and pays it completes the trade (payScannedCode);
                // a quick payment: the cashier page for the order's number and amount
                JsonObject t = new JsonObject();
                t.addProperty("tradeNum", newId("CT"));
                t.addProperty("orderCode", t.get("tradeNum").getAsString());
                String query = "?tradeNum=" + t.get("tradeNum").getAsString() + "&amount=" + p.get("amount");
                t.addProperty(type.startsWith("QUICK") ? "url" : "unionUrl", base + (type.startsWith("QUICK") ? "/h5/quick-pay.html" : "/h5/pay.html") + query);
                t.addProperty("amount", p.get("amount"));
                t.addProperty("tradeType", type);
                t.addProperty("tranStatus", "1");
                t.addProperty("status", "1");
                String channel = p.get("channelBusCode") != null ? p.get("channelBusCode") : "80060040";
                t.addProperty("busChannelUid", "C" + channel);
                t.addProperty("channelName", type.startsWith("QUICK") ? "快捷支付" : "收款码");
                t.addProperty("txnTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                arr(records(acc), "collectTrades").add(t);
                r = t.deepCopy();
                break;
            }
            case "api/trade/onlineQuery": {
                for (String kind : new String[]{"paymentTrades", "collectTrades"}) {
                    JsonArray trades = arr(records(acc), kind);
                    int i = find(trades, "tradeNum", p.get("tradeNum"));
                    if (i >= 0) r = trades.get(i).getAsJsonObject().deepCopy();
                }
                break;
            }
            case "api/onlineOfficeBankcard/v1/updateCardSort": {
                // cardList "id:position,id:position"
                JsonArray cards = arr(records(acc), "officeCards");
                for (String entry : String.valueOf(p.get("cardList")).split(",")) {
                    String[] kv = entry.split(":");
                    int i = kv.length == 2 ? find(cards, "id", kv[0]) : -1;
                    if (i >= 0) cards.get(i).getAsJsonObject().addProperty("sort", kv[1]);
                }
                break;
            }
            case "api/office/v1/updateReferInfo": {
                // the new referrer is the account whose invitation code (developCode) was given
                JsonObject parent = null;
                for (Map.Entry<String, JsonElement> e : obj(state, "accounts").entrySet()) {
                    JsonObject prof = obj(records(e.getValue().getAsJsonObject()), "profile");
                    if (prof.has("developCode") && prof.get("developCode").getAsString().equals(p.get("referDevelopCode")))
                        parent = e.getValue().getAsJsonObject();
                }
                if (parent == null) return fail(path, "3003", "邀请码不存在");
                JsonObject prof = obj(records(acc), "profile");
                prof.addProperty("parentName", parent.get("officeName").getAsString());
                prof.addProperty("parentPhone", parent.get("mobile").getAsString());
                prof.addProperty("updateReferStatus", "1");
                break;
            }
            case "api/office/v1/XMofficedraw": {
                // the balance pays the withdrawal; at most dayMaxCnt withdrawals a day
                JsonObject prof = obj(records(acc), "profile");
                java.math.BigDecimal use = new java.math.BigDecimal(prof.has("useAmount") ? prof.get("useAmount").getAsString() : "0");
                java.math.BigDecimal amount = new java.math.BigDecimal(p.get("drawAmount"));
                if (amount.compareTo(use) > 0) return fail(path, "3004", "可提现余额不足");
                String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
                int todays = 0;
                for (JsonElement w : arr(records(acc), "withdrawals"))
                    if (w.getAsJsonObject().has("drawDate") && w.getAsJsonObject().get("drawDate").getAsString().startsWith(today)) todays++;
                if (prof.has("dayMaxCnt") && todays >= prof.get("dayMaxCnt").getAsInt())
                    return fail(path, "3005", "今日提现次数已达上限");
                prof.addProperty("useAmount", use.subtract(amount).setScale(2).toPlainString());
                p.put("drawDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                break;
            }
            case "api/office/v1/safeVerifyCertificate":
            case "api/office/v1/verifyCertificate": {
                // a real-named account: its name and ID number match (1) or call for a further check (2)
                JsonObject prof = obj(records(acc), "profile");
                if (prof.has("certNo")) given.addProperty("verifyStatus",
                        prof.get("certNo").getAsString().equals(p.get("certNbr")) && prof.get("realName").getAsString().equals(p.get("name")) ? "1" : "2");
                break;
            }
            case "api/shop/v1/operOrder": {
                // productList "cartOrderCode=..,productCode=..,actualCnt=..;...": priced from the points catalogue (scoreCount) or the goods list (unitAmt)
                JsonArray scored = fixture("score/v1/getAvailableScoreProduct", new TreeMap<>()).getAsJsonArray("scoreProducts");
                JsonArray goods = fixture("api/shop/v1/getShopList", new TreeMap<>()).getAsJsonArray("resultList");
                java.math.BigDecimal total = java.math.BigDecimal.ZERO;
                int count = 0;
                for (Map<String, String> f : productLines(p.get("productList"))) {
                    String price = null;
                    for (JsonElement e : scored == null ? new JsonArray() : scored)
                        if (e.getAsJsonObject().get("productUid").getAsString().equals(f.get("productCode"))) price = e.getAsJsonObject().get("scoreCount").getAsString();
                    for (JsonElement g : goods)
                        if (g.getAsJsonObject().get("productCode").getAsString().equals(f.get("productCode"))) price = g.getAsJsonObject().get("unitAmt").getAsString();
                    if (price == null) return fail(path, "3006", "商品不存在");
                    int n = num(f.get("actualCnt"), 1);
                    total = total.add(new java.math.BigDecimal(price).multiply(java.math.BigDecimal.valueOf(n)));
                    count += n;
                }
                JsonObject order = strip(p);
                // the code: prefix, the time it was made and a serial (the app reads the serial from the 17th character on)
                java.util.Date now = new java.util.Date();
                order.addProperty("orderCode", "SO" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(now) + newId(""));
                order.addProperty("totalAmt", total.toPlainString()); // in the prices' own scale: points whole, goods in cents
                order.add("amount", order.get("totalAmt"));
                order.addProperty("totalCnt", String.valueOf(count));
                order.addProperty("orderStatus", "0");
                order.addProperty("payStatus", "0");
                order.addProperty("orderTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
                // unpaid, it lapses after a day
                order.addProperty("overdueDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now.getTime() + 86_400_000L)));
                arr(records(acc), "orders").add(order);
                // the cart's lines ordered leave the cart
                for (Map<String, String> f : productLines(p.get("productList"))) {
                    int c = find(arr(records(acc), "cart"), "cartOrderCode", f.get("cartOrderCode"));
                    if (c >= 0) arr(records(acc), "cart").remove(c);
                }
                r = new JsonObject();
                JsonArray list = new JsonArray();
                list.add(order.deepCopy());
                r.add("resultList", list);
                break;
            }
            case "api/shop/v1/payConfirm": {
                // the account's balance pays the order
                JsonArray orders = arr(records(acc), "orders");
                int i = find(orders, "orderCode", p.get("orderCode"));
                if (i < 0) return fail(path, "3001", "记录不存在");
                JsonObject prof = obj(records(acc), "profile");
                java.math.BigDecimal left = new java.math.BigDecimal(prof.has("useAmount") ? prof.get("useAmount").getAsString() : "0")
                        .subtract(new java.math.BigDecimal(orders.get(i).getAsJsonObject().get("totalAmt").getAsString()));
                if (left.signum() < 0) return fail(path, "3004", "余额不足");
                prof.addProperty("useAmount", left.setScale(2).toPlainString());
                break;
            }
            case "score/v1/payConfirm": {
                // the points the order costs leave the available points (the account's points start as the getScoreAccount fixture)
                JsonArray orders = arr(records(acc), "orders");
                int i = find(orders, "orderCode", p.get("orderCode"));
                if (i < 0) return fail(path, "3001", "记录不存在");
                JsonObject order = orders.get(i).getAsJsonObject();
                if ("1".equals(order.has("payStatus") ? order.get("payStatus").getAsString() : null)) return fail(path, "3007", "订单已支付");
                if (!records(acc).has("scoreAccount")) records(acc).add("scoreAccount", fixture("score/v1/getScoreAccount", new TreeMap<>()));
                JsonObject score = records(acc).getAsJsonObject("scoreAccount");
                long cost = new java.math.BigDecimal(order.get("totalAmt").getAsString()).longValue();
                long avail = Long.parseLong(score.get("availAmt").getAsString()) - cost;
                if (avail < 0) return fail(path, "3004", "积分不足");
                score.addProperty("availAmt", String.valueOf(avail));
                score.addProperty("outAmt", String.valueOf(Long.parseLong(score.get("outAmt").getAsString()) + cost));
                java.util.Date now = new java.util.Date();
                JsonObject d = new JsonObject();
                d.addProperty("actualDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(now));
                d.addProperty("actualTime", new java.text.SimpleDateFormat("HH:mm:ss").format(now));
                d.addProperty("operType", "7");
                d.addProperty("direction", "1");
                d.addProperty("actualAmt", String.valueOf(cost));
                d.addProperty("balAmt", String.valueOf(avail));
                arr(records(acc), "scoreDetails").add(d);
                break;
            }
            case "api/online/v1/queryCriterionQrCodeInfo":
                // a plate is found by its sn or its link; an unknown one is refused
                r = plate(p.get("qrCodeSn"), p.get("qrCodeUrl"));
                if (r == null) return fail(path, "3003", "码牌不存在");
                break;
            case "api/online/v1/bindCriterionQrCodeUrl": {
                // the plate, its qrCodeUrl with it, becomes the account's fixed code
                JsonObject plate = plate(p.get("qrCodeSn"), null);
                if (plate == null) return fail(path, "3003", "码牌不存在");
                plate.addProperty("merOpenStatus", "0");
                plate.addProperty("merOpenTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                plate.addProperty("modelType", "1");
                records(acc).add("qrCode", plate);
                r = plate.deepCopy();
                break;
            }
            case "api/v1/fixed_device/deviceInline": {
                // devices of the account's list (deviceInfo fixture) linked to the plate sn
                JsonArray links = arr(records(acc), "deviceLinks");
                String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
                int n = 0;
                for (String uid : String.valueOf(p.get("uidList")).split(",")) {
                    for (JsonElement d : fixture("api/v1/fixed_device/deviceInfo", new TreeMap<>()).getAsJsonArray("fixedCodeDeviceInfo")) {
                        if (!d.getAsJsonObject().get("uid").getAsString().equals(uid.trim())) continue;
                        JsonObject link = d.getAsJsonObject().deepCopy();
                        link.addProperty("plateSn", p.get("sn"));
                        link.addProperty("merOpenDate", now);
                        links.add(link);
                        n++;
                    }
                }
                if (n == 0) return fail(path, "3004", "设备不存在");
                r = new JsonObject();
                r.addProperty("count", String.valueOf(n));
                r.addProperty("inlineTime", now);
                break;
            }
            case "api/v1/fixed_device/deviceInlineInfo": {
                JsonArray list = new JsonArray();
                for (JsonElement l : arr(records(acc), "deviceLinks"))
                    if (l.getAsJsonObject().get("plateSn").getAsString().equals(p.get("sn"))) list.add(l);
                r = new JsonObject();
                r.add("fixedCodeDeviceInfo", list);
                r.addProperty("totalCount", list.size());
                r.addProperty("totalPage", 1);
                break;
            }
            case "api/v1/fixed_device/deviceUnInline": {
                JsonArray links = arr(records(acc), "deviceLinks");
                java.util.List<String> uids = new java.util.ArrayList<>();
                for (String uid : String.valueOf(p.get("uidList")).split(",")) uids.add(uid.trim());
                int n = 0;
                for (int i = links.size() - 1; i >= 0; i--) {
                    JsonObject l = links.get(i).getAsJsonObject();
                    if (l.get("plateSn").getAsString().equals(p.get("sn")) && uids.contains(l.get("uid").getAsString())) { links.remove(i); n++; }
                }
                r = new JsonObject();
                r.addProperty("count", String.valueOf(n));
                break;
            }
            case "api/online/v1/addRealAuth": {
                // a merchant application (merType 1 micro, 2 individual, 3 enterprise) makes the real-named
                // account that merchant, status 2 / 3 / 4; without merType it is the real-name record itself (1)
                JsonObject merchant = obj(records(acc), "merchant");
                for (Map.Entry<String, JsonElement> e : strip(p).entrySet()) merchant.add(e.getKey(), e.getValue());
                String type = p.get("merType");
                merchant.addProperty("status", type == null || type.isEmpty() ? "1" : String.valueOf(num(type, 0) + 1));
                merchant.addProperty("unionStatus", "1");
                given.addProperty("resDesc", "资料已提交，请等待审核");
                break;
            }
            case "api/office/v1/sprataVerification":
            case "api/office/v1/XMofficeModifyAccount": {
                // the bank's SMS to the reserved mobile, and the transaction the binding refers to
                String target = p.get("reservedMobile");
                if (target != null && !target.isEmpty()) obj(state, "sms").addProperty(target, String.format("%06d", random.nextInt(1000000)));
                else if (path.endsWith("sprataVerification")) return fail(path, "2002", "手机号不能为空");
                given.addProperty("transId", newId("T"));
                break;
            }
            case "api/office/v1/bindAliPay":
            case "api/office/v1/sprataOfficeBindcard":
            case "api/office/v1/sprataModifyOfficeBindcard": {
                // the account's entry of that kind (3 Alipay, 2 electronic account, 1 bank card) gets the bound account
                boolean ali = path.endsWith("bindAliPay");
                String type = ali ? "3" : p.containsKey("transId") ? "2" : "1";
                JsonObject entry = null;
                for (JsonElement c : arr(records(acc), "settleCards"))
                    if (c.getAsJsonObject().has("type") && type.equals(c.getAsJsonObject().get("type").getAsString())) entry = c.getAsJsonObject();
                if (entry == null) {
                    entry = new JsonObject();
                    entry.addProperty("type", type);
                    entry.addProperty("name", ali ? "支付宝" : type.equals("2") ? "电子账户" : "银行卡");
                    arr(records(acc), "settleCards").add(entry);
                }
                if (ali) {
                    entry.addProperty("accountNo", p.get("alipayAccount"));
                    entry.addProperty("realName", p.get("name"));
                } else for (Map.Entry<String, JsonElement> e : strip(p).entrySet())
                    // a card keeps what was posted of it and its holder (the card detail reads the same record)
                    if (!e.getKey().matches("verifyCode|phoneCode|transId|type|name") && !e.getValue().getAsString().isEmpty()) entry.add(e.getKey(), e.getValue());
                entry.addProperty("status", "0");
                break;
            }
            case "api/online/v1/setPayPasswd":
            case "api/online/v1/forgetPayPasswd":
            case "api/online/v1/modifyPayPasswd":
            case "api/online/v1/openPayPasswd": {
                String held = obj(records(acc), "payPwd").has("payPasswd") ? obj(records(acc), "payPwd").get("payPasswd").getAsString() : null;
                if (path.endsWith("modifyPayPasswd") && !String.valueOf(p.get("oldPayPasswd")).equals(held))
                    return fail(path, "3002", "原支付密码错误");
                if (path.endsWith("openPayPasswd") && "0".equals(p.get("status")) && !String.valueOf(p.get("payPasswd")).equals(held))
                    return fail(path, "3002", "支付密码错误");
                // six times the same digit is too simple: passwdStatus "1", nothing stored
                if (!path.endsWith("openPayPasswd") && p.get("payPasswd") != null && p.get("payPasswd").matches("(.)\\1{5}")) {
                    given.addProperty("passwdStatus", "1");
                    return ok(path, given);
                }
                break;
            }
            case "api/common/v1/queryCardType":
            case "api/online/v1/onlineBindCard": {
                // the bank follows from the card number's first digits (server-data.json "cardBins": the longest prefix)
                JsonObject bin = cardBin(p.get(path.endsWith("queryCardType") ? "bankCardNo" : "accountNo"));
                if (bin == null) return fail(path, "3008", "暂不支持该银行卡");
                for (String k : new String[]{"bankCode", "bankName", "bankCardType"})
                    if (path.endsWith("queryCardType")) given.add(k, bin.get(k));
                    else if (!k.equals("bankCardType")) p.put(k, bin.get(k).getAsString());
                break;
            }
            case "api/stock/v1/getStockInfo": {
                // the products (the fixture's rows) the account holds devices of: held, not yet activated (merOpenStatus 1), the rest
                JsonArray rows = new JsonArray();
                for (JsonElement e : given.getAsJsonArray("resultList")) {
                    JsonObject row = e.getAsJsonObject();
                    int held = 0, left = 0;
                    for (JsonElement d : arr(records(acc), "stock")) {
                        if (!d.getAsJsonObject().get("productCode").getAsString().equals(row.get("productCode").getAsString())) continue;
                        held++;
                        if ("1".equals(d.getAsJsonObject().get("merOpenStatus").getAsString())) left++;
                    }
                    if (held == 0) continue;
                    row.addProperty("totalCnt", String.valueOf(held));
                    row.addProperty("leftCnt", String.valueOf(left));
                    row.addProperty("saleCnt", String.valueOf(held - left));
                    rows.add(row);
                }
                given.add("resultList", rows);
                given.addProperty("totalCount", rows.size());
                given.addProperty("totalPage", rows.size() > 0 ? 1 : 0);
                break;
            }
            case "api/office/v1/revenueRecord": {
                // the account's earnings (earnDetails) summed by their type
                Map<String, JsonObject> byType = new LinkedHashMap<>();
                java.math.BigDecimal all = java.math.BigDecimal.ZERO;
                for (JsonElement e : arr(records(acc), "earnDetails")) {
                    JsonObject d = e.getAsJsonObject();
                    java.math.BigDecimal amt = new java.math.BigDecimal(d.get("profitAmt").getAsString());
                    all = all.add(amt);
                    JsonObject row = byType.computeIfAbsent(d.get("earnType").getAsString(), t -> new JsonObject());
                    row.addProperty("revenueType", d.get("earnType").getAsString());
                    row.add("revenueName", d.get("earnTypeName"));
                    row.addProperty("revenue", amt.add(new java.math.BigDecimal(row.has("revenue") ? row.get("revenue").getAsString() : "0")).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
                }
                JsonArray list = new JsonArray();
                byType.values().forEach(list::add);
                given.add("revenueList", list);
                given.addProperty("accumulatedRevenue", all.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
                given.addProperty("totalCount", list.size());
                given.addProperty("totalPage", list.size() > 0 ? 1 : 0);
                break;
            }
            case "api/userBase/v1/queryHaveOfficeType": {
                // "0": the signed-in account has its other role to switch to (a registered account has both), a tourist none
                JsonObject a = account(p.get("token"));
                given.addProperty("isHave", a != null && !a.has("tourist") ? "0" : "1");
                break;
            }
            case "api/online/v1/getMerchantChannelList": {
                // the channels (the fixture's list) as the account holds them (records "channels"), 待接入 (1) where it holds none;
                // the merchant type (0 until one is chosen) and settlement card of its merchant record
                JsonObject merchant = records(acc).has("merchant") ? records(acc).getAsJsonObject("merchant") : new JsonObject();
                JsonArray held = records(acc).has("channels") ? records(acc).getAsJsonArray("channels") : new JsonArray();
                for (JsonElement e : given.getAsJsonArray("channelList")) {
                    JsonObject ch = e.getAsJsonObject();
                    int i = find(held, "channelCode", ch.get("channelCode").getAsString());
                    if (i >= 0) for (Map.Entry<String, JsonElement> f : held.get(i).getAsJsonObject().entrySet()) ch.add(f.getKey(), f.getValue());
                }
                given.add("merType", merchant.has("merType") ? merchant.get("merType") : new com.google.gson.JsonPrimitive("0"));
                if (merchant.has("bankName")) given.add("settBankName", merchant.get("bankName"));
                if (merchant.has("accountNo")) given.add("settBankNbr", merchant.get("accountNo"));
                break;
            }
            default:
                if (rules == null && !shapes.knows(path)) return envelope("9999", "接口不存在: " + path, null);
        }
        if (rules != null) {
            JsonArray list = rules.isJsonArray() ? rules.getAsJsonArray() : new JsonArray();
            if (rules.isJsonObject()) list.add(rules);
            for (JsonElement rule : list) {
                String err = rule(rule.getAsJsonObject(), acc, p, given);
                if (err != null) return fail(path, "3001", err);
            }
        }
        if (r != null) for (Map.Entry<String, JsonElement> e : r.entrySet()) given.add(e.getKey(), e.getValue());
        if (given.has("cltOfficeMsgList") || path.equals("api/office/v1/getRedPointNum")) readMessages(acc, given);
        save();
        return ok(path, given);
    }

    /** What the account pays without its pay password: its small-amount limit while that switch is open (passwdFlag 0), else 0. */
    private String pinFree(JsonObject acc) {
        JsonObject pwd = obj(records(acc), "payPwd");
        if (!"0".equals(str(pwd, "passwdFlag"))) return "0";
        return pwd.has("checkAmount") ? str(pwd, "checkAmount") : str(fixture("api/online/v1/payPasswdQuery", new TreeMap<>()), "checkAmount");
    }

    /** "collection.field|default": what the account has stored there, or the default. */
    private static JsonElement stored(String k, JsonObject recs) {
        String[] at = k.split("\\|", 2);
        JsonElement v = recs;
        for (String f : at[0].split("\\.")) v = v != null && v.isJsonObject() ? v.getAsJsonObject().get(f) : null;
        return v != null && v.isJsonPrimitive() ? v : new JsonPrimitive(at.length > 1 ? at[1] : "");
    }

    /**
     * One storage rule of server-data.json for the signed-in account. Ops: add / update / delete / list / get
     * a record of a collection, or set / get a single object, or filter the list of the fixture's field (or "F.G": the list
     * G of its object F); a rule under "path?param=value" is for the requests that send that value; "id" names the key
     * param, "values" are stored too (an added record's ${F} from its field F), "field" is the reply field, "match" lists
     * params a listed record must agree with (see matches; "all" names the value that matches any), "count" and "sum"
     * ({reply field: "F", or "F G@T" / "F G=V" for the records in period T of date G or with G = V}) total the listed records.
     * "office" names the param of the office whose records are read: the account's own, or one of its partner tree (none else).
     * "keep" lists the only posted params stored. A list or get reads the records that carry the field "has" and lack the
     * values of "not" {field: value}; each record shown takes "as" {reply field: record field}, the names of the area
     * codes of "names" (as &lt;field&gt;Name) and the "values".
     */
    private String rule(JsonObject rule, JsonObject acc, Map<String, String> p, JsonObject out) {
        String office = rule.has("office") ? p.get(rule.get("office").getAsString()) : null;
        JsonObject recs = office == null || office.isEmpty() || office.equals(acc.get("officeCode").getAsString()) ? records(acc)
                : ups(acc).containsKey(office) ? obj(obj(state, "records"), office) : new JsonObject();
        String id = rule.has("id") ? rule.get("id").getAsString() : "id";
        // "key": the record field the id param is matched against, where the two names differ
        String key = rule.has("key") ? rule.get("key").getAsString() : id;
        String field = rule.has("field") ? rule.get("field").getAsString() : null;
        JsonObject posted = strip(p);
        if (rule.has("rename")) for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("rename").entrySet()) {
            JsonElement v = posted.remove(e.getKey());
            if (v != null && !e.getValue().getAsString().isEmpty()) posted.add(e.getValue().getAsString(), v);
        }
        if (rule.has("keep")) for (String k : new java.util.ArrayList<>(posted.keySet())) if (!contains(rule.getAsJsonArray("keep"), k)) posted.remove(k);
        if (rule.has("values")) for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("values").entrySet()) posted.add(e.getKey(), e.getValue());
        // posted area codes are kept under <name>Code, the name itself from the area lists (getAddrAreaList fixtures)
        if (rule.has("areas")) for (JsonElement a : rule.getAsJsonArray("areas")) {
            String k = a.getAsString();
            if (!posted.has(k)) continue;
            posted.add(k + "Code", posted.get(k));
            posted.addProperty(k, areaName(posted.get(k).getAsString()));
        }
        if (rule.has("add")) {
            JsonArray coll = arr(recs, rule.get("add").getAsString());
            if (!posted.has(id) || posted.get(id).getAsString().isEmpty()) posted.addProperty(id, newId(""));
            posted.addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            JsonObject rec = fill(posted, k -> posted.has(k) ? posted.get(k) : new JsonPrimitive("")).getAsJsonObject();
            coll.add(rec);
            merge(out, field, rec);
        } else if (rule.has("update") || rule.has("delete")) {
            JsonArray coll = arr(recs, rule.get(rule.has("update") ? "update" : "delete").getAsString());
            int i = find(coll, key, p.get(id));
            // "missing": the error when no record has the id ("" none: the rule then does nothing)
            String missing = rule.has("missing") ? rule.get("missing").getAsString() : "记录不存在";
            if (i < 0) return missing.isEmpty() ? null : missing;
            if (rule.has("delete")) coll.remove(i);
            else for (Map.Entry<String, JsonElement> e : posted.entrySet()) coll.get(i).getAsJsonObject().add(e.getKey(), e.getValue());
        } else if (rule.has("list") || rule.has("filter")) {
            if (rule.has("filter")) field = rule.get("filter").getAsString();
            else if (field == null) field = "resultList";
            // a list inside an object of the reply ("F.G") is paged there; count and sum stay at the top
            JsonObject box = out;
            if (field.contains(".")) { box = obj(out, field.substring(0, field.indexOf('.'))); field = field.substring(field.indexOf('.') + 1); }
            JsonArray all = new JsonArray();
            JsonElement from = rule.has("filter") ? box.remove(field) : arr(recs, rule.get("list").getAsString());
            if (from != null && from.isJsonArray()) for (JsonElement e : from.getAsJsonArray()) if (matches(rule, e.getAsJsonObject(), p, acc)) all.add(e);
            if (rule.has("order")) {
                // records carrying the numeric field come first, in its order; the rest keep theirs
                String by = rule.get("order").getAsString();
                java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
                all.forEach(sorted::add);
                sorted.sort(java.util.Comparator.comparingInt(e -> e.getAsJsonObject().has(by) ? num(e.getAsJsonObject().get(by).getAsString(), 0) : Integer.MAX_VALUE));
                all = new JsonArray();
                for (JsonElement e : sorted) all.add(e);
            }
            int size = num(p.getOrDefault("pageSize", p.get("size")), 0), page = num(p.getOrDefault("pageIndex", p.get("page")), 1);
            JsonArray pageItems = new JsonArray();
            for (int i = size > 0 ? (page - 1) * size : 0; i < all.size() && (size <= 0 || i < page * size); i++) pageItems.add(shown(rule, all.get(i).getAsJsonObject()));
            if (box.has(field) && box.get(field).isJsonArray()) for (JsonElement fixed : box.getAsJsonArray(field)) pageItems.add(fixed);
            box.add(field, pageItems);
            box.addProperty("totalCount", all.size());
            box.addProperty("totalPage", size > 0 ? (all.size() + size - 1) / size : all.size() > 0 ? 1 : 0);
            if (rule.has("count")) out.addProperty(rule.get("count").getAsString(), String.valueOf(all.size()));
            if (rule.has("sum")) for (Map.Entry<String, JsonElement> t : rule.getAsJsonObject("sum").entrySet()) {
                String[] how = t.getValue().getAsString().split(" ");
                java.math.BigDecimal total = java.math.BigDecimal.ZERO;
                for (JsonElement e : all) {
                    JsonObject r = e.getAsJsonObject();
                    String[] when = how.length > 1 ? how[1].split("[@=]") : null;
                    if (when != null && !(how[1].contains("@") ? period(str(r, when[0]), when[1]) : str(r, when[0]).equals(when[1]))) continue;
                    total = total.add(amount(str(r, how[0])));
                }
                out.addProperty(t.getKey(), total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            }
        } else if (rule.has("get")) {
            JsonElement e = recs.get(rule.get("get").getAsString());
            JsonObject found = null;
            if (e != null && e.isJsonObject()) found = e.getAsJsonObject();
            else if (e != null && e.isJsonArray()) {
                JsonArray all = new JsonArray();
                for (JsonElement r : e.getAsJsonArray()) if (matches(rule, r.getAsJsonObject(), p, acc)) all.add(r);
                int i = p.get(id) == null ? -1 : find(all, key, p.get(id));
                if (all.size() > 0) found = all.get(i < 0 ? all.size() - 1 : i).getAsJsonObject();
            }
            if (found != null) merge(out, field, shown(rule, found));
            else if (rule.has("missing")) return rule.get("missing").getAsString();
        } else if (rule.has("set")) {
            JsonObject one = obj(recs, rule.get("set").getAsString());
            for (Map.Entry<String, JsonElement> e : posted.entrySet()) one.add(e.getKey(), e.getValue());
            merge(out, field, one);
        }
        return null;
    }

    /** The code plate (a queryCriterionQrCodeInfo fixture of server-data.json) with this sn or link, or null. */
    private JsonObject plate(String sn, String url) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("fixtures").entrySet()) {
            if (!e.getKey().startsWith("api/online/v1/queryCriterionQrCodeInfo?")) continue;
            JsonObject plate = e.getValue().getAsJsonObject();
            if (plate.get("sn").getAsString().equals(sn) || plate.get("qrCodeUrl").getAsString().equals(url)) return plate.deepCopy();
        }
        return null;
    }

    /** The bank of a card number: the entry of "cardBins" (server-data.json) with the longest prefix of it, or null. */
    private JsonObject cardBin(String cardNo) {
        String no = String.valueOf(cardNo).replace(" ", "");
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("cardBins")) {
            String bin = e.getAsJsonObject().get("bin").getAsString();
            if (no.startsWith(bin) && (best == null || bin.length() > best.get("bin").getAsString().length())) best = e.getAsJsonObject();
        }
        return best;
    }

    private String areaName(String code) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("fixtures").entrySet())
            if (e.getKey().startsWith("api/common/v1/getAddrAreaList?"))
                for (JsonElement a : e.getValue().getAsJsonObject().getAsJsonArray("resultList"))
                    if (code.equals(a.getAsJsonObject().get("code").getAsString())) return a.getAsJsonObject().get("name").getAsString();
        return code;
    }

    /** Messages the account has read (readCltOfficeMsg) show msgStatus "0" (unread "1"); the red dot counts the unread. */
    private void readMessages(JsonObject acc, JsonObject out) {
        java.util.Set<String> read = new java.util.HashSet<>();
        for (JsonElement e : arr(records(acc), "readMsgs")) read.add(e.getAsJsonObject().get("msgId").getAsString());
        if (out.has("cltOfficeMsgList"))
            for (JsonElement m : out.getAsJsonArray("cltOfficeMsgList"))
                if (read.contains(m.getAsJsonObject().get("id").getAsString())) m.getAsJsonObject().addProperty("msgStatus", "0");
        int unread = 0;
        for (JsonElement m : fixture("api/office/v1/pageCltOfficeMsg", new TreeMap<>()).getAsJsonArray("cltOfficeMsgList"))
            if (!read.contains(m.getAsJsonObject().get("id").getAsString())) unread++;
        if (out.has("unReardMsgNum")) out.addProperty("unReardMsgNum", unread);
    }

    /** A record as a list or get shows it: a copy with the rule's "as", "names" and "values". */
    private JsonObject shown(JsonObject rule, JsonObject rec) {
        JsonObject o = rec.deepCopy();
        if (rule.has("as")) for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("as").entrySet())
            if (rec.has(e.getValue().getAsString())) o.add(e.getKey(), rec.get(e.getValue().getAsString()));
        if (rule.has("names")) for (JsonElement n : rule.getAsJsonArray("names"))
            if (rec.has(n.getAsString())) o.addProperty(n.getAsString() + "Name", areaName(rec.get(n.getAsString()).getAsString()));
        if (rule.has("values")) for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("values").entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    /**
     * Whether a record agrees with the params a rule's "match" lists: "F" the record's field F equals the param F, "F=K"
     * equals the param K, "F~K" contains it, "F>K" / "F<K" is a date on or after / on or before it, "F@K" lies in the period
     * of the timeType K, "F^K" is the office K, or one below it in the partner tree when the param "level" names
     * (developType unless told) is 2, or either when it is not sent. A param not sent matches any record; "F?..." also
     * matches a record without F. "L.F..." holds when an item of the record's list L agrees with "F..." (so "L.F" compares
     * the item's F with the param F).
     */
    private boolean matches(JsonObject rule, JsonObject rec, Map<String, String> p, JsonObject acc) {
        if (rule.has("has") && str(rec, rule.get("has").getAsString()).isEmpty()) return false;
        if (rule.has("not")) for (Map.Entry<String, JsonElement> e : rule.getAsJsonObject("not").entrySet())
            if (str(rec, e.getKey()).equals(e.getValue().getAsString())) return false;
        if (!rule.has("match")) return true;
        for (JsonElement m : rule.getAsJsonArray("match")) {
            Matcher how = MATCH.matcher(m.getAsString());
            if (!how.matches()) throw new IllegalArgumentException("match " + m);
            String f = how.group(1), k = how.group(4) == null ? f.substring(f.indexOf('.') + 1) : how.group(4), v = p.get(k), r = str(rec, f);
            if (v == null || v.isEmpty() || rule.has("all") && rule.get("all").getAsString().equals(v) || how.group(2) != null && !rec.has(f)) continue;
            if (f.contains(".")) {
                JsonObject one = new JsonObject();
                one.add("match", new JsonArray());
                one.getAsJsonArray("match").add(m.getAsString().substring(f.indexOf('.') + 1));
                JsonElement list = rec.get(f.substring(0, f.indexOf('.')));
                boolean any = false;
                if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) any |= e.isJsonObject() && matches(one, e.getAsJsonObject(), p, acc);
                if (!any) return false;
                continue;
            }
            // dates compare by their digits (2024-01-02 as 20240102), to the shorter of the two
            String a = r.replaceAll("\\D", ""), b = v.replaceAll("\\D", "");
            int n = Math.min(a.length(), b.length());
            boolean ok;
            switch (how.group(3) == null ? "=" : how.group(3)) {
                case "~": ok = r.contains(v); break;
                case ">": ok = a.substring(0, n).compareTo(b.substring(0, n)) >= 0; break;
                case "<": ok = a.substring(0, n).compareTo(b.substring(0, n)) <= 0; break;
                case "@": ok = period(r, v); break;
                case "^": ok = inTree(r, v, p.get(rule.has("level") ? rule.get("level").getAsString() : "developType"), acc.get("officeCode").getAsString(), ups(acc)); break;
                default: ok = r.equals(v);
            }
            if (!ok) return false;
        }
        return true;
    }

    private static final Pattern MATCH = Pattern.compile("(\\w+(?:\\.\\w+)?)(\\?)?(?:([=~<>@^])(\\w+))?");

    /** Whether a date ("yyyy-MM-dd...") lies in the period of a timeType: 1 yesterday, 2 today, 3 last month, 4 this month, else any. */
    private static boolean period(String date, String timeType) {
        java.time.LocalDate d = java.time.LocalDate.now();
        switch (String.valueOf(timeType)) {
            case "1": return date.startsWith(d.minusDays(1).toString());
            case "2": return date.startsWith(d.toString());
            case "3": return date.startsWith(d.minusMonths(1).toString().substring(0, 7));
            case "4": return date.startsWith(d.toString().substring(0, 7));
            default: return true;
        }
    }

    /** The office above each office of the partner tree (getDevelopOfficeDetail); the account's own is at the top. */
    private Map<String, String> ups(JsonObject acc) {
        Map<String, String> up = new TreeMap<>();
        String own = acc.get("officeCode").getAsString();
        for (JsonElement e : fixture("api/office/v1/getDevelopOfficeDetail", new TreeMap<>()).getAsJsonArray("resultList")) {
            String u = str(e.getAsJsonObject(), "upOfficeCode");
            up.put(str(e.getAsJsonObject(), "sonOfficeCode"), u.isEmpty() || u.equals("${acc.officeCode}") ? own : u);
        }
        return up;
    }

    /** Whether an office is top (level other than 2), one below it in the tree [up] (level 2; all are below the account's own), or either (no level). */
    private static boolean inTree(String office, String top, String level, String own, Map<String, String> up) {
        boolean same = office.equals(top), below = top.equals(own);
        String o = office;
        for (int i = 0; i < 20 && !below && (o = up.get(o)) != null; i++) below = o.equals(top);
        below &= !same;
        return level == null || level.isEmpty() ? same || below : level.equals("2") ? below : same;
    }

    /**
     * The figures of a fixture's "_stats" {S: source}: a source names a list of server-data.json's "sources" ({"from": a
     * collection of the account or a fixture path, "list" its list field, "each" a nested list whose items take the rest
     * of their parent's fields, "date", "sum", "office" (the account's own when not named), "where" {F: V}, "by", "keys"}),
     * or is {"from": name, "match": [...]} (as a rule's). Kept are the records in the tree of the request's office and in
     * the period of its timeType; per group self (the account's office), son (its direct partners), team (all) and below
     * (all but self): ${S.G.count}, ${S.G.sum}, ${S.G.months} ({yyyy-MM: count}) and ${S.G.by} ({keys[by]: sum}).
     */
    private Map<String, JsonElement> stats(JsonObject spec, JsonObject acc, Map<String, String> p) {
        Map<String, JsonElement> out = new TreeMap<>();
        String own = acc.get("officeCode").getAsString(), top = p.get("officeCode") == null || p.get("officeCode").isEmpty() ? own : p.get("officeCode");
        Map<String, String> up = ups(acc);
        String[] groups = {"self", "son", "team", "below"};
        for (Map.Entry<String, JsonElement> s : spec.entrySet()) {
            JsonObject sel = s.getValue().isJsonObject() ? s.getValue().getAsJsonObject() : new JsonObject();
            String name = sel.has("from") ? sel.get("from").getAsString() : s.getValue().getAsString();
            Map<String, java.math.BigDecimal> sums = new TreeMap<>();
            Map<String, Integer> counts = new TreeMap<>();
            Map<String, JsonObject> months = new TreeMap<>(), by = new TreeMap<>();
            for (String g : groups) { sums.put(g, java.math.BigDecimal.ZERO); counts.put(g, 0); months.put(g, new JsonObject()); by.put(g, new JsonObject()); }
            for (JsonElement d : data.getAsJsonObject("sources").getAsJsonArray(name)) {
                JsonObject def = d.getAsJsonObject();
                String from = def.get("from").getAsString();
                JsonElement list = from.contains("/") ? fill(fixture(from, new TreeMap<>()), k -> k.equals("acc.officeCode") ? new JsonPrimitive(own) : new JsonPrimitive(""))
                        .getAsJsonObject().get(def.has("list") ? def.get("list").getAsString() : "resultList") : arr(records(acc), from);
                java.util.List<JsonObject> recs = new java.util.ArrayList<>();
                for (JsonElement e : list == null ? new JsonArray() : list.getAsJsonArray()) {
                    if (!def.has("each")) { recs.add(e.getAsJsonObject()); continue; }
                    for (JsonElement c : e.getAsJsonObject().getAsJsonArray(def.get("each").getAsString())) {
                        JsonObject item = c.getAsJsonObject().deepCopy();
                        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) if (!item.has(f.getKey())) item.add(f.getKey(), f.getValue());
                        recs.add(item);
                    }
                }
                next:
                for (JsonObject r : recs) {
                    if (def.has("where")) for (Map.Entry<String, JsonElement> w : def.getAsJsonObject("where").entrySet())
                        if (!str(r, w.getKey()).equals(w.getValue().getAsString())) continue next;
                    String office = def.has("office") ? str(r, def.get("office").getAsString()) : own, date = str(r, def.get("date").getAsString());
                    if (!matches(sel, r, p, acc) || !inTree(office, top, null, own, up) || !period(date, p.get("timeType"))) continue;
                    java.math.BigDecimal amt = def.has("sum") ? amount(str(r, def.get("sum").getAsString())) : java.math.BigDecimal.ZERO;
                    String key = def.has("by") ? str(r, def.get("by").getAsString()) : "";
                    if (def.has("keys")) key = def.getAsJsonObject("keys").has(key) ? def.getAsJsonObject("keys").get(key).getAsString() : "";
                    for (String g : groups) {
                        boolean self = office.equals(own);
                        if (g.equals("self") ? !self : g.equals("son") ? !own.equals(up.get(office)) : g.equals("below") && self) continue;
                        counts.merge(g, 1, Integer::sum);
                        sums.merge(g, amt, java.math.BigDecimal::add);
                        if (date.length() >= 7) months.get(g).addProperty(date.substring(0, 7), String.valueOf(num(str(months.get(g), date.substring(0, 7)), 0) + 1));
                        if (!key.isEmpty()) by.get(g).addProperty(key, amount(by.get(g).has(key) ? by.get(g).get(key).getAsString() : "0").add(amt).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
                    }
                }
                if (def.has("keys")) for (String g : groups) {
                    JsonObject all = new JsonObject();
                    for (Map.Entry<String, JsonElement> k : def.getAsJsonObject("keys").entrySet())
                        all.addProperty(k.getValue().getAsString(), by.get(g).has(k.getValue().getAsString()) ? by.get(g).get(k.getValue().getAsString()).getAsString() : "0.00");
                    by.put(g, all);
                }
            }
            for (String g : groups) {
                out.put(s.getKey() + "." + g + ".count", new JsonPrimitive(String.valueOf(counts.get(g))));
                out.put(s.getKey() + "." + g + ".sum", new JsonPrimitive(sums.get(g).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()));
                out.put(s.getKey() + "." + g + ".months", months.get(g));
                out.put(s.getKey() + "." + g + ".by", by.get(g));
            }
        }
        return out;
    }

    /** A copy of a fixture's JSON with each "${K}" in its texts replaced by value(K); a text that is one placeholder takes the value as it is. */
    private static JsonElement fill(JsonElement e, java.util.function.Function<String, JsonElement> value) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) o.add(f.getKey(), fill(f.getValue(), value));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement i : e.getAsJsonArray()) a.add(fill(i, value));
            return a;
        }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString() || !e.getAsString().contains("${")) return e;
        Matcher m = PLACEHOLDER.matcher(e.getAsString());
        if (m.matches()) return value.apply(m.group(1));
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            JsonElement v = value.apply(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(v.isJsonPrimitive() ? v.getAsString() : v.toString()));
        }
        m.appendTail(sb);
        return new JsonPrimitive(sb.toString());
    }

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([\\w.]+|records:[^}]+)\\}");

    /** A record's field as text ("" when missing or not a value). */
    private static String str(JsonObject rec, String field) {
        JsonElement v = rec.get(field);
        return v != null && v.isJsonPrimitive() ? v.getAsString() : "";
    }

    private static java.math.BigDecimal amount(String s) {
        try { return new java.math.BigDecimal(s.trim()); } catch (RuntimeException e) { return java.math.BigDecimal.ZERO; }
    }

    private static void merge(JsonObject out, String field, JsonObject values) {
        JsonObject target = out;
        if (field != null) { target = obj(out, field); }
        for (Map.Entry<String, JsonElement> e : values.entrySet())
            if (!e.getKey().matches("code|msg|.*[Pp]ass(wd|word)")) target.add(e.getKey(), e.getValue());
    }

    private static int find(JsonArray coll, String id, String value) {
        for (int i = 0; i < coll.size(); i++) {
            JsonElement v = coll.get(i).getAsJsonObject().get(id);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return i;
        }
        return -1;
    }

    private JsonObject tourist() {
        JsonObject a = new JsonObject();
        a.addProperty("tourist", true);
        a.addProperty("officeCode", newId("TC"));
        a.addProperty("mobile", "");
        obj(state, "accounts").add(a.get("officeCode").getAsString(), a);
        return login(a, false);
    }

    /** A new token for the account (its earlier tokens stop working when single) and the UserInfo reply. */
    private JsonObject login(JsonObject a, boolean single) {
        String key = a.has("tourist") ? a.get("officeCode").getAsString() : a.get("mobile").getAsString();
        JsonObject tokens = obj(state, "tokens");
        // a token replaced by a newer login of the same account is answered with 8888 (forced logout)
        if (single) for (String t : new java.util.ArrayList<>(tokens.keySet()))
            if (tokens.get(t).getAsString().equals(key)) obj(state, "replaced").add(t, tokens.remove(t));
        String token = randomText(32);
        tokens.addProperty(token, key);
        JsonObject u = new JsonObject();
        for (String f : new String[]{"officeCode", "mobile", "officeName", "oemUid", "userType", "appTag"})
            u.addProperty(f, a.has(f) ? a.get(f).getAsString() : "");
        u.addProperty("token", token);
        u.addProperty("userId", a.get("officeCode").getAsString());
        u.addProperty("developCode", a.get("officeCode").getAsString());
        u.addProperty("masterName", u.get("mobile").getAsString());
        u.addProperty("status", "1");
        u.addProperty("isService", "0");
        u.addProperty("isFaceAuth", "1");
        return u;
    }

    private JsonObject account(String token) {
        if (token == null) return null;
        JsonElement key = obj(state, "tokens").get(token);
        return key == null ? null : obj(state, "accounts").getAsJsonObject(key.getAsString());
    }

    private JsonObject records(JsonObject acc) {
        return obj(obj(state, "records"), acc == null ? "-" : acc.get("officeCode").getAsString());
    }

    private JsonObject upload(String path, Map<String, String> p, String type, byte[] body) throws IOException {
        if (account(p.get("token")) == null) return envelope("0001", "登录已失效，请重新登录", null);
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) return fail(path, "4001", "缺少文件");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + b.group(1);
        for (String part : text.split(Pattern.quote(sep))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file")) continue;
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = newId("F") + ".jpg";
            Files.write(new File(new File(dir, "files"), name).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
            JsonObject rec = new JsonObject();
            rec.addProperty("filePath", base + "/files/" + name);
            rec.addProperty("name", String.valueOf(p.get("filaname")));
            synchronized (this) {
                arr(records(account(p.get("token"))), "uploads").add(rec);
                save();
            }
            return ok(path, rec);
        }
        return fail(path, "4001", "缺少文件");
    }

    /** The fixed payload for a path: "path?param=value" before "path", from server-data.json. */
    private JsonObject fixture(String path, Map<String, String> p) {
        JsonElement v = entry(data.getAsJsonObject("fixtures"), path, p);
        return v != null ? v.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** A section's entry for a request (fixtures, rules): "path?param=value" for a param it sends before "path", or null. */
    private static JsonElement entry(JsonObject section, String path, Map<String, String> p) {
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            JsonElement v = section.get(path + "?" + e.getKey() + "=" + e.getValue());
            if (v != null) return v;
        }
        return section.get(path);
    }

    private JsonObject ok(String path, JsonObject given) {
        JsonObject d = shapes.payload(path, given);
        d.addProperty("code", "0000");
        d.addProperty("msg", "成功");
        return envelope("0000", "成功", d);
    }

    /** A refusal the app's fail callbacks show: outer "0000", inner code and msg. */
    private JsonObject fail(String path, String code, String msg) {
        JsonObject d = shapes.payload(path, new JsonObject());
        d.addProperty("code", code);
        d.addProperty("msg", msg);
        return envelope("0000", "成功", d);
    }

    private static JsonObject envelope(String code, String msg, JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (d == null) {
            d = new JsonObject();
            d.addProperty("code", code);
            d.addProperty("msg", msg);
        }
        o.add("data", d);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private void save() throws IOException {
        Files.write(new File(dir, "state.json").toPath(), GSON.toJson(state).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject strip(Map<String, String> p) {
        JsonObject o = new JsonObject();
        p.forEach((k, v) -> { if (v != null) o.addProperty(k, v); });
        for (String c : COMMON) o.remove(c);
        return o;
    }

    private static JsonObject obj(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static boolean contains(JsonArray a, String s) {
        for (JsonElement e : a) if (e.getAsString().equals(s)) return true;
        return false;
    }

    private String newId(String prefix) {
        int seq = state.has("seq") ? state.get("seq").getAsInt() + 1 : 1;
        state.addProperty("seq", seq);
        return prefix + (100000 + seq);
    }

    private String randomText(int n) {
        String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    /** An order's productList "k=v,k=v;k=v,...": one map of fields a product line. */
    private static java.util.List<Map<String, String>> productLines(String list) {
        java.util.List<Map<String, String>> lines = new java.util.ArrayList<>();
        for (String item : String.valueOf(list).split(";")) {
            Map<String, String> f = new TreeMap<>();
            for (String kv : item.split(",")) if (kv.contains("=")) f.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            lines.add(f);
        }
        return lines;
    }

    private static int num(String s, int dflt) {
        try { return Integer.parseInt(s); } catch (RuntimeException e) { return dflt; }
    }

    /** The decrypted parameter JSON as strings (JSON null stays null, nested values as their JSON), or null. */
    private static Map<String, String> map(String json) {
        try {
            Map<String, String> m = new TreeMap<>();
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                m.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
            return m;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new TreeMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            try {
                m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    private static KeyPair pair() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void log(String s) {
        System.out.println("[stub-server] " + s);
    }
}
