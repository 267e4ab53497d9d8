/*
 * Part of the wallet server's stand-in (the chain nodes it answers for): an HTTP answer of a node
 * stand-in, its status and its JSON body.
 */
package com.brarenia.stub.wallet;

public final class NodeAnswer {
    public final int status;
    public final String body;

    NodeAnswer(int status, String body) {
        this.status = status;
        this.body = body;
    }
}
