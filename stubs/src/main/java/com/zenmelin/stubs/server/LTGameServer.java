// Stand-in for the game's server (user centre, billing, notices, statistics and log upload): HTTP on 127.0.0.1,
// answers computed from each request, bodies in the cipher of stubs/native/dumpcrash.c. Orders stay unpaid until setOrderPaid;
// notices, the agreement and a new version exist once a test publishes them.
package com.zenmelin.stubs.server;

import android.content.Context;

import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Runs an HTTP/1.0 listener inside the app, with one thread per connection. Each complete request
 * goes through the synchronized handle, which records the body, decodes it with the key from dk
 * (or the default key) and dispatches by path. Users, sessions, tokens, orders, notices, the
 * agreement and the update all live in static maps and fields, so they last only as long as the
 * process. The test-facing setters change what later answers carry.
 */
public class LTGameServer {

    private static final String DEF_KEY = "zenmelin";
    private static ServerSocket sSocket;
    private static String sBase;
    private static int sSeq;
    private static final Map<String, String> SESSIONS = new HashMap<>();   // sessionId -> userId logged in ("" none)
    private static final Map<String, JSONObject> USERS = new HashMap<>();  // type:name -> user
    private static final Map<String, JSONObject> TOKENS = new HashMap<>(); // accessToken -> user
    private static final Map<String, String> ORDERS = new HashMap<>();     // orderId -> userId
    private static final Set<String> PAID = new HashSet<>();
    private static final Map<String, List<String>> RECEIVED = new HashMap<>(); // path -> bodies
    private static final ThreadLocal<String> CLIENT = new ThreadLocal<>(); // address of the request's client

    /** Listens at the port of initUrl[0] of the asset ltgame.cfg. */
    public static String start(Context context) throws IOException {
        Properties p = new Properties();
        p.load(context.getAssets().open("ltgame.cfg"));
        return start(p.getProperty("initUrl").split("\\|")[0]);
    }

