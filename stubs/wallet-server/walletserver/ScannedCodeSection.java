/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: what the codes the home screen scans call. The
 * membership transfer (section 10, D7) between devices; the web wallet's login and its QR code ids
 * with the web page's side of them (a session to log in, a long code put
 * behind an id); and a Digi-ID site: it issues the digiid: URI of a sign-in and its callback
 * checks that the signature of the URI is the posted address's. Also the names of well-known
 * addresses (the "wellknown" map of config.json), which the sign page a
 * WalletConnect call opens asks before it fetches the fee.
 */
package walletserver;

import com.google.gson.JsonObject;

import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ScannedCodeSection implements Section {

    /** The suffix the app's membership transfer hashes with (the literal its code holds). */
    private static final String TRANSFER_SALT = "_SIGN_SALT_PLACEHOLDER";
    /** The suffix the app's web login hashes with. */
    private static final String LOGIN_SALT = "_8uf_3Jk4Vi_2dnmZc9_09";
    /** DigiByte's P2PKH version byte. */
    private static final byte DGB_P2PKH = 0x1e;

    /** What each running server keeps for these calls. */
    private static final Map<WalletServer, State> STATES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final class State {
        /** Each device's membership (by its device hash) as "endsBlock:level". */
        final Map<String, String> memberships = new ConcurrentHashMap<>();
        /** The web wallet's sessions: {sessionId, walletId, fiatSym, userLang} (walletId "" until logged in). */
        final Map<String, JsonObject> webSessions = new ConcurrentHashMap<>();
        /** The codes put behind an id: {sessionId, qrcodeCont}. */
        final Map<String, JsonObject> qrcodes = new ConcurrentHashMap<>();
        /** The Digi-ID sign-ins by nonce: the address signed in, "" until then. */
        final Map<String, String> digiIdLogins = new ConcurrentHashMap<>();
    }

    /**
     * A membership the device bought, to the block given, at the level given. The stand-in grants
     * none by itself: only a test's own call sets one.
     */
    public static void grantMembership(WalletServer server, String device, long endsBlock, int level) {
        STATES.get(server).memberships.put(device, endsBlock + ":" + level);
    }

    /** The device's membership as getConfig2 gives it ("endsBlock:level"), "" for none. */
    static String membershipInfo(WalletServer server, String device) {
        State state = STATES.get(server);
        return state == null ? "" : state.memberships.getOrDefault(device, "");
    }

    @Override
    public void register(Routes routes, WalletServer server) {
        State state = new State();
        STATES.put(server, state);

        // D7: result 1 moved, -3 the receiver has one already, 0 the sender has none to move.
        routes.post("/brarenia/wallet/doMembershipTransfer", request -> {
            String from = request.text("deviceFrom");
            String to = request.text("deviceTo");
            String height = request.text("btcBlockHeight");
            if (!Chain.sha256(from + ":" + to + ":" + height + TRANSFER_SALT).equalsIgnoreCase(request.text("hash"))) {
                return Routes.Reply.fail(-4, "bad hash");
            }
            JsonObject data = new JsonObject();
            String membership = state.memberships.get(from);
            long btcHeight = server.ledger.utxo.get("BTC").height;
            if (to.isEmpty() || to.equals(from) || membership == null || Long.parseLong(membership.split(":")[0]) <= btcHeight) {
                data.addProperty("result", 0);
            } else if (state.memberships.containsKey(to)
                    && Long.parseLong(state.memberships.get(to).split(":")[0]) > btcHeight) {
                data.addProperty("result", -3);
            } else {
                state.memberships.put(to, membership);
                state.memberships.remove(from);
                data.addProperty("result", 1);
            }
            return Routes.Reply.ok(data);
        });

        // The web page's side: it opens a session and shows its login code, then asks its state.
        routes.post("/brarenia/web/wallet/openSession", request -> {
            JsonObject session = new JsonObject();
            session.addProperty("sessionId", randomId());
            session.addProperty("walletId", "");
            state.webSessions.put(session.get("sessionId").getAsString(), session);
            return Routes.Reply.ok(session);
        });
        routes.post("/brarenia/web/wallet/sessionState", request -> {
            JsonObject session = state.webSessions.get(request.text("sessionId"));
            return session == null ? Routes.Reply.fail(-1, "no such session") : Routes.Reply.ok(session);
        });
        // The app logs a session in with a wallet the server knows.
        routes.post("/brarenia/web/wallet/newLogin", request -> {
            String sessionId = request.text("sessionId");
            String keysHash = request.text("extendedKeysHash");
            if (!Chain.sha256(sessionId + ":" + keysHash + LOGIN_SALT).equalsIgnoreCase(request.text("hash"))) {
                return Routes.Reply.fail(-4, "bad hash");
            }
            JsonObject session = state.webSessions.get(sessionId);
            Wallets.Wallet wallet = server.wallets.byHash(keysHash);
            if (session == null) {
                return Routes.Reply.fail(-1, "no such session");
            }
            if (wallet == null) {
                return Routes.Reply.fail(-2, "unknown wallet");
            }
            session.addProperty("walletId", wallet.walletId);
            session.addProperty("fiatSym", request.text("fiatSym"));
            session.addProperty("userLang", request.text("userLang"));
            JsonObject data = new JsonObject();
            data.addProperty("sessionId", sessionId);
            return Routes.Reply.ok(data);
        });
        // The web page of a logged-in session puts a code too long to show behind an id.
        routes.post("/brarenia/web/wallet/putQrcodeCont", request -> {
            JsonObject session = state.webSessions.get(request.text("sessionId"));
            if (session == null || session.get("walletId").getAsString().isEmpty()) {
                return Routes.Reply.fail(-1, "not logged in");
            }
            JsonObject code = new JsonObject();
            code.addProperty("sessionId", request.text("sessionId"));
            code.addProperty("qrcodeCont", request.text("qrcodeCont"));
            String id = randomId();
            state.qrcodes.put(id, code);
            JsonObject data = new JsonObject();
            data.addProperty("qrcodeId", id);
            return Routes.Reply.ok(data);
        });
        // The content of an id, for the session it belongs to.
        routes.post("/brarenia/web/wallet/fetchQrcodeCont", request -> {
            JsonObject code = state.qrcodes.get(request.text("qrcodeId"));
            if (code == null || !code.get("sessionId").getAsString().equals(request.text("sessionId"))) {
                return Routes.Reply.fail(-1, "no such QR code");
            }
            return Routes.Reply.ok(code);
        });

        // The name of the address asked, from config.json's "wellknown" map ({} when unknown).
        routes.post("/brarenia/eth/symbol/wellknown_addr", request -> {
            JsonObject data = new JsonObject();
            JsonObject names = server.config.getAsJsonObject("wellknown");
            String address = request.text("address");
            if (names != null) {
                names.entrySet().stream().filter(e -> e.getKey().equalsIgnoreCase(address))
                        .forEach(e -> data.add(e.getKey(), e.getValue()));
            }
            return Routes.Reply.ok(data);
        });

        // The Digi-ID site: GET /digiid/login gives a new sign-in's URI, with ?x=<nonce> its state.
        routes.on("GET /digiid/login", request -> {
            JsonObject data = new JsonObject();
            String nonce = request.query.get("x");
            if (nonce == null) {
                nonce = randomId();
                state.digiIdLogins.put(nonce, "");
                data.addProperty("uri", "digiid://" + server.baseUrl().substring("http://".length())
                        + "/digiid/callback?x=" + nonce + "&u=1");
            }
            data.addProperty("x", nonce);
            data.addProperty("address", state.digiIdLogins.getOrDefault(nonce, ""));
            return Routes.Reply.json(200, data);
        });
        // {address, signature, uri}; the signature of the URI must be the address's.
        routes.post("/digiid/callback", request -> {
            String uri = request.text("uri");
            String prefix = "digiid://" + server.baseUrl().substring("http://".length()) + "/digiid/callback?x=";
            String nonce = uri.startsWith(prefix) ? uri.substring(prefix.length()).split("&")[0] : "";
            if (!"".equals(state.digiIdLogins.get(nonce))) {
                return Routes.Reply.json(403, "{\"message\":\"unknown or used sign-in\"}");
            }
            String address = request.text("address");
            if (!address.equals(signer(uri, request.text("signature")))) {
                return Routes.Reply.json(403, "{\"message\":\"the signature is not the address's\"}");
            }
            state.digiIdLogins.put(nonce, address);
            return Routes.Reply.json(200, "{}");
        });
    }

    private static String randomId() {
        byte[] id = new byte[16];
        RANDOM.nextBytes(id);
        return HexFormat.of().formatHex(id);
    }

    /**
     * The DigiByte P2PKH address whose key made the signature (base64, a recovery byte and r, s)
     * of the message as DigiByte signs messages, or null.
     */
    static String signer(String message, String signature) {
        byte[] sig;
        try {
            sig = Base64.getDecoder().decode(signature);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (sig.length != 65 || (sig[0] & 0xff) < 27 || (sig[0] & 0xff) > 34) {
            return null;
        }
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] magic = "DigiByte Signed Message:\n".getBytes(StandardCharsets.UTF_8);
        byte[] body = message.getBytes(StandardCharsets.UTF_8);
        varint(text, magic.length);
        text.writeBytes(magic);
        varint(text, body.length);
        text.writeBytes(body);
        byte[] hash = Chain.sha256(Chain.sha256(text.toByteArray()));
        int header = (sig[0] & 0xff) - 27;
        BigInteger key = Sign.recoverFromSignature(header & 3, new ECDSASignature(
                new BigInteger(1, Arrays.copyOfRange(sig, 1, 33)), new BigInteger(1, Arrays.copyOfRange(sig, 33, 65))), hash);
        if (key == null) {
            return null;
        }
        byte[] xy = Numeric.toBytesPadded(key, 64);
        byte[] publicKey = header >= 4
                ? Chain.concat(new byte[] {(byte) ((xy[63] & 1) == 0 ? 2 : 3)}, Arrays.copyOf(xy, 32))
                : Chain.concat(new byte[] {4}, xy);
        return Chain.base58check(Chain.concat(new byte[] {DGB_P2PKH}, Chain.hash160(publicKey)));
    }

    private static void varint(ByteArrayOutputStream out, int n) {
        if (n < 0xfd) {
            out.write(n);
        } else {
            out.write(0xfd);
            out.write(n & 0xff);
            out.write(n >> 8);
        }
    }
}
