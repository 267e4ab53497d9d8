/*
 * Stand-in for the wallet app's backend (see README, "The wallet server's stand-in"), written from
 * the app's calls: not the real server. This file: BLAKE-256 (14 rounds), Decred's hash.
 */
package walletserver;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class Blake256 {
    private static final int[] IV = {0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a, 0x510e527f, 0x9b05688c,
        0x1f83d9ab, 0x5be0cd19};
    private static final int[] C = {0x243f6a88, 0x85a308d3, 0x13198a2e, 0x03707344, 0xa4093822, 0x299f31d0,
        0x082efa98, 0xec4e6c89, 0x452821e6, 0x38d01377, 0xbe5466cf, 0x34e90c6c, 0xc0ac29b7, 0xc97c50dd,
        0x3f84d5b5, 0xb5470917};
    private static final int[][] SIGMA = {
        {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15}, {14, 10, 4, 8, 9, 15, 13, 6, 1, 12, 0, 2, 11, 7, 5, 3},
        {11, 8, 12, 0, 5, 2, 15, 13, 10, 14, 3, 6, 7, 1, 9, 4}, {7, 9, 3, 1, 13, 12, 11, 14, 2, 6, 5, 10, 4, 0, 15, 8},
        {9, 0, 5, 7, 2, 4, 10, 15, 14, 1, 11, 12, 6, 8, 3, 13}, {2, 12, 6, 10, 0, 11, 8, 3, 4, 13, 7, 5, 15, 14, 1, 9},
        {12, 5, 1, 15, 14, 13, 4, 10, 0, 7, 6, 3, 9, 2, 8, 11}, {13, 11, 7, 14, 12, 1, 3, 9, 5, 0, 15, 4, 8, 6, 2, 10},
        {6, 15, 14, 9, 11, 3, 0, 8, 12, 2, 13, 7, 1, 4, 10, 5}, {10, 2, 8, 4, 7, 6, 1, 5, 15, 11, 9, 14, 3, 12, 13, 0}};

    private Blake256() {
    }

    public static byte[] hash(byte[] message) {
        long bits = (long) message.length * 8;
        int padded = ((message.length + 9 + 63) / 64) * 64;
        byte[] m = Arrays.copyOf(message, padded);
        m[message.length] = (byte) 0x80;
        m[padded - 9] |= 1;
        ByteBuffer.wrap(m, padded - 8, 8).putLong(bits);
        int[] h = IV.clone();
        for (int block = 0; block < padded / 64; block++) {
            long inBlock = Math.max(0, Math.min(512, bits - block * 512L));
            compress(h, m, block * 64, inBlock > 0 ? block * 512L + inBlock : 0);
        }
        ByteBuffer out = ByteBuffer.allocate(32);
        for (int v : h) {
            out.putInt(v);
        }
        return out.array();
    }

    private static void compress(int[] h, byte[] block, int offset, long t) {
        int[] m = new int[16];
        for (int i = 0; i < 16; i++) {
            m[i] = ByteBuffer.wrap(block, offset + 4 * i, 4).getInt();
        }
        int[] v = new int[16];
        System.arraycopy(h, 0, v, 0, 8);
        for (int i = 0; i < 4; i++) {
            v[8 + i] = C[i];
        }
        v[12] = (int) t ^ C[4];
        v[13] = (int) t ^ C[5];
        v[14] = (int) (t >>> 32) ^ C[6];
        v[15] = (int) (t >>> 32) ^ C[7];
        for (int r = 0; r < 14; r++) {
            int[] s = SIGMA[r % 10];
            g(v, m, s, 0, 0, 4, 8, 12);
            g(v, m, s, 1, 1, 5, 9, 13);
            g(v, m, s, 2, 2, 6, 10, 14);
            g(v, m, s, 3, 3, 7, 11, 15);
            g(v, m, s, 4, 0, 5, 10, 15);
            g(v, m, s, 5, 1, 6, 11, 12);
            g(v, m, s, 6, 2, 7, 8, 13);
            g(v, m, s, 7, 3, 4, 9, 14);
        }
        for (int i = 0; i < 8; i++) {
            h[i] ^= v[i] ^ v[i + 8];
        }
    }

    private static void g(int[] v, int[] m, int[] s, int i, int a, int b, int c, int d) {
        v[a] += v[b] + (m[s[2 * i]] ^ C[s[2 * i + 1]]);
        v[d] = Integer.rotateRight(v[d] ^ v[a], 16);
        v[c] += v[d];
        v[b] = Integer.rotateRight(v[b] ^ v[c], 12);
        v[a] += v[b] + (m[s[2 * i + 1]] ^ C[s[2 * i]]);
        v[d] = Integer.rotateRight(v[d] ^ v[a], 8);
        v[c] += v[d];
        v[b] = Integer.rotateRight(v[b] ^ v[c], 7);
    }
}
