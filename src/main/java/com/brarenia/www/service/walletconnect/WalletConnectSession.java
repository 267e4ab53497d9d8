package com.brarenia.www.service.walletconnect;

import android.os.Handler;
import android.os.Looper;

import com.brarenia.www.common.utils.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.web3j.utils.Numeric;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The wallet's side of a WalletConnect 1.0 session. The dApp shows the URI
 * wc:&lt;handshake topic&gt;@1?bridge=&lt;bridge URL&gt;&amp;key=&lt;hex key&gt;. Both sides join the bridge, a
 * WebSocket server that passes messages on by topic ({topic, type: "sub" or "pub", payload,
 * silent}), and each follows its own topic: the dApp its peer id, the wallet its client id and,
 * until the session is approved, the handshake topic. Payloads are JSON-RPC 2.0 messages encrypted
 * with the URI's key: AES-256-CBC under a fresh IV, with an HMAC-SHA256 of the data and the IV
 * ({data, hmac, iv} in hex). The dApp's wc_sessionRequest is approved with the wallet's account,
 * its calls go to the listener and are answered, and wc_sessionUpdate {approved: false} ends the
 * session from either side. The listener is called on the main thread.
 */
public final class WalletConnectSession {

    public interface Listener {
        /** The dApp asks to connect; peerMeta is its {name, url, description, icons}. */
        void onSessionRequest(WalletConnectSession session, JSONObject peerMeta);

        /** A call of the dApp (eth_sendTransaction, personal_sign, ...) to answer or refuse. */
        void onCallRequest(WalletConnectSession session, long id, String method, JSONArray params);

        /** The dApp ended the session. */
        void onClosed(WalletConnectSession session);
    }

    private static final String TAG = "WalletConnectSession";
    private static final String PREFIX = "wc:";
    private static final String VERSION = "1";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The URI the session was made from. */
    public final String uri;
    private final String handshakeTopic;
    private final String bridge;
    private final byte[] key;
    /** The wallet's peer id, the same for every join of this URI, so a resumed session keeps it. */
    private final String clientId;
    private final Listener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    private WebSocket socket;
    private String peerId;
    private long handshakeId;
    private boolean ended;

