/*
 * Builds, signs and checks signatures for a spend from an EVM multisig contract. packMessage
 * concatenates the multisig address, destination, amount, calldata, nonce and, when needed, the
 * signer weight, with no padding of the calldata and no length prefixes. messageHash takes the
 * Keccak-256 digest of those bytes and wraps it with web3j's Ethereum signed-message prefix, and
 * sign and recover both work over that hash. filterValidSignatures and isThresholdMet then decide
 * which collected signatures count and whether enough are present. Every method is static with no
 * shared state, but signer and verifier must pass identical arguments, including
 * forceIncludeWeight, or the hashes differ.
 */
package com.brarenia.www.model.multisig.utils;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

public final class EvmMsSpendSigner {

    /**
     * Result of signHash: v is 0 or 1, and r and s are each 0x followed by 64 zero-padded hex
     * digits.
     */
    public static final class Signature {
        public final int v;
        public final String r;
        public final String s;

        public Signature(int v, String r, String s) {
            this.v = v;
            this.r = r;
            this.s = s;
        }
    }

    /**
     * One collected signature with the address and weight the signer claims. filterValidSignatures
     * checks ethAddress against the key recovered from v, r and s, and isThresholdMet sums
     * signWeight. Here v may be given as 0/1 or as 27/28.
     */
    public static final class SignerEntry {
        public final String ethAddress;
        public final int signWeight;
        public final int v;
        public final String r;
        public final String s;

        public SignerEntry(String ethAddress, int signWeight, int v, String r, String s) {
            this.ethAddress = ethAddress;
            this.signWeight = signWeight;
            this.v = v;
            this.r = r;
            this.s = s;
        }
    }

    private EvmMsSpendSigner() {
    }

    /**
     * Calls the full overload with forceIncludeWeight false, so a signWeight of 0 or 1 adds no
     * bytes. The messageHash, sign, recover and filterValidSignatures overloads below default the
     * flag the same way.
     */
    public static byte[] packMessage(String multiSigAddress,
                                     String destAddress,
                                     String dataAmount,
                                     String hexData,
                                     long nonce,
                                     long signWeight) {
        return packMessage(multiSigAddress, destAddress, dataAmount, hexData, nonce, signWeight, false);
    }

    public static byte[] packMessage(String multiSigAddress,
                                     String destAddress,
                                     String dataAmount,
                                     String hexData,
                                     long nonce,
                                     long signWeight,
                                     boolean forceIncludeWeight) {
        // The packed layout is 20 + 20 + 32 bytes for the two addresses and the amount, then the
        // raw calldata bytes, then 32 bytes for the nonce. That gives 104 bytes plus the calldata:
        // hexData "0x" yields 104 bytes, and signWeight 2 appends 32 more for 136.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAll(out, addressBytes(multiSigAddress));
        writeAll(out, addressBytes(destAddress));
        // The amount accepts decimal or 0x hex, so "0x1f" and "31" both pack as 31. A negative
        // value throws IllegalArgumentException, and non-numeric text throws
        // NumberFormatException.
        writeAll(out, uint256Bytes(toBigInteger(dataAmount)));
        // Calldata goes in unpadded and with no length word. Null, empty or "0x" adds nothing, and
        // odd-length hex throws.
        writeAll(out, dataBytes(hexData));
        writeAll(out, uint256Bytes(BigInteger.valueOf(nonce)));
        // A weight of 1 or less is omitted unless forced, so for weight 1 the bytes equal those of
        // a message with no weight field.
        if (forceIncludeWeight || signWeight > 1L) {
            writeAll(out, uint256Bytes(BigInteger.valueOf(signWeight)));
        }
        return out.toByteArray();
    }

    public static byte[] messageHash(String multiSigAddress,
                                     String destAddress,
                                     String dataAmount,
                                     String hexData,
                                     long nonce,
                                     long signWeight) {
        return messageHash(multiSigAddress, destAddress, dataAmount, hexData, nonce, signWeight, false);
    }

    public static byte[] messageHash(String multiSigAddress,
                                     String destAddress,
                                     String dataAmount,
                                     String hexData,
                                     long nonce,
                                     long signWeight,
                                     boolean forceIncludeWeight) {
        // The Keccak-256 digest of the packed bytes is wrapped with the Ethereum signed-message
        // prefix and hashed again. This 32-byte value is what signHash signs and what recoverHash
        // recovers from.
        return Sign.getEthereumMessageHash(
                Hash.sha3(packMessage(multiSigAddress, destAddress, dataAmount, hexData, nonce, signWeight, forceIncludeWeight)));
    }

    public static Signature sign(String multiSigAddress,
                                 String destAddress,
                                 String dataAmount,
                                 String hexData,
                                 long nonce,
                                 long signWeight,
                                 String privateKeyHex) {
        return sign(multiSigAddress, destAddress, dataAmount, hexData, nonce, signWeight, false, privateKeyHex);
    }

