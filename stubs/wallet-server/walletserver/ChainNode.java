/*
 * Stand-in for the chain nodes the wallet app's coin pages ask (see README, "The wallet server's
 * stand-in"), written from the pages' calls: not a real node. This file: what a node answers.
 */
package walletserver;

/**
 * A chain node that a coin page asks at the URL the app's config gives it (tronProvider2,
 * eosProvider): it answers the calls under its root from the state it keeps.
 */
public interface ChainNode {

    /** The reply to a call on the path under the node's root ("/wallet/getnowblock"). */
    Answer handle(String method, String path, String body);

    /** An HTTP status and a JSON body, as a node answers. */
    final class Answer {
        public final int code;
        public final String json;

        public Answer(int code, String json) {
            this.code = code;
            this.json = json;
        }
    }
}
