package com.brarenia.www;

import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.Source;
import org.graalvm.polyglot.Value;
import org.graalvm.polyglot.proxy.ProxyExecutable;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An Ethereum chain for the tests: @ethereumjs/vm (src/test/js/evm.src.mjs, bundled by the build
 * into target/test-js/evm.bundle.js) in a GraalJS context of its own. It runs the signed
 * transactions the app hands the server as a node would (signature, chain id, nonce, fees, the
 * contract's code) and answers calls, so a test sees what a deploy created and whether an execute
 * passed the contract's signature checks.
 */
public final class Evm implements AutoCloseable {

    private final Context context;
    private final Value evm;

    /** A new chain; scripts (e.g. the app's page bundles) are loaded into the same context. */
    public Evm(String... scripts) {
        context = Context.newBuilder("js").option("engine.WarnInterpreterOnly", "false").build();
        // What the bundle's packages expect of a host: UTF-8 text codecs and random bytes.
        context.eval("js", "globalThis.TextEncoder = class { encode(s) { const b = []; for (const ch of String(s ?? '')) {"
                + " let c = ch.codePointAt(0); if (c < 0x80) b.push(c); else if (c < 0x800) b.push(0xc0 | c >> 6, 0x80 | c & 63);"
                + " else if (c < 0x10000) b.push(0xe0 | c >> 12, 0x80 | c >> 6 & 63, 0x80 | c & 63);"
                + " else b.push(0xf0 | c >> 18, 0x80 | c >> 12 & 63, 0x80 | c >> 6 & 63, 0x80 | c & 63); } return new Uint8Array(b); } };"
                + "globalThis.TextDecoder = class { decode(a) { let s = ''; for (const x of (a || [])) s += String.fromCharCode(x);"
                + " return decodeURIComponent(escape(s)); } };"
                + "globalThis.crypto = { getRandomValues(a) { for (let i = 0; i < a.length; i++) a[i] = Math.floor(Math.random() * 256); return a; } };");
        for (String script : concat("target/test-js/evm.bundle.js", scripts)) {
            try {
                context.eval(Source.newBuilder("js", new File(script)).build());
            } catch (IOException e) {
                throw new IllegalStateException(script + " (mvn initialize builds it)", e);
            }
        }
        evm = context.getBindings("js").getMember("evm");
        await(evm.invokeMember("reset"));
    }

    /** Evaluates script in the context (a page function's answer, say). */
    public Value eval(String script) {
        return context.eval("js", script);
    }

    /** Gives address wei. */
    public void fund(String address, BigInteger wei) {
        await(evm.invokeMember("fund", address, wei.toString()));
    }

    public BigInteger balance(String address) {
        return new BigInteger(await(evm.invokeMember("balance", address)).asString());
    }

    public long nonce(String address) {
        return Long.parseLong(await(evm.invokeMember("nonce", address)).asString());
    }

    /** Moves the chain's clock on. */
    public void advance(long seconds) {
        evm.invokeMember("advance", seconds);
    }

    /** Runs a signed raw transaction: {ok, error, created (a deploy's contract), gasUsed}. */
    public JSONObject send(String rawHex) {
        try {
            return new JSONObject(await(evm.invokeMember("send", rawHex)).asString());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The return data of a call (0x hex), or "revert". */
    public String call(String to, String dataHex) {
        return await(evm.invokeMember("call", to, dataHex)).asString();
    }

    private Value await(Value promise) {
        AtomicReference<Value> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        promise.invokeMember("then", (ProxyExecutable) a -> {
            result.set(a.length > 0 ? a[0] : null);
            return null;
        }, (ProxyExecutable) a -> {
            error.set(String.valueOf(a.length > 0 ? a[0] : null));
            return null;
        });
        // GraalJS runs the promise jobs before the call above returns.
        if (error.get() != null) {
            throw new IllegalStateException(error.get());
        }
        if (result.get() == null && !promise.toString().contains("fulfilled")) {
            throw new IllegalStateException("not settled: " + promise);
        }
        return result.get();
    }

    private static String[] concat(String first, String[] rest) {
        String[] all = new String[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }

    @Override
    public void close() {
        context.close();
    }
}
