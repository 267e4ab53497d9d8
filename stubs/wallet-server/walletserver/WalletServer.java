/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. It keeps in
 * memory what the apps send, answers from that and from a ledger of payments (a JSON file named by
 * the setting brarenia.ledger), and pushes socket.io events to the devices that registered a
 * wallet. This file: the start, the HTTP side, and the sections it serves.
 */
package walletserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WalletServer {

    /**
     * The parts of the server, one a group of the app's endpoints or a chain node. A new part is a
     * class of its own that registers its routes, named here once. Each server has its own (a part
     * keeps state: a chain node's accounts).
     */
    static List<Section> sections() {
        return List.of(new Section[] {
            new ConfigSection(),
            new WalletSection(),
            new BalanceSection(),
            new UtxoSendSection(),
            new EvmSendSection(),
            new ContactSection(),
            new MessageSection(),
            new TezosSubstrateNodes(),
            new ScannedCodeSection(),
            new ZilNode(),
            new VetNode(),
            new NeoNode(),
            new MultisigSection(),
            new CaSection(),
            new ZksNode(),
            new NodeSection("tronProvider2", "trx", TronNode::new),
            new NodeSection("eosProvider", "eos", EosNode::new),
            new AccountSendSection(),
            new EosAccountSection(),
            new StakingSection(),
            new TokenSection(),
            new MerchantSection(),
            new ToolSection(),
            new XmrSection(),
        });
    }

    /** Its configuration: the config reply, prices, fee levels, chains (config.json beside this file). */
    public final JsonObject config;
    public final Wallets wallets = new Wallets();
    public final Ledger ledger;
    public final Devices devices;
    /** Messages to each wallet (by wallet id), newest last; kept as the app's getNewMsgs reads them. */
    public final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>();
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    /** Each device's invitations, by device id: inviteCode, invitedCount (MerchantSection). */
    public final Map<String, JsonObject> members = new ConcurrentHashMap<>();
    /** The chain nodes it serves (NodeSection), by name ("trx", "eos"). */
    public final Map<String, ChainNode> nodes = new ConcurrentHashMap<>();
    /** The calls it has had, by "METHOD /path". */
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();
    private final Routes routes = new Routes();
    private final HttpServer http;
    /** Its HTTPS side (the app downloads its update over https), when the setting brarenia.server_tls gives a key. */
    private final HttpsServer https;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in http");
        t.setDaemon(true);
        return t;
    });
    private final String baseUrl;

    private WalletServer(InetAddress host, int port, int socketPort, Path configFile, Path ledgerFile) throws Exception {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        baseUrl = "http://" + host.getHostAddress() + ":" + http.getAddress().getPort();
        devices = new Devices(host, socketPort);
        https = tls(host);
        String httpsUrl = https == null ? baseUrl : "https://localhost:" + https.getAddress().getPort();
        String text = Files.readString(configFile, StandardCharsets.UTF_8)
                .replace("${http}", baseUrl).replace("${https}", httpsUrl).replace("${socket}", devices.url());
        config = JsonParser.parseString(text).getAsJsonObject();
        ledger = new Ledger(config.getAsJsonObject("chains"), Long.getLong("brarenia.block_millis", 1000));
        if (ledgerFile != null) {
            ledger.load(ledgerFile);
        }
        ledger.listen(this::recorded);
        for (Section section : sections()) {
            section.register(routes, this);
        }
        http.createContext("/", this::serve);
        http.setExecutor(workers);
        http.start();
        if (https != null) {
            https.createContext("/", this::serve);
            https.setExecutor(workers);
            https.start();
        }
    }

    /**
     * The HTTPS side on a free port, with the key and certificate (for localhost) of the PKCS12 file
     * the setting brarenia.server_tls names (password: brarenia.server_tls_password); none without it.
     */
    private static HttpsServer tls(InetAddress host) throws Exception {
        String file = System.getProperty("brarenia.server_tls", "");
        if (file.isEmpty()) {
            return null;
        }
        char[] password = System.getProperty("brarenia.server_tls_password", "").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (java.io.InputStream in = Files.newInputStream(Path.of(file))) {
            keys.load(in, password);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(host, 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        return server;
    }

    /**
     * Starts the stand-in on the host: HTTP on the port (0: any free one), socket.io on its own port,
     * the config file (setting brarenia.server_config, else stubs/wallet-server/config.json) and the
     * ledger file (setting brarenia.ledger; none: empty chains).
     */
    public static WalletServer start(InetAddress host, int port, int socketPort) throws Exception {
        String ledger = System.getProperty("brarenia.ledger", "");
        return new WalletServer(host, port, socketPort,
                Path.of(System.getProperty("brarenia.server_config", "stubs/wallet-server/config.json")),
                ledger.isEmpty() ? null : Path.of(ledger));
    }

    /** Run alone: java walletserver.WalletServer [port [socket port]], with -Dbrarenia.ledger=FILE. */
    public static void main(String[] args) throws Exception {
        WalletServer server = start(InetAddress.getLoopbackAddress(),
                args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 8081);
        System.out.println("wallet server stand-in: " + server.baseUrl() + ", socket.io " + server.socketUrl());
        Thread.currentThread().join();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public String socketUrl() {
        return devices.url();
    }

    public void stop() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
        }
        workers.shutdownNow();
        devices.stop();
        ledger.stop();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Routes.Reply reply;
        String requestBody = "";
        try {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = new LinkedHashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requestBody = body;
            calls.merge(exchange.getRequestMethod() + " " + path, 1, Integer::sum);
            Routes.Handler handler = routes.find(exchange.getRequestMethod(), path);
            if (handler == null) {
                reply = Routes.Reply.json(404, "{\"status\":404,\"message\":\"no route " + path + "\"}");
            } else {
                synchronized (this) {
                    reply = handler.handle(new Routes.Request(exchange.getRequestMethod(), path, body, query, headers));
                }
            }
        } catch (Exception e) {
            reply = Routes.Reply.json(500, "{\"status\":500,\"message\":\"" + e.getClass().getSimpleName() + "\"}");
            e.printStackTrace();
        }
        if (Boolean.getBoolean("brarenia.server_log")) {
            System.err.println("stand-in: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + requestBody + " -> " + reply.code
                    + " " + reply.body.substring(0, Math.min(300, reply.body.length())));
        }
        byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A transaction recorded or mined: the wallets it touches see their used indexes rise, get a
     * message, and their registered devices an event ({walletId, coinType}).
     */
    private void recorded(String chain, Object tx, java.util.Set<String> addresses, boolean mined) {
        Map<String, String> sides = new LinkedHashMap<>();
        List<String> senders = new ArrayList<>();
        if (tx instanceof Ledger.UtxoTx) {
            ((Ledger.UtxoTx) tx).inputs.forEach(i -> senders.add(i.getAsJsonObject().get("address").getAsString()));
        } else if (tx instanceof Accounts.Tx) {
            senders.add(((Accounts.Tx) tx).from);
        } else {
            senders.add(((Ledger.EvmTx) tx).from);
        }
        for (String address : addresses) {
            Wallets.Place place;
            synchronized (this) {
                place = wallets.find(chain, address);
                if (place == null) {
                    continue;
                }
                place.wallet.version++;
                if (place.coin.utxo()) {
                    if (place.isChange) {
                        place.coin.changeIndexNo = Math.max(place.coin.changeIndexNo, place.index);
                    } else {
                        place.coin.indexNo = Math.max(place.coin.indexNo, place.index);
                    }
                }
            }
            String side = senders.stream().anyMatch(s -> Wallets.same(chain, s, address)) ? "SEND" : "RECEIVE";
            sides.merge(place.wallet.walletId, side, (a, b) -> a.equals("SEND") ? a : b);
        }
        sides.forEach((walletId, side) -> {
            MessageSection.txMessage(this, walletId, chain, tx, side, mined);
            String event = mined ? "confirm" : ledger.evm.containsKey(chain) ? "receiveEthTransaction" : "unconfirm";
            devices.push(walletId, event, chain);
        });
    }

    /** How many calls it has had on a route ("POST /brarenia/trx/sendTransaction"). */
    public int calls(String route) {
        return calls.getOrDefault(route, 0);
    }

    /** A JSON value of the config, "" when absent. */
    public String setting(String name) {
        JsonElement e = config.getAsJsonObject("config").get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
