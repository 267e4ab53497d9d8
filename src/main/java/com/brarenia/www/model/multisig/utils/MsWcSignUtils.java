package com.brarenia.www.model.multisig.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.web3j.abi.TypeEncoder;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.generated.Bytes32;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Sign;
import org.web3j.crypto.StructuredDataEncoder;
import org.web3j.utils.Numeric;

/**
 * Helpers for WalletConnect sign requests carried as multisig proposals: parsing the
 * "wc-sign" envelope from the transaction hex data, computing the inner digest
 * (personal_sign or EIP-712 typed data) and wrapping it into the final hash:
 *
 * <pre>
 *   inner      = personal_sign ? Ethereum signed message hash of the payload
 *               : EIP-712 typed hash (eth_signTypedData_v3/v4)
 *   final_hash = keccak(0x19 || 0x01 || domainSeparator
 *                       || keccak(abi.encode(typehash("OwnbitMessage(bytes32 message)"), inner)))
 * where
 *   domainSeparator = keccak(abi.encode(typehash("EIP712Domain(uint256 chainId,address
 *     verifyingContract)"), chainId, verifyingContract))
 * </pre>
 */
public final class MsWcSignUtils {

    private MsWcSignUtils() {
    }

    public static final String KIND_WC_SIGN = "wc-sign";

    public static final String METHOD_PERSONAL_SIGN = "personal_sign";
    public static final String METHOD_TYPED_DATA_V3 = "eth_signTypedData_v3";
    public static final String METHOD_TYPED_DATA_V4 = "eth_signTypedData_v4";

    public static final String NO_BROADCAST_MARK = "-no-broadcast";

    /**
     * Requires the 0x prefix and at least one whole byte. "0x" alone or odd-length hex such as
     * "0xabc" fails and is signed as text.
     */
    private static final Pattern HEX_BYTES = Pattern.compile("^0x([0-9a-fA-F]{2})+$");

    // Type hashes of the wrapping domain and message structs.
    private static final byte[] EIP712DOMAIN_TYPEHASH =
            Hash.sha3("EIP712Domain(uint256 chainId,address verifyingContract)".getBytes(StandardCharsets.UTF_8));
    private static final byte[] OWNBITMESSAGE_TYPEHASH =
            Hash.sha3("OwnbitMessage(bytes32 message)".getBytes(StandardCharsets.UTF_8));

    /**
     * True when the remark carries {@link #NO_BROADCAST_MARK}.
     */
    public static boolean isNoBroadcastRemark(String remark) {
        // The marker may sit anywhere in the remark, not only at the end.
        return remark != null && remark.contains(NO_BROADCAST_MARK);
    }

    /**
     * Remark shown in the UI with the marker stripped (so the {@code -no-broadcast}
     * token is never displayed).
     */
    public static String displayRemark(String remark) {
        if (remark == null) {
            return null;
        }
        // The spaced form is stripped first so the separating space goes too. For example, "pay
        // -no-broadcast" becomes "pay", not "pay ".
        String out = remark.replace(" " + NO_BROADCAST_MARK, "").replace(NO_BROADCAST_MARK, "");
        return out.trim();
    }

    /**
     * True when the normalized hex data starts with a JSON object opening brace
     * (cheap guard before a full parse).
     */
    public static boolean looksLikeEnvelope(String hexData) {
        String s = MsHexDataUtils.normalizeHexData(hexData);
        if (s == null) {
            return false;
        }
        // hex of "{" is 0x7b.
        return s.startsWith("0x7b");
    }

    /**
     * Parsed WC-sign envelope.
     */
    public static final class Envelope {
        public final String method;
        public final long chainId;
        public final String payload;
        public final String dappName;
        public final String dappUrl;
        public final long deadline;
        public final String digestHint;

        Envelope(String method, long chainId, String payload, String dappName,
                 String dappUrl, long deadline, String digestHint) {
            this.method = method;
            this.chainId = chainId;
            this.payload = payload;
            this.dappName = dappName;
            this.dappUrl = dappUrl;
            this.deadline = deadline;
            this.digestHint = digestHint;
        }

        public boolean isTypedData() {
            return method != null && method.startsWith("eth_signTypedData");
        }

        public boolean isSupportedMethod() {
            return METHOD_TYPED_DATA_V3.equals(method)
                    || METHOD_TYPED_DATA_V4.equals(method)
                    || METHOD_PERSONAL_SIGN.equals(method);
        }
    }

    /**
     * Parse the envelope from BOTH the remark marker and the payload.
     * Returns null when the remark lacks {@link #NO_BROADCAST_MARK} or the hex data is
     * not a wc-sign envelope.
     */
    public static Envelope parseEnvelope(String remark, String hexData) {
        if (!isNoBroadcastRemark(remark)) {
            return null;
        }
        return parseEnvelopeHexData(hexData);
    }

