/*
 * Stand-in for the chain nodes the wallet app's coin pages ask (see README, "Stand-in chain nodes"),
 * written from the pages' calls: not a real node. This file: the section that serves the Tezos node
 * under /node/xtz (the config's tezosProvider) and the Polkadot and Kusama nodes under /node/dot and
 * /node/ksm (where the DOT and KSM pages' own node addresses go on this machine: brarenia.script_hosts).
 */
package walletserver;

public final class TezosSubstrateNodes implements Section {

    public final TezosNode tezos = new TezosNode();
    public final SubstrateNode polkadot = new SubstrateNode(0, 5, 3, 1003000, 26);
    public final SubstrateNode kusama = new SubstrateNode(2, 4, 3, 1003000, 26);

    @Override
    public void register(Routes routes, WalletServer server) {
        serve(routes, "/node/xtz", tezos);
        serve(routes, "/node/dot", polkadot);
        serve(routes, "/node/ksm", kusama);
    }

    /** The node's calls under its root (a relay chain's JSON-RPC is posted to the root itself). */
    private static void serve(Routes routes, String root, ChainNode node) {
        Routes.Handler handler = request -> {
            ChainNode.Answer answer = node.handle(request.method, request.path.substring(root.length()), request.text);
            return Routes.Reply.json(answer.code, answer.json);
        };
        routes.under(root + "/", handler);
        routes.post(root, handler);
    }
}
