package com.brarenia.www;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import walletserver.ChainNode;
import walletserver.EosNode;
import walletserver.TronNode;

/**
 * A test's server on loopback, with the app's base_url setting pointed at it: the wallet server's
 * routes the test answers (ServerRoutes), and under /node/trx and /node/eos the stand-in Tron and
 * EOS nodes, whose URLs the config reply gives the app as its tronProvider2 and eosProvider.
 */
public final class NodeServer extends Dispatcher {
    public static final String CONFIG = "POST /brarenia/bitcoin/wallet/getConfig2";

    public final ServerRoutes routes = new ServerRoutes();
    public final TronNode tron = new TronNode();
    public final EosNode eos = new EosNode();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Integer> nodeCalls = new ConcurrentHashMap<>();

    public void start() throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty("brarenia.base_url", url(""));
    }

    public void stop() throws IOException {
        System.clearProperty("brarenia.base_url");
        server.shutdown();
    }

    /** The server's URL of a path ("" for its root, without a trailing slash). */
    public String url(String path) {
        String root = server.url("/").toString();
        return root.substring(0, root.length() - 1) + path;
    }

    /** Answers the app's config request with the nodes' URLs (the rest of the config left out). */
    public void answerConfig() throws Exception {
        JSONObject data = new JSONObject()
                .put("tronProvider2", url("/node/trx"))
                .put("eosProvider", url("/node/eos"));
        routes.on(CONFIG, ServerRoutes.json(new JSONObject().put("status", 0).put("data", data).toString()));
    }

    /**
     * Runs the app until the route has had more requests than the count given (taken before the
     * step that makes them), up to 30 s.
     */
    public void await(String route, int before) {
        Steps.await(() -> routes.count(route) > before);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.startsWith("/node/trx/")) {
            return answer(tron, request, path.substring("/node/trx".length()));
        }
        if (path.startsWith("/node/eos/")) {
            return answer(eos, request, path.substring("/node/eos".length()));
        }
        return routes.dispatch(request);
    }

    /** How many calls a node has had on a path ("/node/trx/wallet/getnowblock"). */
    public int nodeCalls(String path) {
        return nodeCalls.getOrDefault(path, 0);
    }

    private MockResponse answer(ChainNode node, RecordedRequest request, String path) {
        nodeCalls.merge(request.getRequestUrl().encodedPath(), 1, Integer::sum);
        ChainNode.Answer answer = node.handle(request.getMethod(), path, request.getBody().readUtf8());
        return new MockResponse().setResponseCode(answer.code)
                .setHeader("Content-Type", "application/json").setBody(answer.json);
    }
}