    /**
     * Parse the envelope from hex data alone.
     */
    public static Envelope parseEnvelopeHexData(String hexData) {
        String s = MsHexDataUtils.normalizeHexData(hexData);
        // Same 0x7b guard as looksLikeEnvelope. The decoded bytes are read as UTF-8 JSON text.
        if (s == null || !s.startsWith("0x7b")) {
            return null;
        }
        try {
            String json = new String(Numeric.hexStringToByteArray(s), StandardCharsets.UTF_8);
            JSONObject o = new JSONObject(json);
            // Kind must equal "wc-sign" exactly. A missing kind yields null and fails the check.
            String kind = o.optString("kind", null);
            if (!KIND_WC_SIGN.equals(kind)) {
                return null;
            }
            // A blank method rejects the envelope. The stored method is trimmed, so "
            // personal_sign " is accepted.
            String method = o.optString("method", "");
            if (method == null || method.trim().isEmpty()) {
                return null;
            }
            Object payloadValue = o.opt("payload");
            String payload;
            if (payloadValue == null) {
                payload = "";
            } else if (payloadValue instanceof String) {
                payload = (String) payloadValue;
            } else {
                // typed-data payload may be a nested object; keep its JSON text.
                payload = payloadValue.toString();
            }
            // A missing chainId or deadline becomes 0, and missing strings become "". digestHint
            // is only stored, because digest() always recomputes from method and payload.
            return new Envelope(
                    method.trim(),
                    o.optLong("chainId", 0L),
                    payload,
                    o.optString("dappName", ""),
                    o.optString("dappUrl", ""),
                    o.optLong("deadline", 0L),
                    o.optString("digest", ""));
        } catch (Exception e) {
            // Decode and JSON errors look the same as "not an envelope" to callers.
            return null;
        }
    }

    /**
     * Inner hash for {@code personal_sign}: the Ethereum signed message hash of the
     * payload. {@code 0x…} hex payloads decode to raw bytes; any payload that is not an
     * even {@code 0x…} hex byte string is signed as its UTF-8 bytes.
     */
    public static byte[] personalSignDigest(String payload) {
        // The payload is trimmed only for the hex test and decoding. A text payload is hashed
        // untrimmed, and a null payload hashes as an empty message.
        byte[] msgBytes = (payload != null && HEX_BYTES.matcher(payload.trim()).matches())
                ? Numeric.hexStringToByteArray(payload.trim())
                : ((payload != null ? payload : "").getBytes(StandardCharsets.UTF_8));
        // Web3j prefixes "\x19Ethereum Signed Message:\n" plus the byte length before keccak, so
        // "hi" hashes a 28-byte preimage.
        return Sign.getEthereumMessageHash(msgBytes);
    }

    /**
     * EIP-712 typed-data inner hash, computed by Web3j's {@link StructuredDataEncoder}.
     */
    public static byte[] typedDataDigest(String envelopeJson) throws Exception {
        // Expects the full typed-data JSON (types, domain, primaryType, message). It throws on
        // malformed input.
        StructuredDataEncoder encoder = new StructuredDataEncoder(envelopeJson);
        return encoder.hashStructuredData();
    }

    /**
     * Inner hash dispatch: personal_sign → personal_sign; typed-data → v3/v4.
     */
    public static byte[] digest(Envelope envelope) throws Exception {
        // The check runs before isTypedData, so any other eth_signTypedData* method is rejected
        // here rather than sent to the typed-data encoder.
        if (envelope == null || !envelope.isSupportedMethod()) {
            throw new IllegalArgumentException("unsupported signing method");
        }
        if (envelope.isTypedData()) {
            return typedDataDigest(envelope.payload);
        }
        return personalSignDigest(envelope.payload);
    }

    /**
     * keccak256(abi.encode(EIP712Domain typehash, chainId, verifyingContract)).
     */
    public static byte[] domainSeparator(long chainId, String verifyingContract) {
        // abi.encode pads each field to 32 bytes, so a 96-byte buffer is hashed.
        String hex = TypeEncoder.encode(new Bytes32(EIP712DOMAIN_TYPEHASH))
                + TypeEncoder.encode(new Uint256(BigInteger.valueOf(chainId)))
                + TypeEncoder.encode(new Address(verifyingContract));
        return Hash.sha3(Numeric.hexStringToByteArray(hex));
    }

