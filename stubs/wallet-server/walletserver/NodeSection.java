/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: a chain node served at the URL the config gives
 * the app for it (tronProvider2, eosProvider).
 */
package walletserver;

import java.net.URI;
import java.util.function.Supplier;

/** Serves a ChainNode under the path of a config URL; the node is kept in WalletServer.nodes. */
final class NodeSection implements Section {
    private final String setting;
    private final String name;
    private final Supplier<ChainNode> node;

    NodeSection(String setting, String name, Supplier<ChainNode> node) {
        this.setting = setting;
        this.name = name;
        this.node = node;
    }

    @Override
    public void register(Routes routes, WalletServer server) {
        ChainNode chainNode = node.get();
        server.nodes.put(name, chainNode);
        String root = URI.create(server.setting(setting)).getPath();
        routes.under(root + "/", request -> {
            ChainNode.Answer answer = chainNode.handle(request.method, request.path.substring(root.length()), request.text);
            return Routes.Reply.json(answer.code, answer.json);
        });
    }
}
