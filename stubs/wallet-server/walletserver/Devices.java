/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: the socket.io side (netty-socketio, Engine.IO v3
 * as the app's client speaks). A device registers the wallets it follows ("register", a JSON text
 * {walletNames: "id1|id2", deviceName, ...}); events for a wallet go to the devices following it.
 */
package walletserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Devices {

    private final SocketIOServer server;
    private final String url;
    /** Each connected client's followed wallet ids. */
    private final Map<UUID, Set<String>> follows = new ConcurrentHashMap<>();
    /** The registrations it has taken. */
    private final java.util.concurrent.atomic.AtomicInteger registrations = new java.util.concurrent.atomic.AtomicInteger();

    Devices(InetAddress host, int port) {
        Configuration config = new Configuration();
        config.setHostname(host.getHostAddress());
        config.setPort(port != 0 ? port : freePort(host));
        // Long-polling only: netty-socketio ends the whole session when a WebSocket upgrade is not
        // finished within 10 s, which its single noop to the pending poll can leave a loaded client
        // short of; the app's client then misses every event until its ping times out.
        config.setTransports(Transport.POLLING);
        server = new SocketIOServer(config);
        server.addEventListener("register", Object.class, (client, data, ack) -> {
            JsonObject register = JsonParser.parseString(String.valueOf(data)).getAsJsonObject();
            String names = register.has("walletNames") ? register.get("walletNames").getAsString() : "";
            Set<String> ids = ConcurrentHashMap.newKeySet();
            for (String id : names.split("\\|")) {
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
            follows.put(client.getSessionId(), ids);
            registrations.incrementAndGet();
        });
        server.addDisconnectListener(client -> follows.remove(client.getSessionId()));
        server.start();
        url = "http://" + host.getHostAddress() + ":" + server.getConfiguration().getPort();
    }

    /** netty-socketio tells no port it bound, so a free one is picked first. */
    private static int freePort(InetAddress host) {
        try (java.net.ServerSocket probe = new java.net.ServerSocket(0, 1, host)) {
            return probe.getLocalPort();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String url() {
        return url;
    }

    void stop() {
        server.stop();
    }

    /** How many registrations it has taken. */
    public int registrations() {
        return registrations.get();
    }

    /** How many connected devices follow the wallet. */
    public int followers(String walletId) {
        return (int) follows.values().stream().filter(ids -> ids.contains(walletId)).count();
    }

    /** Ends every device's connection, as a network that goes away ends them. */
    public void drop() {
        server.getAllClients().forEach(SocketIOClient::disconnect);
    }

    /** Sends the event {walletId, coinType} to every device following the wallet. */
    public void push(String walletId, String event, String coinType) {
        Map<String, String> context = new LinkedHashMap<>();
        context.put("walletId", walletId);
        context.put("coinType", coinType);
        for (SocketIOClient client : server.getAllClients()) {
            Set<String> ids = follows.get(client.getSessionId());
            if (ids != null && ids.contains(walletId)) {
                client.sendEvent(event, context);
            }
        }
    }
}
