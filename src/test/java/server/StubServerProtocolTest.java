package server;

import com.elrazo.hkshanghutong.utils.EncryparamUtils;
import com.elrazo.hkshanghutong.utils.MD5Utils;
import com.elrazo.hkshanghutong.utils.MapUtils;
import com.elrazo.hkshanghutong.utils.RSA;
import com.elrazo.hkshanghutong.utils.RandomUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/** The wire protocol between the app's request crypto (its own utils, as getSignParams uses them) and the stand-in server. */
public class StubServerProtocolTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private String serverPub;

    @Before
    public void start() throws Exception {
        server = new StubServer(tmp.newFolder());
        server.start(0);
        serverPub = server.appSettings().get("SERVER_PUB_KEY");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The form getSignParams builds: enck (RSA of a fresh 3DES key), encd (3DES of the JSON), sign (MD5 of the canonical map). */
    private static Map<String, String> signed(Map<String, String> params, String pub, boolean badSign) {
        String json = new GsonBuilder().serializeNulls().create().toJson(params);
        String key = RandomUtils.INSTANCE.getRandomNumbersAndLetters(32);
        Map<String, String> form = new HashMap<>();
        form.put("enck", RSA.encrypt(key, pub));
        form.put("encd", EncryparamUtils.encryptThreeDESECB(json, key));
        form.put("sign", MD5Utils.sign(MapUtils.sign(params) + (badSign ? "x" : "")));
        return form;
    }

    private JsonObject post(String path, Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet())
            body.append(body.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json"); // what the app's @Headers says over its form body
        try (OutputStream o = c.getOutputStream()) { o.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JsonObject reply = JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
            assertFalse("a top-level sign switches the app to its encrypted path", reply.has("sign"));
            return reply;
        }
    }

    private static Map<String, String> params(String... kv) {
        Map<String, String> m = new HashMap<>();
        m.put("token", null);
        m.put("officeCode", null);
        m.put("oemUid", "");
        m.put("version", "2.0.9");
        m.put("sourceType", "12");
        m.put("appTag", "0");
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void encryptedRequestIsReadAndAnswered() throws Exception {
        JsonObject r = post("api/userBase/v1/touristLogin", signed(params(), serverPub, false));
        assertEquals("0000", r.get("code").getAsString());
        assertEquals("0000", r.getAsJsonObject("data").get("code").getAsString());
        assertEquals(32, r.getAsJsonObject("data").get("token").getAsString().length());
    }

    @Test
    public void wrongSignOrWrongKeyIsRefused() throws Exception {
        assertEquals("9999", post("api/userBase/v1/touristLogin", signed(params(), serverPub, true)).get("code").getAsString());
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        String otherPub = Base64.getEncoder().encodeToString(g.generateKeyPair().getPublic().getEncoded());
        assertEquals("9999", post("api/userBase/v1/touristLogin", signed(params(), otherPub, false)).get("code").getAsString());
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        JsonObject bad = post("api/userBase/v1/login", signed(params("mobile", "13312345678", "password", "wrong", "loginType", "0"), serverPub, false));
        assertEquals("0000", bad.get("code").getAsString());
        assertNotEquals("0000", bad.getAsJsonObject("data").get("code").getAsString());
        JsonObject good = post("api/userBase/v1/login", signed(params("mobile", "13312345678", "password", "abc12345", "loginType", "0"), serverPub, false));
        assertEquals("0000", good.getAsJsonObject("data").get("code").getAsString());
        String token = good.getAsJsonObject("data").get("token").getAsString();
        JsonObject home = post("api/office/v1/getHomePageMenuList", signed(params("token", token, "busFlag", "2"), serverPub, false));
        assertEquals("0000", home.getAsJsonObject("data").get("code").getAsString());
    }

    @Test
    public void unknownTokenGoesToLogin() throws Exception {
        JsonObject r = post("api/office/v1/getHomePageMenuList", signed(params("token", "no-such-token"), serverPub, false));
        assertEquals("0001", r.get("code").getAsString());
    }

    @Test
    public void smsLoginNeedsTheIssuedCode() throws Exception {
        post("api/message/v1/sendSms", signed(params("mobile", "13312345678", "type", "10"), serverPub, false));
        String code = server.smsCode("13312345678");
        String wrong = code.equals("000000") ? "111111" : "000000";
        JsonObject bad = post("api/userBase/v1/login", signed(params("mobile", "13312345678", "loginType", "1", "verifyCode", wrong), serverPub, false));
        assertNotEquals("0000", bad.getAsJsonObject("data").get("code").getAsString());
        JsonObject good = post("api/userBase/v1/login", signed(params("mobile", "13312345678", "loginType", "1", "verifyCode", code), serverPub, false));
        assertEquals("0000", good.getAsJsonObject("data").get("code").getAsString());
    }
}