    /**
     * Unlike recover, this does not catch the exceptions thrown for malformed addresses, amounts
     * or calldata.
     */
    public static Signature sign(String multiSigAddress,
                                 String destAddress,
                                 String dataAmount,
                                 String hexData,
                                 long nonce,
                                 long signWeight,
                                 boolean forceIncludeWeight,
                                 String privateKeyHex) {
        byte[] hash = messageHash(multiSigAddress, destAddress, dataAmount, hexData, nonce, signWeight, forceIncludeWeight);
        return signHash(hash, privateKeyHex);
    }

    public static Signature signHash(byte[] hash, String privateKeyHex) {
        // The key is read as hex with an optional 0x prefix, and a non-hex key throws
        // NumberFormatException.
        ECKeyPair keyPair = ECKeyPair.create(new BigInteger(Numeric.cleanHexPrefix(privateKeyHex), 16));
        // false tells web3j not to hash again, because hash is already the prefixed message
        // digest.
        Sign.SignatureData signature = Sign.signMessage(hash, keyPair, false);
        // web3j reports v as 27 or 28, and subtracting 27 gives the 0/1 form: 28 becomes 1.
        // recoverHash adds the 27 back.
        int v = signature.getV()[0] & 0xff;
        if (v >= 27) {
            v -= 27;
        }
        // r and s are read as unsigned and zero-padded to 64 hex digits, so values with leading
        // zero bytes keep a fixed length.
        return new Signature(
                v,
                "0x" + Numeric.toHexStringNoPrefixZeroPadded(new BigInteger(1, signature.getR()), 64),
                "0x" + Numeric.toHexStringNoPrefixZeroPadded(new BigInteger(1, signature.getS()), 64));
    }

    public static String recover(String multiSigAddress,
                                 String destAddress,
                                 String dataAmount,
                                 String hexData,
                                 long nonce,
                                 long signWeight,
                                 int v,
                                 String r,
                                 String s) {
        return recover(multiSigAddress, destAddress, dataAmount, hexData, nonce, signWeight, false, v, r, s);
    }

    public static String recover(String multiSigAddress,
                                 String destAddress,
                                 String dataAmount,
                                 String hexData,
                                 long nonce,
                                 long signWeight,
                                 boolean forceIncludeWeight,
                                 int v,
                                 String r,
                                 String s) {
        byte[] hash;
        // Malformed addresses, amounts or calldata make the hash step throw. That becomes null
        // here, so filterValidSignatures treats it like an unrecognised signature.
        try {
            hash = messageHash(multiSigAddress, destAddress, dataAmount, hexData, nonce, signWeight, forceIncludeWeight);
        } catch (Exception ignored) {
            return null;
        }
        return recoverHash(hash, v, r, s);
    }

    public static String recoverHash(byte[] hash, int v, String r, String s) {
        int normalizedV = v;
        // Accepts v in either form: 0 becomes 27 and 1 becomes 28, while 27 and 28 pass unchanged.
        if (normalizedV < 27) {
            normalizedV += 27;
        }
        // Any other v is rejected. For example, 2 becomes 29 and 35 stays 35, and both return
        // null.
        if (normalizedV != 27 && normalizedV != 28) {
            return null;
        }
        try {
            // r and s are parsed as hex and padded to 32 bytes. Malformed hex or an unrecoverable
            // signature lands in the catch and yields null.
            byte[] rBytes = Numeric.toBytesPadded(new BigInteger(Numeric.cleanHexPrefix(r), 16), 32);
            byte[] sBytes = Numeric.toBytesPadded(new BigInteger(Numeric.cleanHexPrefix(s), 16), 32);
            BigInteger publicKey = Sign.signedMessageHashToKey(
                    hash,
                    new Sign.SignatureData((byte) normalizedV, rBytes, sBytes));
            // The address is lowercased with a 0x prefix, the same form normalizeAddress produces,
            // so the set lookups in filterValidSignatures compare equal strings.
            return "0x" + Keys.getAddress(publicKey).toLowerCase(Locale.US);
        } catch (Exception e) {
            return null;
        }
    }

    public static List<SignerEntry> filterValidSignatures(String multiSigAddress,
                                                          String destAddress,
                                                          String dataAmount,
                                                          String hexData,
                                                          long nonce,
                                                          long signWeight,
                                                          List<SignerEntry> signers,
                                                          List<String> signerEthAddresses) {
        return filterValidSignatures(multiSigAddress, destAddress, dataAmount, hexData, nonce, signWeight, false, signers, signerEthAddresses);
    }

