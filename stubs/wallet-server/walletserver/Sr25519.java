/*
 * Stand-in for the chain nodes the wallet app's coin pages ask (see README, "Stand-in chain nodes"):
 * not a real node. This file: verification of sr25519
 * signatures (Schnorr signatures on Ristretto255 with a Merlin transcript, signing context
 * "substrate"), as a Substrate node checks an extrinsic's signature. Written for this stand-in from
 * the published scheme; BigInteger arithmetic, no speed goal.
 */
package walletserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Sr25519 {

    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    private static final BigInteger L = BigInteger.ONE.shiftLeft(252)
            .add(new BigInteger("27742317777372353535851937790883648493"));
    private static final BigInteger D = BigInteger.valueOf(-121665)
            .multiply(BigInteger.valueOf(121666).modInverse(P)).mod(P);
    private static final BigInteger SQRT_M1 = new BigInteger(
            "19681161376707505956807079304988542015446066515923890162744021073123829784752");
    private static final BigInteger INVSQRT_A_MINUS_D = new BigInteger(
            "54469307008909316920995813868745141605393597292927456921205312896311721017578");
    private static final BigInteger[] BASE = {
            new BigInteger("15112221349535400772501151409588531511454012693041857206046113283949847762202"),
            new BigInteger("46316835694926478169428394003475163141307993866256225615783033603165251855960")};

    private Sr25519() {
    }

    /** Whether the 64-byte signature is the public key's signature of the message. */
    public static boolean verify(byte[] message, byte[] signature, byte[] publicKey) {
        if (signature.length != 64 || publicKey.length != 32 || (signature[63] & 0x80) == 0) {
            return false;
        }
        byte[] sBytes = Arrays.copyOfRange(signature, 32, 64);
        sBytes[31] &= 0x7f;
        BigInteger s = le(sBytes);
        BigInteger[] a = decode(publicKey);
        if (s.compareTo(L) >= 0 || a == null || decode(Arrays.copyOf(signature, 32)) == null) {
            return false;
        }
        Merlin t = new Merlin("SigningContext");
        t.append("", "substrate".getBytes(StandardCharsets.UTF_8));
        t.append("sign-bytes", message);
        t.append("proto-name", "Schnorr-sig".getBytes(StandardCharsets.UTF_8));
        t.append("sign:pk", publicKey);
        t.append("sign:R", Arrays.copyOf(signature, 32));
        BigInteger k = le(t.challenge("sign:c", 64)).mod(L);
        BigInteger[] r = add(multiply(BASE, s), multiply(new BigInteger[] {a[0].negate().mod(P), a[1]}, k));
        return Arrays.equals(encode(r), Arrays.copyOf(signature, 32));
    }

    // ---------------------------------------------------------------- Edwards25519, affine
    private static BigInteger[] add(BigInteger[] p, BigInteger[] q) {
        BigInteger x1y2 = p[0].multiply(q[1]), y1x2 = p[1].multiply(q[0]);
        BigInteger y1y2 = p[1].multiply(q[1]), x1x2 = p[0].multiply(q[0]);
        BigInteger dxy = D.multiply(x1x2).multiply(y1y2).mod(P);
        BigInteger x = x1y2.add(y1x2).multiply(BigInteger.ONE.add(dxy).modInverse(P)).mod(P);
        BigInteger y = y1y2.add(x1x2).multiply(BigInteger.ONE.subtract(dxy).mod(P).modInverse(P)).mod(P);
        return new BigInteger[] {x, y};
    }

    private static BigInteger[] multiply(BigInteger[] p, BigInteger n) {
        BigInteger[] r = {BigInteger.ZERO, BigInteger.ONE};
        for (int i = n.bitLength() - 1; i >= 0; i--) {
            r = add(r, r);
            if (n.testBit(i)) {
                r = add(r, p);
            }
        }
        return r;
    }

    // ---------------------------------------------------------------- Ristretto255
    private static boolean negative(BigInteger x) {
        return x.mod(P).testBit(0);
    }

    private static BigInteger abs(BigInteger x) {
        return negative(x) ? x.negate().mod(P) : x.mod(P);
    }

    /** {was square, sqrt(u/v) or sqrt(i*u/v)}, as the Ristretto specification's SQRT_RATIO_M1. */
    private static Object[] sqrtRatio(BigInteger u, BigInteger v) {
        BigInteger v3 = v.pow(3).mod(P), v7 = v3.pow(2).multiply(v).mod(P);
        BigInteger r = u.multiply(v3).multiply(u.multiply(v7).modPow(P.subtract(BigInteger.valueOf(5)).shiftRight(3), P)).mod(P);
        BigInteger check = v.multiply(r.pow(2)).mod(P);
        boolean correct = check.equals(u.mod(P));
        boolean flipped = check.equals(u.negate().mod(P));
        boolean flippedI = check.equals(u.negate().multiply(SQRT_M1).mod(P));
        if (flipped || flippedI) {
            r = r.multiply(SQRT_M1).mod(P);
        }
        return new Object[] {correct || flipped, abs(r)};
    }

    private static BigInteger[] decode(byte[] bytes) {
        BigInteger s = le(bytes);
        if (s.compareTo(P) >= 0 || negative(s)) {
            return null;
        }
        BigInteger ss = s.pow(2).mod(P);
        BigInteger u1 = BigInteger.ONE.subtract(ss).mod(P), u2 = BigInteger.ONE.add(ss).mod(P);
        BigInteger u2sq = u2.pow(2).mod(P);
        BigInteger v = D.multiply(u1.pow(2)).negate().subtract(u2sq).mod(P);
        Object[] inv = sqrtRatio(BigInteger.ONE, v.multiply(u2sq).mod(P));
        BigInteger invsqrt = (BigInteger) inv[1];
        BigInteger denX = invsqrt.multiply(u2).mod(P);
        BigInteger denY = invsqrt.multiply(denX).multiply(v).mod(P);
        BigInteger x = abs(BigInteger.TWO.multiply(s).multiply(denX));
        BigInteger y = u1.multiply(denY).mod(P);
        if (!(Boolean) inv[0] || negative(x.multiply(y)) || y.signum() == 0) {
            return null;
        }
        return new BigInteger[] {x, y};
    }

    private static byte[] encode(BigInteger[] point) {
        BigInteger x = point[0], y = point[1], z = BigInteger.ONE, t = x.multiply(y).mod(P);
        BigInteger u1 = z.add(y).multiply(z.subtract(y)).mod(P);
        BigInteger u2 = x.multiply(y).mod(P);
        BigInteger invsqrt = (BigInteger) sqrtRatio(BigInteger.ONE, u1.multiply(u2.pow(2)).mod(P))[1];
        BigInteger den1 = invsqrt.multiply(u1).mod(P), den2 = invsqrt.multiply(u2).mod(P);
        BigInteger zInv = den1.multiply(den2).multiply(t).mod(P);
        BigInteger denInv;
        if (negative(t.multiply(zInv))) {
            BigInteger ix = x.multiply(SQRT_M1).mod(P);
            x = y.multiply(SQRT_M1).mod(P);
            y = ix;
            denInv = den1.multiply(INVSQRT_A_MINUS_D).mod(P);
        } else {
            denInv = den2;
        }
        if (negative(x.multiply(zInv))) {
            y = y.negate().mod(P);
        }
        byte[] out = new byte[32];
        byte[] s = abs(denInv.multiply(z.subtract(y))).toByteArray();
        for (int i = 0; i < s.length && i < 32; i++) {
            out[i] = s[s.length - 1 - i];
        }
        return out;
    }

    private static BigInteger le(byte[] b) {
        byte[] be = new byte[b.length + 1];
        for (int i = 0; i < b.length; i++) {
            be[b.length - i] = b[i];
        }
        return new BigInteger(be);
    }

    // ---------------------------------------------------------------- Merlin transcript on STROBE-128
    private static final class Merlin {
        private static final int R = 166;
        private final byte[] state = new byte[200];
        private int pos;
        private int posBegin;

        Merlin(String label) {
            byte[] init = {1, (byte) (R + 2), 1, 0, 1, 96};
            System.arraycopy(init, 0, state, 0, 6);
            byte[] version = "STROBEv1.0.2".getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(version, 0, state, 6, version.length);
            keccak(state);
            metaAD("Merlin v1.0".getBytes(StandardCharsets.US_ASCII), false);
            append("dom-sep", label.getBytes(StandardCharsets.UTF_8));
        }

        void append(String label, byte[] message) {
            metaAD(label.getBytes(StandardCharsets.UTF_8), false);
            metaAD(le32(message.length), true);
            begin(0x02, false);
            absorb(message);
        }

        byte[] challenge(String label, int length) {
            metaAD(label.getBytes(StandardCharsets.UTF_8), false);
            metaAD(le32(length), true);
            begin(0x01 | 0x02 | 0x04, false);
            byte[] out = new byte[length];
            for (int i = 0; i < length; i++) {
                out[i] = state[pos];
                state[pos++] = 0;
                if (pos == R) {
                    runF();
                }
            }
            return out;
        }

        private void metaAD(byte[] data, boolean more) {
            begin(0x10 | 0x02, more);
            absorb(data);
        }

        private void begin(int flags, boolean more) {
            if (more) {
                return;
            }
            int oldBegin = posBegin;
            posBegin = pos + 1;
            absorb(new byte[] {(byte) oldBegin, (byte) flags});
            if ((flags & (0x04 | 0x20)) != 0 && pos != 0) {
                runF();
            }
        }

        private void absorb(byte[] data) {
            for (byte b : data) {
                state[pos++] ^= b;
                if (pos == R) {
                    runF();
                }
            }
        }

        private void runF() {
            state[pos] ^= (byte) posBegin;
            state[pos + 1] ^= 0x04;
            state[R + 1] ^= (byte) 0x80;
            keccak(state);
            pos = 0;
            posBegin = 0;
        }

        private static byte[] le32(int n) {
            return new byte[] {(byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24)};
        }
    }

    // ---------------------------------------------------------------- Keccak-f[1600] on 200 bytes
    private static final long[] RC = {
            0x0000000000000001L, 0x0000000000008082L, 0x800000000000808AL, 0x8000000080008000L,
            0x000000000000808BL, 0x0000000080000001L, 0x8000000080008081L, 0x8000000000008009L,
            0x000000000000008AL, 0x0000000000000088L, 0x0000000080008009L, 0x000000008000000AL,
            0x000000008000808BL, 0x800000000000008BL, 0x8000000000008089L, 0x8000000000008003L,
            0x8000000000008002L, 0x8000000000000080L, 0x000000000000800AL, 0x800000008000000AL,
            0x8000000080008081L, 0x8000000000008080L, 0x0000000080000001L, 0x8000000080008008L};
    private static final int[] ROT = {0, 1, 62, 28, 27, 36, 44, 6, 55, 20, 3, 10, 43, 25, 39, 41, 45, 15, 21, 8, 18, 2, 61, 56, 14};

    private static void keccak(byte[] s) {
        long[] a = new long[25];
        for (int i = 0; i < 200; i++) {
            a[i / 8] |= (s[i] & 0xffL) << (8 * (i % 8));
        }
        for (long rc : RC) {
            long[] c = new long[5];
            for (int x = 0; x < 5; x++) {
                c[x] = a[x] ^ a[x + 5] ^ a[x + 10] ^ a[x + 15] ^ a[x + 20];
            }
            for (int x = 0; x < 5; x++) {
                long d = c[(x + 4) % 5] ^ Long.rotateLeft(c[(x + 1) % 5], 1);
                for (int y = 0; y < 25; y += 5) {
                    a[y + x] ^= d;
                }
            }
            long[] b = new long[25];
            for (int x = 0; x < 5; x++) {
                for (int y = 0; y < 5; y++) {
                    b[y + 5 * ((2 * x + 3 * y) % 5)] = Long.rotateLeft(a[x + 5 * y], ROT[x + 5 * y]);
                }
            }
            for (int y = 0; y < 25; y += 5) {
                for (int x = 0; x < 5; x++) {
                    a[y + x] = b[y + x] ^ (~b[y + (x + 1) % 5] & b[y + (x + 2) % 5]);
                }
            }
            a[0] ^= rc;
        }
        for (int i = 0; i < 200; i++) {
            s[i] = (byte) (a[i / 8] >>> (8 * (i % 8)));
        }
    }
}
