/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: a TRX multisig account's transactions, as a
 * Tron node forms and reads them: the permission update that makes the account a multisig (its
 * owner and active permissions the members' keys with the threshold), and who made a signature
 * (r s v of a transaction's txID).
 */
package walletserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

final class TronMultisig {

    /** What the permission update costs the account: 100 TRX in sun, as MsDeployTrxPresenter asks for. */
    static final BigInteger DEPLOY_FEE = BigInteger.valueOf(100_000_000L);
    /** The active permission's operations: every contract type but the permission update's. */
    private static final String OPERATIONS = "7fff1fc0033efb07000000000000000000000000000000000000000000000000";
    /** A multisig's transactions wait for its members: the update stays valid 10 minutes. */
    private static final long VALID_MILLIS = 600_000;

    private TronMultisig() {
    }

    /** The Tron address (base58) of the key an ETH address (0x...) names. */
    static String address(String evm) {
        return Chain.base58check(Numeric.hexStringToByteArray("41" + Numeric.cleanHexPrefix(evm)));
    }

    /**
     * The unsigned AccountPermissionUpdateContract (type 46) of the account on the Tron node's head
     * block, as JSON with its raw_data_hex and txID: owner and active permissions of the keys, each
     * of weight 1, with the threshold.
     */
    static JsonObject permissionUpdate(WalletServer server, String account, List<String> keys, int threshold) {
        JsonObject head = JsonParser.parseString(server.nodes.get("trx").handle("POST", "/wallet/getnowblock", "").json).getAsJsonObject();
        String blockId = head.get("blockID").getAsString();
        long time = head.getAsJsonObject("block_header").getAsJsonObject("raw_data").get("timestamp").getAsLong();
        String owner = AccountTxs.tronHex(account);
        JsonObject value = new JsonObject();
        value.addProperty("owner_address", owner);
        ByteArrayOutputStream contract = new ByteArrayOutputStream();
        StakingSection.bytes(contract, 1, Chain.HEX.parseHex(owner));
        JsonObject ownerPermission = permission(keys, threshold, false);
        value.add("owner", ownerPermission);
        StakingSection.bytes(contract, 2, permission(ownerPermission, keys, threshold));
        JsonObject active = permission(keys, threshold, true);
        JsonArray actives = new JsonArray();
        actives.add(active);
        value.add("actives", actives);
        StakingSection.bytes(contract, 4, permission(active, keys, threshold));
        return StakingSection.tronTx("AccountPermissionUpdateContract", 46, contract, value, blockId, time, VALID_MILLIS);
    }

    /** A permission as JSON: the owner's (id 0), or the active one (id 2) with its operations. */
    private static JsonObject permission(List<String> keys, int threshold, boolean active) {
        JsonObject p = new JsonObject();
        if (active) {
            p.addProperty("type", "Active");
            p.addProperty("id", 2);
        }
        p.addProperty("permission_name", active ? "active" : "owner");
        p.addProperty("threshold", threshold);
        if (active) {
            p.addProperty("operations", OPERATIONS);
        }
        JsonArray list = new JsonArray();
        for (String key : keys) {
            JsonObject k = new JsonObject();
            k.addProperty("address", AccountTxs.tronHex(key));
            k.addProperty("weight", 1);
            list.add(k);
        }
        p.add("keys", list);
        return p;
    }

    /** The same permission in protobuf (type 1, id 2, name 3, threshold 4, operations 6, keys 7). */
    private static byte[] permission(JsonObject json, List<String> keys, int threshold) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean active = json.has("operations");
        if (active) {
            StakingSection.number(out, 1, 2);
            StakingSection.number(out, 2, 2);
        }
        StakingSection.bytes(out, 3, json.get("permission_name").getAsString().getBytes(StandardCharsets.US_ASCII));
        StakingSection.number(out, 4, threshold);
        if (active) {
            StakingSection.bytes(out, 6, Chain.HEX.parseHex(OPERATIONS));
        }
        for (String key : keys) {
            ByteArrayOutputStream k = new ByteArrayOutputStream();
            StakingSection.bytes(k, 1, Chain.HEX.parseHex(AccountTxs.tronHex(key)));
            StakingSection.number(k, 2, 1);
            StakingSection.bytes(out, 7, k.toByteArray());
        }
        return out.toByteArray();
    }

    /** The Tron address whose key made the signature (r s v hex, v 27 or 28) of the txID; "" when none. */
    static String signer(String txId, String signature) {
        try {
            byte[] sig = Chain.HEX.parseHex(signature);
            Sign.SignatureData data = new Sign.SignatureData(sig[64], Arrays.copyOfRange(sig, 0, 32), Arrays.copyOfRange(sig, 32, 64));
            BigInteger key = Sign.signedMessageHashToKey(Chain.HEX.parseHex(txId), data);
            return address(Keys.getAddress(key));
        } catch (RuntimeException | java.security.SignatureException e) {
            return "";
        }
    }
}