    public static List<SignerEntry> filterValidSignatures(String multiSigAddress,
                                                          String destAddress,
                                                          String dataAmount,
                                                          String hexData,
                                                          long nonce,
                                                          long signWeight,
                                                          boolean forceIncludeWeight,
                                                          List<SignerEntry> signers,
                                                          List<String> signerEthAddresses) {
        List<SignerEntry> valid = new ArrayList<>();
        // Null signers give an empty list. A null or all-blank signerEthAddresses gives an empty
        // allow-set, so no entry passes.
        if (signers == null) {
            return valid;
        }
        Set<String> signerSet = new HashSet<>();
        if (signerEthAddresses != null) {
            for (String address : signerEthAddresses) {
                if (address != null && !address.trim().isEmpty()) {
                    signerSet.add(normalizeAddress(address));
                }
            }
        }
        Set<String> usedSigners = new HashSet<>();
        for (SignerEntry signer : signers) {
            // Entries without r or s are skipped before any recovery is attempted.
            if (signer == null || signer.r == null || signer.s == null || signer.r.isEmpty() || signer.s.isEmpty()) {
                continue;
            }
            String recovered = recover(
                    multiSigAddress, destAddress, dataAmount, hexData, nonce, signWeight, forceIncludeWeight,
                    signer.v, signer.r, signer.s);
            // Only signatures whose recovered address is one of the listed signers are kept.
            if (recovered == null || !signerSet.contains(recovered)) {
                continue;
            }
            // When the entry names an address, it must match the recovered one; a blank ethAddress
            // skips this check.
            if (signer.ethAddress != null && !signer.ethAddress.trim().isEmpty()
                    && !normalizeAddress(signer.ethAddress).equals(recovered)) {
                continue;
            }
            // Set.add returns false for an address already seen, so a second signature by the same
            // key is dropped: two valid entries from one key yield one.
            if (!usedSigners.add(recovered)) {
                continue;
            }
            // Valid entries are returned in input order as the original objects, with v left as
            // given.
            valid.add(signer);
        }
        return valid;
    }

    /**
     * Returns false for a null or empty list, or for a threshold of 0 or less.
     */
    public static boolean isThresholdMet(List<SignerEntry> signers, boolean totalWeightMode, int signThreshold) {
        if (signers == null || signers.isEmpty() || signThreshold <= 0) {
            return false;
        }
        if (!totalWeightMode) {
            // In count mode each valid signer counts once, so 2 signers meet a threshold of 2.
            return signers.size() >= signThreshold;
        }
        long weight = 0L;
        for (SignerEntry signer : signers) {
            // In weight mode the weights are summed in a long, with negatives treated as 0. For
            // example, weights 3, -1 and 2 give 5, which meets a threshold of 4.
            weight += Math.max(signer.signWeight, 0);
        }
        return weight >= signThreshold;
    }

    public static long defaultSpendGasLimit(int signatureCount) {
        // The limit is 600000 plus 10000 per signature, so 3 signatures give 630000, and a
        // negative count counts as 0. The int is widened to long before multiplying.
        return 600000L + Math.max(signatureCount, 0) * 10000L;
    }

    /**
     * Trims, lowercases and adds a missing 0x, so "0XAB" and " ab " both become "0xab", and null
     * becomes an empty string. The hex digits themselves are not checked.
     */
    public static String normalizeAddress(String address) {
        if (address == null) {
            return "";
        }
        String normalized = address.trim().toLowerCase(Locale.US);
        if (!normalized.startsWith("0x")) {
            normalized = "0x" + normalized;
        }
        return normalized;
    }

    /**
     * Requires exactly 40 hex digits after optional surrounding spaces and an optional 0x. Null or
     * any other length throws IllegalArgumentException.
     */
    private static byte[] addressBytes(String address) {
        String cleaned = Numeric.cleanHexPrefix(address == null ? "" : address.trim());
        if (cleaned.length() != 40) {
            throw new IllegalArgumentException("invalid address: " + address);
        }
        return Numeric.hexStringToByteArray(cleaned);
    }

    /**
     * Left-pads the value to a 32-byte uint256 word, and negative values throw.
     */
    private static byte[] uint256Bytes(BigInteger value) {
        if (value.signum() < 0) {
            throw new IllegalArgumentException("negative uint256");
        }
        return Numeric.toBytesPadded(value, 32);
    }

    private static byte[] dataBytes(String hexData) {
        if (hexData == null) {
            return new byte[0];
        }
        String cleaned = Numeric.cleanHexPrefix(hexData.trim());
        if (cleaned.isEmpty()) {
            return new byte[0];
        }
        if (cleaned.length() % 2 != 0) {
            throw new IllegalArgumentException("invalid data hex");
        }
        return Numeric.hexStringToByteArray(cleaned);
    }

    /**
     * Null or blank text maps to zero. A 0x or 0X prefix selects base 16, and anything else is
     * read as base 10.
     */
    private static BigInteger toBigInteger(String value) {
        if (value == null) {
            return BigInteger.ZERO;
        }
        String trimmed = value.trim();
        if (trimmed.isEmpty()) {
            return BigInteger.ZERO;
        }
        if (trimmed.startsWith("0x") || trimmed.startsWith("0X")) {
            return new BigInteger(trimmed.substring(2), 16);
        }
        return new BigInteger(trimmed, 10);
    }

    private static void writeAll(ByteArrayOutputStream out, byte[] bytes) {
        // This ByteArrayOutputStream.write overload declares no IOException, so no handling is
        // needed.
        out.write(bytes, 0, bytes.length);
    }
}