    /** Listens on 127.0.0.1 at the port of initUrl; returns the base URL that every answer points at. */
    public static synchronized String start(String initUrl) throws IOException {
        String host = initUrl.replaceFirst("^\\w+://", "").split("/")[0];
        int port = Integer.parseInt(host.substring(host.indexOf(':') + 1));
        if (sSocket != null && sSocket.getLocalPort() == port)
            return sBase;
        stop();
        final ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        sSocket = ss;
        sBase = "http://" + host;
        Thread t = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    final Socket c = ss.accept();
                    // Each connection gets its own thread, but handle is synchronized, so requests
                    // are still processed one at a time.
                    new Thread(() -> serve(c)).start();
                } catch (IOException e) {
                }
            }
        }, "LTGameServer");
        t.setDaemon(true);
        t.start();
        return sBase;
    }

    public static synchronized void stop() throws IOException {
        if (sSocket != null)
            sSocket.close();
        sSocket = null;
    }

    /** The request bodies received at a path so far (ISO-8859-1). */
    public static synchronized List<String> received(String path) {
        return new ArrayList<>(RECEIVED.getOrDefault(path, new ArrayList<String>()));
    }

    private static final Map<String, String> LIMITS = new HashMap<>(); // userId -> heartbeat limit status

    /** Sets the limit status that the heartbeats of a user are answered with (3 forced logout, 5 exit). */
    public static synchronized void setHeartbeatLimit(String userId, String status) {
        LIMITS.put(userId, status);
    }

    /** Marks an order paid, so that the order query (0003) answers payCode 1. */
    public static synchronized boolean setOrderPaid(String orderId) {
        // Returns false for an order this server never issued and for one already marked paid.
        return ORDERS.containsKey(orderId) && PAID.add(orderId);
    }

    // Notices and the privacy agreement are the server's data: none until a test publishes them.
    private static final Map<String, JSONObject> NOTICES = new LinkedHashMap<>(); // id -> notice
    private static JSONObject sAgreement;                                        // announced by init

    /** Publishes a notice of type "login" or "activity"; returns its id, which is an activity notice's activityId. */
    public static synchronized String publishNotice(String type, String title) throws JSONException {
        String id = "N" + (++sSeq);
        NOTICES.put(id, new JSONObject().put("id", id).put("noticeType", type).put("title", title).put("time", String.valueOf(System.currentTimeMillis())));
        return id;
    }

    /** Publishes a privacy agreement version; init then answers it with switch "1". */
    public static synchronized void publishAgreement(String version) throws JSONException {
        sAgreement = new JSONObject().put("switch", "1").put("version", version);
    }

    private static JSONObject sUpdate;                                          // announced by init

    /** Publishes a new version of the game (code 1 forced, 2 prompted); init then carries it in data.update. Returns its APK's URL. */
    public static synchronized String publishUpdate(String code, String version, String versionCode, String description, String fileSize) throws JSONException {
        String url = sBase + "/apk/" + version + ".apk";
        sUpdate = new JSONObject().put("code", code).put("version", version).put("versionCode", versionCode)
                .put("description", description).put("fileSize", fileSize).put("url", url);
        return url;
    }

    // Activity notice (1001), notice list, notice status and activity details, from the published notices.
    private static JSONObject notices(String path, JSONObject q) throws JSONException {
        JSONArray login = new JSONArray(), act = new JSONArray();
        for (JSONObject n : NOTICES.values())
            ("login".equals(n.getString("noticeType")) ? login : act).put(n);
        String sv = "?serverId=" + q.optString("serverId");
        JSONObject a = NOTICES.get(q.optString("activityId"));
        switch (path) {
            case "/gsc":
                return act.length() == 0 ? gsc(null).put("status", "1") : gsc(null).put("reset", "1000").put("notice", new JSONObject()
                        .put("noticeUrl", sBase + "/page/notice/activity").put("latestTime", act.getJSONObject(act.length() - 1).getString("time")).toString());
            case "/api/sdk/notice/list.htm":
                return gsc("login".equals(q.optString("noticeType")) ? login : act);
            case "/api/sdk/notice/status.htm":
                return gsc(new JSONObject().put("loginNoticeStatus", login.length() > 0).put("activityNoticeStatus", act.length() > 0)
                        .put("loginNoticePageUrl", sBase + "/page/notice/login" + sv).put("activityNoticePageUrl", sBase + "/page/notice/activity" + sv));
            default:
                return a == null || "login".equals(a.getString("noticeType")) ? gsc(null).put("status", "1") : gsc(new JSONObject()
                        .put("activityName", a.getString("title")).put("url", sBase + "/page/activity/" + a.getString("id")).put("activityContent", a.getString("title")));
        }
    }

    /**
     * Each char is XORed with the key char at the same index and written as four hex digits. For
     * example, enc("ab", "z") gives 0x61^0x7a = 001b and 0x62^0x7a = 0018, so the result is
     * "001b0018".
     */
    static String enc(String s, String k) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++)
            b.append(String.format("%04x", s.charAt(i) ^ k.charAt(i % k.length())));
        return b.toString();
    }

    /**
     * Reverses enc. Any group that is not hex, or a length that is not a multiple of four, gives
     * an empty string.
     */
    static String dec(String s, String k) {
        StringBuilder b = new StringBuilder();
        try {
            for (int i = 0; i + 4 <= s.length(); i += 4)
                b.append((char) (Integer.parseInt(s.substring(i, i + 4), 16) ^ k.charAt(b.length() % k.length())));
        } catch (NumberFormatException e) {
            return "";
        }
        return s.length() % 4 == 0 ? b.toString() : "";
    }

    // HTTP/1.0: the head, then Content-Length bytes; one answer, then the connection is closed.
    private static void serve(Socket s) {
        try (Socket c = s; InputStream in = new BufferedInputStream(c.getInputStream())) {
            c.setSoTimeout(30000);
            StringBuilder h = new StringBuilder();
            while (h.indexOf("\r\n\r\n") < 0) {
                int b = in.read();
                if (b < 0)
                    return;
                h.append((char) b);
            }
            Matcher m = Pattern.compile("(?i)\ncontent-length: *(\\d+)").matcher(h);
            byte[] body = new byte[m.find() ? Integer.parseInt(m.group(1)) : 0];
            new DataInputStream(in).readFully(body);
            String path = h.toString().split(" ")[1].split("\\?")[0];
            String[] r = {"400 Bad Request", "plain", "{}"};
            CLIENT.set(c.getInetAddress().getHostAddress());
            try {
                r = handle(path, new String(body, "ISO-8859-1"));
            } catch (Exception e) {
                Logs.fi("LTGameServer", path + " e = " + e);
            }
            byte[] out = r[2].getBytes("UTF-8");
            OutputStream os = c.getOutputStream();
            os.write(("HTTP/1.0 " + r[0] + "\r\nContent-Type: text/" + r[1] + "; charset=UTF-8\r\nContent-Length: "
                    + out.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
            os.write(out);
        } catch (Exception e) {
            Logs.fi("LTGameServer", "serve e = " + e);
        }
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0)
                f.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return f;
    }

    private static synchronized String[] handle(String path, String body) throws Exception {
        Logs.i("LTGameServer", "request " + path);
        RECEIVED.computeIfAbsent(path, p -> new ArrayList<>()).add(body);
        if (path.startsWith("/page"))
            return new String[]{"200 OK", "html", "<html><body>" + path + "</body></html>"};
        if (path.equals("/logmonitor/sdk/stat/ac")) {
            Map<String, String> f = form(body);
            CRC32 crc = new CRC32();
            crc.update((f.get("logStr") + "IT is a good day to play.").getBytes());
            return plain("{\"code\":" + (String.valueOf(crc.getValue()).equals(f.get("id")) ? 200 : 400) + "}");
        }
        if (path.equals("/logreceiver/uploadcrash")) {
            boolean ok = body.contains("name=\"jsonStr\"") && body.contains("name=\"uploadFile\"");
            return new String[]{ok ? "200 OK" : "400 Bad Request", "plain", "{\"code\":" + (ok ? 200 : 400) + "}"};
        }
        if (path.equals("/opservice/upload"))
            return plain(upload(body).toString());
        Map<String, String> f = body.startsWith("{") ? new HashMap<String, String>() : form(body);
        String k = f.containsKey("dk") ? dec(f.get("dk"), DEF_KEY) : "";
        // A dk that is absent or fails to decode leaves the default key. The answer is encrypted
        // with the same key, so the client reads it with the key it sent.
        k = k.isEmpty() ? DEF_KEY : k;
        String c = f.containsKey("jsonStr") ? f.get("jsonStr") : f.containsKey("secretStr") ? f.get("secretStr") : body;
        JSONObject q = new JSONObject(body.startsWith("{") ? body : dec(c, k)), r;
        switch (path) {
            case "/ucenter":
            case "/ucenter/core":
            case "/ucenter/heartbeat":
                r = ucenter(q);
                break;
            case "/billing/gameClient/main.do":
            case "/billing/webOffical/main.do":
                r = billing(q);
                break;
            case "/billing/ltbilling/weixinH5/getDeepLink.do":
                r = new JSONObject().put("deepLink", sBase + "/page/pay/" + q.optString("orderId"));
                break;
            case "/gsc":
            case "/api/sdk/notice/list.htm":
            case "/api/sdk/notice/status.htm":
            case "/api/sdk/inner/activity/get.htm":
                r = notices(path, q);
                break;
            case "/api/sdk/question/link.htm":
                r = gsc(new JSONObject().put("link", sBase + "/page/question/" + q.optString("questionId")).put("opentype", "0"));
                break;
            case "/logreceiver/receiver":
                return plain(new JSONObject().put("pagesize", q.optInt("pagesize", 20)).put("period", q.optInt("period", 300))
                        .put("type", 0).put("url", sBase + path).put("version", q.optString("version")).toString());
            default:
                return new String[]{"404 Not Found", "plain", "{}"};
        }
        return plain(enc(r.toString(), k));
    }

    private static String[] plain(String s) {
        return new String[]{"200 OK", "plain", s};
    }

    private static JSONObject gsc(Object data) throws JSONException {
        return new JSONObject().put("status", "0").put("reset", "0").put("desc", "").putOpt("data", data);
    }

    private static JSONObject result(int code, String desc, JSONObject data) throws JSONException {
        return new JSONObject().put("status", code == 0 ? "1" : "0").put("errorCode", String.valueOf(code)).put("errorDesc", desc).put("data", data);
    }

    private static JSONObject ucenter(JSONObject q) throws JSONException {
        String sv = q.optString("service"), sid = q.optString("sessionId");
        JSONObject d = new JSONObject(), u;
        if (sv.endsWith(".init")) {
            // sSeq is one counter shared with notice and order ids, so session numbers are not
            // consecutive.
            sid = "S" + (++sSeq) + Integer.toHexString(q.optString("pCode").hashCode());
            SESSIONS.put(sid, "");
            // no location is known for an address on this machine
            d.put("ipInfo", new JSONObject().put("ip", CLIENT.get()).put("locationCountry", "").put("locationProvince", ""));
            return result(0, "", d.put("sessionId", sid).putOpt("agreement", sAgreement).putOpt("update", sUpdate).put("zenmelinId", "Z" + Integer.toHexString((q.optString("pCode") + q.optString("signKey")).hashCode()))
                    .put("cdn", new JSONObject().put("sourceDomain", sBase + "/cdn").put("domainList", sBase + "/cdn"))
                    .put("initInfo", new JSONObject().put("ucenterEntryUrl", sBase + "/ucenter").put("ucenterCoreUrl", sBase + "/ucenter/core")
                            .put("ucenterHeartbeatUrl", sBase + "/ucenter/heartbeat").put("heartBeatInterval", "5").put("bcenterUrl", sBase + "/billing")
                            .put("statisUrl", sBase + "/logreceiver/receiver").put("gscFrontUrl", sBase + "/gsc").put("pushServerUrl", sBase + "/push")
                            .put("sdkPageUrl", sBase + "/page")));
        }
        if (!SESSIONS.containsKey(sid))
            return result(1001, "unknown session", d);
        switch (sv.substring(sv.lastIndexOf('.') + 1)) {
            case "createRandomDeviceId":
                return result(0, "", d.put("randomDeviceId", "D" + UUID.nameUUIDFromBytes((sid + (++sSeq)).getBytes()).toString().replace("-", "")));
            case "speedyLogin":
                u = login(sid, "speedy", q.optString("deviceId"), null);
                break;
            case "login":
                u = login(sid, "common", q.optString("loginName"), q.optString("userPwd"));
                break;
            case "thirdHiddenLogin":
                u = login(sid, "thirdHidden", q.optString("userPlatformId") + q.optJSONObject("sdkParams"), null);
                break;
            case "loginByAccessToken":
                u = TOKENS.get(q.optString("accessToken"));
                if (u == null)
                    return result(1003, "invalid access token", d);
                u = issue(sid, u, "accessTokenLogin");
                break;
            case "LogoutServer":
                // a switch's event comes after the new user's login, whose session it must not end
                if (!"switch".equals(q.optString("type")))
                    SESSIONS.put(sid, "");
                return result(0, "", d);
            case "heartbeat_v2":
                return result(0, "", d.put("messages", new JSONArray()).put("limit", new JSONObject().put("status", LIMITS.getOrDefault(q.optString("userId"), "0")).put("desc", "")));
            case "userRoleInfo":
                return q.optString("userId").equals(SESSIONS.get(sid)) ? result(0, "", d) : result(1005, "not logged in", d);
            default:
                return result(1004, "unknown service", d);
        }
        return u == null ? result(1002, "wrong password", d) : result(0, "", u);
    }

    // Unknown name: registered; known name: the password must match.
    private static JSONObject login(String sid, String type, String name, String pwd) throws JSONException {
        String key = type + ":" + name;
        JSONObject u = USERS.get(key);
        // A null pwd (speedy, thirdHidden) skips the check, so those logins always succeed. The
        // first login of a name registers it, and the password is stored in the user object and
        // removed only from answers by issue.
        if (u != null && pwd != null && !pwd.equals(u.optString("pwd")))
            return null;
        boolean reg = u == null;
        if (reg) {
            String id = Long.toString(UUID.nameUUIDFromBytes(key.getBytes()).getMostSignificantBits() & Long.MAX_VALUE);
            u = new JSONObject().put("pwd", pwd).put("userId", id).put("userIdV1", id).put("userIdV2", id)
                    .put("userName", "common".equals(type) ? name : "").put("nickName", "common".equals(type) ? name : "")
                    .put("originalUserType", type).put("currentUserType", type)
                    .put("identityAuth", new JSONObject().put("status", "0").put("idNum", "").put("realName", ""));
            USERS.put(key, u);
        }
        return issue(sid, u, type + (reg ? "Register" : "Login"));
    }

    private static JSONObject issue(String sid, JSONObject u, String loginType) throws JSONException {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, u);
        SESSIONS.put(sid, u.getString("userId"));
        JSONObject d = new JSONObject(u.toString()).put("loginType", loginType).put("accessToken", token)
                .put("limit", new JSONObject().put("isLimit", "0").put("limitDesc", ""));
        d.remove("pwd");
        return d;
    }

    // interfaceId 0002/0014 order, 0003 order query, 0008 gift code, 0013 pre-reward.
    private static JSONObject billing(JSONObject q) throws JSONException {
        JSONObject c = q.optJSONObject("common"), o = q.optJSONObject("options"), r = new JSONObject();
        String id = c.optString("interfaceId"), uid = o.optString("userId"), oid = o.optString("orderId");
        int reset = 21000;
        if ("0003".equals(id)) {
            r.put("orderId", oid).put("payCode", PAID.contains(oid) ? 1 : 0);
        } else if (!SESSIONS.containsKey(c.optString("sessionId")) || uid.isEmpty() || !SESSIONS.containsValue(uid)) {
            reset = 21001;
        } else if ("0002".equals(id) || "0014".equals(id)) {
            oid = "O" + (++sSeq) + "-" + uid;
            ORDERS.put(oid, uid);
            int paid = 0;
            for (String p : PAID)
                paid += uid.equals(ORDERS.get(p)) ? 1 : 0;
            String cash = o.optString("chargeCash");
            // an order for a channel's user (its pay data in channelInfo) is paid through that channel: chargeType 1
            String cu = o.optJSONObject("channelInfo") == null ? null : o.optJSONObject("channelInfo").optString("channelUserId", null);
            r.put("orderId", oid).put("currencyPrice", cash).put("combinePrice", cash).put("chargeType", cu == null ? "0" : "1")
                    .put("propCount", o.optString("propCount")).put("propName", o.optString("propName"))
                    .put("currencyType", o.optString("currencyType")).put("hisBillTimes", String.valueOf(paid))
                    .put("data", new JSONObject().put("driver_url", sBase + "/page/pcenter/index?orderId=" + oid).putOpt("channelUserId", cu));
        } else if ("0008".equals(id)) {
            r.put("packageId", "pkg_" + o.optString("gamecode"));
        } else if (!"0013".equals(id)) {
            reset = 21002;
        }
        return new JSONObject().put("common", new JSONObject().put("status", reset == 21000 ? 0 : 1).put("reset", reset)
                .put("desc", reset == 21000 ? "" : "refused")).put("options", r);
    }

    // Customer-service image: the encrypted key must be the file's name followed by its size.
    private static JSONObject upload(String body) throws JSONException {
        int f = body.indexOf("filename=\""), j = body.indexOf("name=\"jsonStr\"");
        if (f < 0 || j < 0)
            return new JSONObject().put("status", "1");
        String name = body.substring(f + 10, body.indexOf('"', f + 10));
        int a = body.indexOf("\r\n\r\n", f) + 4, e = body.lastIndexOf("\r\n--");
        String key = new JSONObject(body.substring(body.indexOf("\r\n\r\n", j) + 4, body.indexOf("\r\n--", j))).optString("encryptKey");
        // For example, a file named a.png with 100 body bytes passes only if encryptKey decrypts
        // to "a.png100".
        boolean ok = dec(key, DEF_KEY).equals(name + (e - a));
        return new JSONObject().put("status", ok ? "0" : "1").put("data", new JSONObject().put("fileName", name).put("size", e - a));
    }
}
