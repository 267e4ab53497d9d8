/*
 * Produces a Tron transaction signature in Java by SHA-256 hashing the raw_data_hex bytes and
 * signing that hash with web3j's secp256k1 keys, returned as lowercase hex r, s and v.
 */
package com.brarenia.www.model.trx.js;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONObject;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

public final class TrxNativeSigner {
    private TrxNativeSigner() {
    }

    public static String multiSign(String privateKeyHex, String txJson) throws Exception {
        JSONObject json = new JSONObject(txJson);
        byte[] rawData = Numeric.hexStringToByteArray(json.getString("raw_data_hex"));
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(rawData);
        // A 0x prefix is stripped. A null key becomes "", and BigInteger then throws, which sends
        // TrxJsWrapperHelper to its JS fallback.
        ECKeyPair keyPair = ECKeyPair.create(new BigInteger(stripHexPrefix(privateKeyHex), 16));
        Sign.SignatureData signature = Sign.signMessage(hash, keyPair, false);
        String r = Numeric.toHexStringNoPrefixZeroPadded(new BigInteger(1, signature.getR()), 64);
        String s = Numeric.toHexStringNoPrefixZeroPadded(new BigInteger(1, signature.getS()), 64);
        int v = signature.getV()[0] & 0xff;
        // A recovery value of 0 becomes 27 and 1 becomes 28.
        if (v < 27) {
            v += 27;
        }
        // The result is 130 hex characters: 64 for r, 64 for s and 2 for v.
        return (r + s + String.format("%02x", v)).toLowerCase();
    }

    private static String stripHexPrefix(String hex) {
        if (hex == null) {
            return "";
        }
        if (hex.startsWith("0x") || hex.startsWith("0X")) {
            return hex.substring(2);
        }
        return hex;
    }
}
