// Stand-in server for the app's outside HTTP servers, for the tests only: the street-view panorama
// lookup of mapsv0.bdimg.com and WeChat's sign-in (access_token, userinfo, avatar) of
// api.weixin.qq.com over HTTPS on 127.0.0.1:443, and the merchant's order query of
// pay.example:8887 over HTTP on 127.0.0.1:8887. Tests point those host names at 127.0.0.1
// (jdk.net.hosts.file) and trust its certificate (javax.net.ssl.trustStore, whose key store,
// password changeit, the server also serves from).
package com.quadaren.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** Panoramas: id, BD09 longitude, BD09 latitude. */
    private static final Object[][] PANORAMAS = {
            {"pano-tiananmen", 116.404, 39.915},
            {"pano-waitan", 121.4908, 31.2397},
            {"pano-xihu", 120.1513, 30.2526},
    };
    /** BD09 longitude/latitude to Mercator: bands and rows of ../shared/LL2MC.md. */
    private static final double[] BANDS = {75, 60, 45, 30, 15, 0};
    private static final double[][] LL2MC = {
            {-0.0015702102444, 111320.7020616939, 1704480524535203.0, -10338987376042340.0, 26112667856603880.0, -35149669176653700.0, 26595700718403920.0, -10725012454188240.0, 1800819912950474.0, 82.5},
            {0.0008277824516172526, 111320.7020463578, 647795574.6671607, -4082003173.641316, 10774905663.51142, -15171875531.51559, 12053065338.62167, -5124939663.577472, 913311935.9512032, 67.5},
            {0.00337398766765, 111320.7020202162, 4481351.045890365, -23393751.19931662, 79682215.47186455, -115964993.2797253, 97236711.15602145, -43661946.33752821, 8477230.501135234, 52.5},
            {0.00220636496208, 111320.7020209128, 51751.86112841131, 3796837.749470245, 992013.7397791013, -1221952.21711287, 1340652.697009075, -620943.6990984312, 144416.9293806241, 37.5},
            {-0.0003441963504368392, 111320.7020576856, 278.2353980772752, 2485758.690035394, 6070.750963243378, 54821.18345352118, 9540.606633304236, -2710.55326746645, 1405.483844121726, 22.5},
            {-0.0003218135878613132, 111320.7020701615, 0.00369383431289, 823725.6402795718, 0.46104986909093, 2351.343141331292, 1.58060784298199, 8.77738589078284, 0.37238884252424, 7.45},
    };
    private static final String AVATAR_URL = "https://api.weixin.qq.com/stub/avatar.png";

    /** Paid orders: openid to VIP type. */
    private static final Map<String, String> PAID = new ConcurrentHashMap<>();
    /** Issued sign-in tokens: access_token to openid. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static HttpServer http;
    private static HttpsServer https;

    private StubServer() {
    }

    /** Starts both servers; does nothing when they already run. */
    public static synchronized void start() throws Exception {
        if (http != null) return;
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", StubServer::handle);
        https.start();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8887), 0);
        http.createContext("/", StubServer::handle);
        http.start();
    }

    /** Stops both servers and forgets paid orders and issued tokens. */
    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        https.stop(0);
        http = null;
        https = null;
        PAID.clear();
        TOKENS.clear();
    }

    /** Marks the order of openid paid: the order query then answers "paid":true with this viptype. */
    public static void markPaid(String openid, String viptype) {
        PAID.put(openid, viptype);
    }

    private static void handle(HttpExchange exchange) {
        try (exchange) {
            try {
                route(exchange);
            } catch (RuntimeException e) {
                send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void route(HttpExchange exchange) throws Exception {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/") && "qsdata".equals(query.get("qt"))) {
            json(exchange, panorama(Double.parseDouble(query.get("x")), Double.parseDouble(query.get("y"))));
        } else if (path.equals("/WeChatQuery")) {
            String openid = query.getOrDefault("openid", "");
            String viptype = PAID.get(openid);
            json(exchange, "{\"code\":0,\"openid\":" + q(openid) + ",\"paid\":" + (viptype != null)
                    + ",\"viptype\":" + q(viptype == null ? "" : viptype) + "}");
        } else if (path.equals("/sns/oauth2/access_token")) {
            // Only code is checked here; WeChat also requires appid, secret and
            // grant_type=authorization_code, and rejects a code already used once, whereas a
            // repeated code here gets the same token again.
            String code = query.getOrDefault("code", "");
            // An absent or empty code gives 40029 here, where WeChat answers a missing code with
            // 41008.
            if (code.isEmpty()) {
                json(exchange, "{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
            } else {
                // A token here lasts until stop(), unlike WeChat's, which lapse after expires_in
                // seconds.
                TOKENS.put("token-" + code, "o" + code);
                // The reply lacks the refresh_token, scope and unionid fields that WeChat's
                // carries.
                json(exchange, "{\"access_token\":" + q("token-" + code) + ",\"expires_in\":7200,\"openid\":"
                        + q("o" + code) + "}");
            }
        } else if (path.equals("/sns/userinfo")) {
            // A missing access_token also ends in 40001 here, where WeChat answers 41001.
            String openid = TOKENS.get(query.getOrDefault("access_token", ""));
            if (openid == null || !openid.equals(query.get("openid"))) {
                json(exchange, "{\"errcode\":40001,\"errmsg\":\"invalid credential\"}");
            } else {
                // Only openid, nickname and headimgurl are sent, unlike WeChat's reply, which also
                // has sex, province, city, country and privilege and gives the user's own nickname
                // rather than one built from the openid.
                json(exchange, "{\"openid\":" + q(openid) + ",\"nickname\":"
                        + q("微信用户" + openid.substring(Math.max(0, openid.length() - 4)))
                        + ",\"headimgurl\":" + q(AVATAR_URL) + "}");
            }
        } else if (path.equals("/stub/avatar.png")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64 * 64; i++) image.setRGB(i % 64, i / 64, 0x3A8F5C);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The nearest panorama within 50 Mercator metres of (x, y), or a reply without "content". */
    private static String panorama(double x, double y) {
        String id = null;
        double best = 50;
        for (Object[] pano : PANORAMAS) {
            double[] mc = toMercator((Double) pano[1], (Double) pano[2]);
            double d = Math.hypot(mc[0] - x, mc[1] - y);
            if (d <= best) {
                best = d;
                id = (String) pano[0];
            }
        }
        return id == null ? "{\"result\":{\"error\":0}}" : "{\"result\":{\"error\":0},\"content\":{\"id\":" + q(id) + "}}";
    }

    /** LL2MC.md's conversion, for the list's points (all within [-180, 180] and [-74, 74]). */
    private static double[] toMercator(double lng, double lat) {
        int row = 0;
        while (BANDS[row] > Math.abs(lat)) row++;
        double[] c = LL2MC[row];
        double a = Math.abs(lat) / c[9];
        double y = c[2] + c[3] * a + c[4] * a * a + c[5] * Math.pow(a, 3) + c[6] * Math.pow(a, 4)
                + c[7] * Math.pow(a, 5) + c[8] * Math.pow(a, 6);
        return new double[]{Math.copySign(c[0] + c[1] * Math.abs(lng), lng), Math.copySign(y, lat)};
    }

    private static void json(HttpExchange exchange, String body) throws Exception {
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A JSON string literal. */
    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
