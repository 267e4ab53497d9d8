/*
 * Stand-in for a WalletConnect 1.0 bridge, the relay between the app's WalletConnect client
 * (service/walletconnect/WalletConnectSession) and a dApp (see README, "The WalletConnect relay's
 * stand-in"): not a real bridge. A WebSocket server on loopback (okhttp's MockWebServer upgrades
 * each connection) that passes messages on by topic: a client follows a topic with
 * {"topic", "type": "sub"} and publishes to one with {"topic", "type": "pub", "payload"}; a message
 * published to a topic no one follows yet is kept until someone does. It never reads the payloads,
 * which the two ends encrypt.
 */
package wcrelay;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class WcRelay {

    private final MockWebServer server = new MockWebServer();
    /** The connections following each topic. */
    private final Map<String, Set<WebSocket>> followers = new HashMap<>();
    /** Messages published to a topic no one followed yet, oldest first. */
    private final Map<String, List<String>> kept = new HashMap<>();

    private WcRelay() {
    }

    /** Starts the relay on the host and port (0: any free one). */
    public static WcRelay start(InetAddress host, int port) throws IOException {
        WcRelay relay = new WcRelay();
        relay.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        relay.receive(webSocket, text);
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        relay.leave(webSocket);
                        webSocket.close(1000, null);
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        relay.leave(webSocket);
                    }
                });
            }
        });
        relay.server.start(host, port);
        return relay;
    }

    /** Run alone: java wcrelay.WcRelay [port], on loopback. */
    public static void main(String[] args) throws Exception {
        WcRelay relay = start(InetAddress.getLoopbackAddress(), args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("WalletConnect relay stand-in: " + relay.url());
        Thread.currentThread().join();
    }

    /** The bridge URL a dApp puts into its URI. */
    public String url() {
        return "http://" + server.getHostName() + ":" + server.getPort();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    private synchronized void receive(WebSocket from, String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        String topic = message.get("topic").getAsString();
        String type = message.get("type").getAsString();
        if ("sub".equals(type)) {
            followers.computeIfAbsent(topic, t -> new LinkedHashSet<>()).add(from);
            List<String> waiting = kept.remove(topic);
            if (waiting != null) {
                waiting.forEach(from::send);
            }
        } else if ("pub".equals(type)) {
            Set<WebSocket> to = followers.get(topic);
            if (to == null || to.isEmpty()) {
                kept.computeIfAbsent(topic, t -> new ArrayList<>()).add(text);
            } else {
                to.forEach(socket -> socket.send(text));
            }
        }
    }

    private synchronized void leave(WebSocket socket) {
        followers.values().forEach(set -> set.remove(socket));
    }
}
