package com.brarenia.www;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import walletserver.ChainNode;
import walletserver.NeoNode;
import walletserver.VetNode;
import walletserver.ZilNode;
import walletserver.ZksNode;

/**
 * A test's server on loopback with the app's base_url setting pointed at it: the wallet server's
 * routes the test answers (ServerRoutes), and under /node/zil, /node/vet, /node/neo and /node/zks
 * the stand-in Zilliqa, VeChain and NEO nodes and zkSync operator, to which the setting
 * brarenia.script_hosts sends the requests the coins' pages make to the nodes they hold.
 */
public final class PageNodes extends Dispatcher {
    public static final String ZIL_NODE = "https://api.zilliqa.com";
    public static final String VET_NODE = "https://mainnet.vechain.org";
    public static final String NEO_NODE = "https://seed1.neo.org:10331";
    public static final String ZKS_NODE = "https://api.zksync.io";

    public final ServerRoutes routes = new ServerRoutes();
    public ZilNode zil = new ZilNode();
    public VetNode vet = new VetNode();
    public NeoNode neo = new NeoNode();
    public ZksNode zks = new ZksNode();
    private final MockWebServer server = new MockWebServer();

    public void start() throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty("brarenia.base_url", url(""));
        System.setProperty("brarenia.script_hosts", ZIL_NODE + "=" + url("/node/zil") + " " + VET_NODE + "="
                + url("/node/vet") + " " + NEO_NODE + "=" + url("/node/neo") + " " + ZKS_NODE + "=" + url("/node/zks"));
    }

    public void stop() throws IOException {
        System.clearProperty("brarenia.base_url");
        System.clearProperty("brarenia.script_hosts");
        server.shutdown();
    }

    /** New nodes and no routes, for the next test. */
    public void reset() {
        routes.reset();
        zil = new ZilNode();
        vet = new VetNode();
        neo = new NeoNode();
        zks = new ZksNode();
    }

    private String url(String path) {
        String root = server.url("/").toString();
        return root.substring(0, root.length() - 1) + path;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        for (String[] chain : new String[][]{{"/node/zil", "zil"}, {"/node/vet", "vet"}, {"/node/neo", "neo"}, {"/node/zks", "zks"}}) {
            if (path.equals(chain[0]) || path.startsWith(chain[0] + "/")) {
                ChainNode node = chain[1].equals("zil") ? zil : chain[1].equals("vet") ? vet : chain[1].equals("neo") ? neo : zks;
                ChainNode.Answer answer = node.handle(request.getMethod(), path.substring(chain[0].length()),
                        request.getBody().readUtf8());
                return new MockResponse().setResponseCode(answer.code)
                        .setHeader("Content-Type", "application/json").setBody(answer.json);
            }
        }
        return routes.dispatch(request);
    }
}
