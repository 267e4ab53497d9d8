// Shared by neo.src.mjs and ont.src.mjs (bundled into each): P-256 keys and the "A…" addresses
// that NEO's legacy network and Ontology share (base58check, version 0x17, of the hash160 of the
// key's verification script PUSHBYTES33 <compressed key> CHECKSIG), the page results, and the
// byte writers their transactions use.
import { p256 } from '@noble/curves/p256';
import { sha256 } from '@noble/hashes/sha256';
import { ripemd160 } from '@noble/hashes/ripemd160';
import { bytesToHex, hexToBytes, concatBytes } from '@noble/hashes/utils';
import { base58check } from '@scure/base';

export const b58c = base58check(sha256);
const ADDRESS_VERSION = 0x17;

// ---------------------------------------------------------------- results
export function ok(data) {
  return JSON.stringify({ status: 0, message: '', data: data.map(String) });
}
export const message = (e) => String(e && e.message ? e.message : e);
export function run(fn) {
  try {
    return ok(fn());
  } catch (e) {
    return JSON.stringify({ status: -1, message: message(e), data: [] });
  }
}

// ---------------------------------------------------------------- keys and addresses
export function privateKeyBytes(privHex) {
  const h = String(privHex === undefined || privHex === null ? '' : privHex).trim().replace(/^0x/i, '');
  if (!/^[0-9a-fA-F]{64}$/.test(h)) throw new Error('invalid private key');
  const key = hexToBytes(h.toLowerCase());
  if (!p256.utils.isValidPrivateKey(key)) throw new Error('invalid private key');
  return key;
}
export const publicKeyOf = (key) => p256.getPublicKey(key, true);
export const verificationScript = (pub) => concatBytes(new Uint8Array([0x21]), pub, new Uint8Array([0xac]));
export const hash160 = (b) => ripemd160(sha256(b));
// The 20-byte script hash of a key (the address payload, an output's or a transfer's account).
export const scriptHashOf = (pub) => hash160(verificationScript(pub));
export const addressOf = (hash) => b58c.encode(concatBytes(new Uint8Array([ADDRESS_VERSION]), hash));
// The 20-byte script hash of an address; throws if it is not one.
export function addressHash(address) {
  let raw;
  try {
    raw = b58c.decode(String(address === undefined || address === null ? '' : address).trim());
  } catch (e) {
    throw new Error('invalid address: ' + address);
  }
  if (raw.length !== 21 || raw[0] !== ADDRESS_VERSION) throw new Error('invalid address: ' + address);
  return raw.slice(1);
}
export function isAddr(address) {
  try {
    addressHash(address);
    return true;
  } catch (e) {
    return false;
  }
}
// ECDSA P-256 over SHA-256 of the message: r || s (64 bytes), low s.
export const signP256 = (msg, key) => p256.sign(sha256(msg), key, { lowS: true }).toCompactRawBytes();

// ---------------------------------------------------------------- bytes
export const u8 = (...b) => new Uint8Array(b);
export function uintLE(n, size) {
  let v = BigInt(n);
  const out = new Uint8Array(size);
  for (let i = 0; i < size; i++) {
    out[i] = Number(v & 0xffn);
    v >>= 8n;
  }
  if (v !== 0n) throw new Error('value too large');
  return out;
}
export function varint(n) {
  n = Number(n);
  if (n < 0xfd) return u8(n);
  if (n <= 0xffff) return concatBytes(u8(0xfd), uintLE(n, 2));
  return concatBytes(u8(0xfe), uintLE(n, 4));
}
export const varBytes = (b) => concatBytes(varint(b.length), b);
export const reversed = (b) => Uint8Array.from(b).reverse();
// A transaction id as these chains show it: the double SHA-256 of the unsigned bytes, reversed.
export const txid = (unsigned) => bytesToHex(reversed(sha256(sha256(unsigned))));
// A decimal amount ("1.5") in units of 10^-decimals, as a BigInt.
export function units(amount, decimals, what) {
  const s = String(amount === undefined || amount === null ? '' : amount).trim();
  const m = /^(\d*)(?:\.(\d*))?$/.exec(s);
  if (!m || (m[1] === '' && !m[2])) throw new Error('invalid ' + what + ': ' + amount);
  const frac = (m[2] || '').replace(/0+$/, '');
  if (frac.length > decimals) throw new Error('too many decimals in ' + what + ': ' + amount);
  return BigInt((m[1] || '0') + frac.padEnd(decimals, '0'));
}
export { bytesToHex, hexToBytes, concatBytes, sha256 };
