/*
 * An example of the dApp's side of a WalletConnect 1.0 session through a bridge (the relay's
 * stand-in beside it; see README, "The WalletConnect relay's stand-in"), for the tests: not a real
 * dApp. It makes the URI a dApp shows (a new handshake topic and key), asks the wallet to connect
 * (wc_sessionRequest), sends it calls, and keeps the answers and the wallet's end of the session.
 * Messages are JSON-RPC 2.0, encrypted as the protocol has it: AES-256-CBC with a fresh IV and an
 * HMAC-SHA256 of the data and the IV, {data, hmac, iv} in hex.
 */
package wcrelay;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class WcDapp {

    private static final HexFormat HEX = HexFormat.of();
    private final SecureRandom random = new SecureRandom();
    private final String bridge;
    private final JsonObject meta = new JsonObject();
    private final String handshakeTopic = UUID.randomUUID().toString();
    private final String peerId = UUID.randomUUID().toString();
    private final byte[] key = new byte[32];
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 1000);
    /** The wallet's answers by call id. */
    private final Map<Long, JsonObject> answers = new ConcurrentHashMap<>();
    private volatile String walletPeerId;
    private volatile boolean endedByWallet;
    private final WebSocket socket;

    /** Joins the bridge as a dApp with the name and URL it tells the wallet. */
    public WcDapp(String bridge, String name, String url) {
        this.bridge = bridge;
        random.nextBytes(key);
        meta.addProperty("name", name);
        meta.addProperty("url", url);
        meta.addProperty("description", "");
        meta.add("icons", new JsonArray());
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url(bridge).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                receive(text);
            }
        });
        JsonObject sub = new JsonObject();
        sub.addProperty("topic", peerId);
        sub.addProperty("type", "sub");
        sub.addProperty("payload", "");
        socket.send(sub.toString());
    }

    /** The URI the dApp shows as its QR code. */
    public String uri() {
        return "wc:" + handshakeTopic + "@1?bridge=" + URLEncoder.encode(bridge, StandardCharsets.UTF_8)
                + "&key=" + HEX.formatHex(key);
    }

    /** Asks the wallet to connect; the answer (its approval) comes under the returned id. */
    public long requestSession() {
        JsonObject request = new JsonObject();
        request.addProperty("peerId", peerId);
        request.add("peerMeta", meta);
        request.add("chainId", null);
        JsonArray params = new JsonArray();
        params.add(request);
        return send(handshakeTopic, "wc_sessionRequest", params);
    }

    /** Sends a call (eth_sendTransaction, personal_sign, ...) to the wallet of the session. */
    public long call(String method, JsonArray params) {
        return send(walletPeerId, method, params);
    }

    /** The wallet's answer to the call ({result} or {error}), null while none came. */
    public JsonObject answer(long id) {
        return answers.get(id);
    }

    /** Whether the wallet ended the session. */
    public boolean endedByWallet() {
        return endedByWallet;
    }

    public void close() {
        socket.close(1000, null);
    }

    private long send(String topic, String method, JsonArray params) {
        long id = ids.incrementAndGet();
        JsonObject rpc = new JsonObject();
        rpc.addProperty("id", id);
        rpc.addProperty("jsonrpc", "2.0");
        rpc.addProperty("method", method);
        rpc.add("params", params);
        JsonObject message = new JsonObject();
        message.addProperty("topic", topic);
        message.addProperty("type", "pub");
        message.addProperty("payload", encrypt(rpc.toString()));
        message.addProperty("silent", false);
        socket.send(message.toString());
        return id;
    }

    private void receive(String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        JsonObject rpc = JsonParser.parseString(decrypt(JsonParser.parseString(
                message.get("payload").getAsString()).getAsJsonObject())).getAsJsonObject();
        if (rpc.has("method")) {
            if ("wc_sessionUpdate".equals(rpc.get("method").getAsString())
                    && !rpc.getAsJsonArray("params").get(0).getAsJsonObject().get("approved").getAsBoolean()) {
                endedByWallet = true;
            }
            return;
        }
        JsonObject result = rpc.get("result") != null && rpc.get("result").isJsonObject() ? rpc.getAsJsonObject("result") : null;
        if (result != null && result.has("peerId")) {
            walletPeerId = result.get("peerId").getAsString();
        }
        answers.put(rpc.get("id").getAsLong(), rpc);
    }

    private String encrypt(String text) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] data = aes.doFinal(text.getBytes(StandardCharsets.UTF_8));
            JsonObject payload = new JsonObject();
            payload.addProperty("data", HEX.formatHex(data));
            payload.addProperty("hmac", HEX.formatHex(hmac(data, iv)));
            payload.addProperty("iv", HEX.formatHex(iv));
            return payload.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(JsonObject payload) {
        try {
            byte[] data = HEX.parseHex(payload.get("data").getAsString());
            byte[] iv = HEX.parseHex(payload.get("iv").getAsString());
            if (!MessageDigest.isEqual(hmac(data, iv), HEX.parseHex(payload.get("hmac").getAsString()))) {
                throw new GeneralSecurityException("bad hmac");
            }
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new String(aes.doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] hmac(byte[] data, byte[] iv) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        mac.update(data);
        mac.update(iv);
        return mac.doFinal();
    }
}