    /**
     * keccak(0x19 || 0x01 || domainSeparator || hashStruct), where hashStruct encodes
     * the inner digest as OwnbitMessage(bytes32 message).
     */
    public static byte[] wrap(long chainId, String verifyingContract, byte[] digest) {
        // Bytes32 needs exactly 32 bytes, which both inner digests provide. Any other length
        // throws.
        String structHex = TypeEncoder.encode(new Bytes32(OWNBITMESSAGE_TYPEHASH))
                + TypeEncoder.encode(new Bytes32(digest));
        byte[] hashStruct = Hash.sha3(Numeric.hexStringToByteArray(structHex));
        byte[] domain = domainSeparator(chainId, verifyingContract);
        // Preimage is 2 + 32 + 32 = 66 bytes in EIP-712 order. Swapping any part changes the hash
        // the contract checks.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(0x19);
        out.write(0x01);
        out.write(domain, 0, domain.length);
        out.write(hashStruct, 0, hashStruct.length);
        return Hash.sha3(out.toByteArray());
    }

    /**
     * Convenience: digest → wrap → final signable hash.
     */
    public static byte[] wrappedHash(Envelope envelope, String verifyingContract) throws Exception {
        // The outer domain uses the envelope's chainId. A typed-data payload's own domain is
        // already folded into the inner digest.
        return wrap(envelope.chainId, verifyingContract, digest(envelope));
    }

    /**
     * Signs the wrapped hash of a WC-sign envelope with the owner's private key.
     */
    public static EvmMsSpendSigner.Signature sign(Envelope envelope, String verifyingContract,
                                                  String ownerPrivateKey) throws Exception {
        return EvmMsSpendSigner.signHash(wrappedHash(envelope, verifyingContract), ownerPrivateKey);
    }

    /**
     * Recover the signer address from a WC-sign approval via
     * {@link EvmMsSpendSigner#recoverHash}. Null on failure.
     */
    public static String recover(Envelope envelope, String verifyingContract, int v, String r, String s) {
        // Any failure, including an unsupported method, yields null here, whereas sign propagates
        // the exception.
        try {
            byte[] hash = wrappedHash(envelope, verifyingContract);
            return EvmMsSpendSigner.recoverHash(hash, v, r, s);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A structured (label, value) display row for the signing panel.
     */
    public static final class Line {
        public final String label;
        public final String value;

        Line(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }

    /**
     * Structured summary for the WC-sign signing panel: for {@code personal_sign} the
     * full message text; for typed-data the top-level domain/message summary fields
     * (domain.name/verifyingContract, primaryType, selected message fields) rather than
     * a raw JSON dump. Handles the nested message.details.{token,amount,expiration}
     * shape and generic message fields.
     */
    public static java.util.List<Line> summaryLines(Envelope envelope) {
        // Never returns null. A null envelope gives an empty list.
        java.util.List<Line> out = new java.util.ArrayList<>();
        if (envelope == null) {
            return out;
        }
        // Hex payloads are shown as hex text, not decoded.
        if (!envelope.isTypedData()) {
            // personal_sign: whole message text as one line.
            out.add(new Line("message", envelope.payload));
            return out;
        }
        try {
            JSONObject root = new JSONObject(envelope.payload);
            JSONObject domain = root.optJSONObject("domain");
            if (domain != null) {
                if (domain.has("name")) {
                    out.add(new Line("domain.name", domain.optString("name")));
                }
                if (domain.has("verifyingContract")) {
                    out.add(new Line("verifyingContract", domain.optString("verifyingContract")));
                }
            }
            if (root.has("primaryType")) {
                out.add(new Line("primaryType", root.optString("primaryType")));
            }
            JSONObject message = root.optJSONObject("message");
            if (message != null) {
                // Nested shape exposing message.details.{token,amount,expiration}.
                JSONObject details = message.optJSONObject("details");
                if (details != null) {
                    if (details.has("token")) {
                        out.add(new Line("token", details.optString("token")));
                    }
                    if (details.has("amount")) {
                        out.add(new Line("amount", details.optString("amount")));
                    }
                    if (details.has("expiration")) {
                        out.add(new Line("expiration", details.optString("expiration")));
                    }
                }
                String[] keys = new String[]{"spender", "amount", "value", "sigDeadline", "deadline",
                        "expiry", "expiration", "owner", "to"};
                for (String k : keys) {
                    // message.amount is skipped only when details already supplies an amount.
                    // expiration can appear twice, from details and from message.
                    if (message.has(k) && !(details != null && "amount".equals(k) && details.has("amount"))) {
                        out.add(new Line(k, message.optString(k)));
                    }
                }
            }
        } catch (Exception e) {
            // malformed payload: keep the lines collected so far.
        }
        return out;
    }
}