    private WalletConnectSession(String uri, String handshakeTopic, String bridge, byte[] key, Listener listener) {
        this.uri = uri;
        this.handshakeTopic = handshakeTopic;
        this.bridge = bridge;
        this.key = key;
        this.listener = listener;
        this.clientId = UUID.nameUUIDFromBytes((handshakeTopic + ":" + Numeric.toHexStringNoPrefix(key))
                .getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * The session a scanned URI names, or null when the text is no version 1 URI with a bridge
     * and a 32-byte key.
     */
    public static WalletConnectSession parse(String uri, Listener listener) {
        if (uri == null || !uri.toLowerCase().startsWith(PREFIX)) {
            return null;
        }
        String text = uri.substring(PREFIX.length());
        int query = text.indexOf('?');
        int at = text.indexOf('@');
        if (query < 0 || at < 1 || at > query || !VERSION.equals(text.substring(at + 1, query))) {
            return null;
        }
        String bridge = null;
        String key = null;
        for (String pair : text.substring(query + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value;
            try {
                value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                return null;
            }
            if (pair.startsWith("bridge=")) {
                bridge = value;
            } else if (pair.startsWith("key=")) {
                key = value;
            }
        }
        if (bridge == null || key == null || !key.matches("[0-9a-fA-F]{64}")
                || !(bridge.startsWith("http") || bridge.startsWith("ws"))) {
            return null;
        }
        return new WalletConnectSession(uri, text.substring(0, at), bridge, Numeric.hexStringToByteArray(key), listener);
    }

    /** The dApp's peer id (known once it asked to connect). */
    public String getPeerId() {
        return peerId;
    }

    /** Joins the bridge for a new session: the dApp's wc_sessionRequest waits on the handshake topic. */
    public void connect() {
        join(true);
    }

    /** Joins the bridge again for a session approved before, with the dApp's peer id. */
    public void resume(String peerId) {
        this.peerId = peerId;
        join(false);
    }

    private void join(boolean handshake) {
        socket = CLIENT.newWebSocket(new Request.Builder().url(bridge).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                subscribe(webSocket, clientId);
                if (handshake) {
                    subscribe(webSocket, handshakeTopic);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                main.post(() -> receive(text));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                L.e(TAG, "bridge " + bridge + ": " + t);
            }
        });
    }

    private static void subscribe(WebSocket webSocket, String topic) {
        try {
            webSocket.send(new JSONObject().put("topic", topic).put("type", "sub")
                    .put("payload", "").put("silent", true).toString());
        } catch (JSONException ignored) {
        }
    }

    private void receive(String text) {
        if (ended) {
            return;
        }
        try {
            JSONObject message = new JSONObject(text);
            if (!"pub".equals(message.optString("type"))) {
                return;
            }
            JSONObject rpc = new JSONObject(decrypt(new JSONObject(message.getString("payload"))));
            String method = rpc.optString("method", "");
            JSONArray params = rpc.optJSONArray("params");
            if ("wc_sessionRequest".equals(method) && params != null) {
                JSONObject request = params.getJSONObject(0);
                peerId = request.getString("peerId");
                handshakeId = rpc.getLong("id");
                JSONObject peerMeta = request.optJSONObject("peerMeta");
                listener.onSessionRequest(this, peerMeta != null ? peerMeta : new JSONObject());
            } else if ("wc_sessionUpdate".equals(method) && params != null) {
                if (!params.getJSONObject(0).optBoolean("approved", false)) {
                    end();
                    listener.onClosed(this);
                }
            } else if (!method.isEmpty()) {
                listener.onCallRequest(this, rpc.getLong("id"), method, params != null ? params : new JSONArray());
            }
        } catch (JSONException | GeneralSecurityException e) {
            L.e(TAG, "message dropped: " + e);
        }
    }

    /** Approves the dApp's request to connect with the wallet's account on the chain. */
    public void approve(String account, long chainId, JSONObject walletMeta) {
        try {
            JSONObject result = new JSONObject().put("approved", true).put("chainId", chainId)
                    .put("networkId", 0).put("accounts", new JSONArray().put(account)).put("rpcUrl", "")
                    .put("peerId", clientId).put("peerMeta", walletMeta);
            send(new JSONObject().put("id", handshakeId).put("jsonrpc", "2.0").put("result", result));
        } catch (JSONException ignored) {
        }
    }

    /** Turns the dApp's request to connect down, and leaves the bridge. */
    public void reject() {
        try {
            send(new JSONObject().put("id", handshakeId).put("jsonrpc", "2.0")
                    .put("error", new JSONObject().put("message", "Session Rejected")));
        } catch (JSONException ignored) {
        }
        end();
    }

    /** Answers a call of the dApp with its result (a transaction hash, a signature). */
    public void answer(long id, String result) {
        try {
            send(new JSONObject().put("id", id).put("jsonrpc", "2.0").put("result", result));
        } catch (JSONException ignored) {
        }
    }

    /** Refuses a call of the dApp. */
    public void refuse(long id, String message) {
        try {
            send(new JSONObject().put("id", id).put("jsonrpc", "2.0")
                    .put("error", new JSONObject().put("code", -32000).put("message", message)));
        } catch (JSONException ignored) {
        }
    }

    /** Ends the session: the dApp is told (wc_sessionUpdate, not approved) and the bridge left. */
    public void kill() {
        try {
            JSONObject update = new JSONObject().put("approved", false).put("chainId", JSONObject.NULL)
                    .put("networkId", JSONObject.NULL).put("accounts", JSONObject.NULL);
            send(new JSONObject().put("id", System.currentTimeMillis() * 1000 + random.nextInt(1000))
                    .put("jsonrpc", "2.0").put("method", "wc_sessionUpdate").put("params", new JSONArray().put(update)));
        } catch (JSONException ignored) {
        }
        end();
    }

    private void end() {
        ended = true;
        if (socket != null) {
            socket.close(1000, null);
        }
    }

    /** Publishes the message, encrypted, on the dApp's topic. */
    private void send(JSONObject rpc) {
        if (socket == null || peerId == null) {
            return;
        }
        try {
            socket.send(new JSONObject().put("topic", peerId).put("type", "pub")
                    .put("payload", encrypt(rpc.toString())).put("silent", true).toString());
        } catch (JSONException | GeneralSecurityException e) {
            L.e(TAG, "message not sent: " + e);
        }
    }

    private String encrypt(String text) throws GeneralSecurityException, JSONException {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] data = aes.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return new JSONObject().put("data", Numeric.toHexStringNoPrefix(data))
                .put("hmac", Numeric.toHexStringNoPrefix(hmac(data, iv)))
                .put("iv", Numeric.toHexStringNoPrefix(iv)).toString();
    }

    private String decrypt(JSONObject payload) throws GeneralSecurityException, JSONException {
        byte[] data = Numeric.hexStringToByteArray(payload.getString("data"));
        byte[] iv = Numeric.hexStringToByteArray(payload.getString("iv"));
        if (!MessageDigest.isEqual(hmac(data, iv), Numeric.hexStringToByteArray(payload.getString("hmac")))) {
            throw new GeneralSecurityException("bad hmac");
        }
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return new String(aes.doFinal(data), StandardCharsets.UTF_8);
    }

    private byte[] hmac(byte[] data, byte[] iv) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        mac.update(data);
        mac.update(iv);
        return mac.doFinal();
    }
}
