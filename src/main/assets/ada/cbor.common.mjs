// Shared by ada.src.mjs and fil.src.mjs (bundled into each): CBOR encoding (RFC 8949) of the values their
// transactions are made of: unsigned integers (number or bigint), byte strings (Uint8Array), arrays, maps
// (Map, keys in the order given), booleans and null.
import { concatBytes } from '@noble/hashes/utils';

function head(major, n) {
  const v = BigInt(n);
  if (v < 0n || v >= 1n << 64n) throw new Error('CBOR: integer out of range');
  const m = major << 5;
  if (v < 24n) return Uint8Array.of(m | Number(v));
  const size = v < 0x100n ? 1 : v < 0x10000n ? 2 : v < 0x100000000n ? 4 : 8;
  const out = new Uint8Array(1 + size);
  out[0] = m | { 1: 24, 2: 25, 4: 26, 8: 27 }[size];
  for (let i = size, x = v; i > 0; i--, x >>= 8n) out[i] = Number(x & 0xffn);
  return out;
}

export function cbor(value) {
  if (value === null) return Uint8Array.of(0xf6);
  if (value === true) return Uint8Array.of(0xf5);
  if (value === false) return Uint8Array.of(0xf4);
  if (typeof value === 'number' || typeof value === 'bigint') return head(0, value);
  if (value instanceof Uint8Array) return concatBytes(head(2, value.length), value);
  if (Array.isArray(value)) return concatBytes(head(4, value.length), ...value.map(cbor));
  if (value instanceof Map) {
    const parts = [head(5, value.size)];
    for (const [k, v] of value) parts.push(cbor(k), cbor(v));
    return concatBytes(...parts);
  }
  throw new Error('CBOR: unsupported value');
}
