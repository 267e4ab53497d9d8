// EOS key and signature formats, shared by eos.src.mjs and the eth page's EOS mapping (bundled into each).
import { sha256 } from '@noble/hashes/sha256';
import { ripemd160 } from '@noble/hashes/ripemd160';
import { concatBytes, hexToBytes, utf8ToBytes } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import { base58 } from '@scure/base';

const checksum4 = (data, suffix) => ripemd160(suffix ? concatBytes(data, utf8ToBytes(suffix)) : data).slice(0, 4);
const sameBytes = (a, b) => a.length === b.length && a.every((x, i) => x === b[i]);

// Legacy "EOS..." form of a compressed public key.
function eosPublicKey(pub33) {
  return 'EOS' + base58.encode(concatBytes(pub33, checksum4(pub33)));
}
// Compressed public key of an "EOS..." or "PUB_K1_..." key.
function publicKeyBytes(text) {
  const s = String(text === undefined || text === null ? '' : text).trim();
  const k1 = s.startsWith('PUB_K1_');
  if (!k1 && !s.startsWith('EOS')) throw new Error('invalid EOS public key');
  const raw = base58.decode(s.slice(k1 ? 7 : 3));
  const key = raw.slice(0, -4);
  if (key.length !== 33 || !sameBytes(raw.slice(-4), checksum4(key, k1 ? 'K1' : ''))) throw new Error('invalid EOS public key');
  secp256k1.ProjectivePoint.fromHex(key);
  return key;
}
// WIF (0x80, key, double SHA-256 checksum) of a private key.
function wif(key) {
  const body = concatBytes(Uint8Array.of(0x80), key);
  return base58.encode(concatBytes(body, sha256(sha256(body)).slice(0, 4)));
}
// Private key of a WIF, a "PVT_K1_..." key or 64 hex digits.
function privateKeyOf(text) {
  const s = String(text === undefined || text === null ? '' : text).trim();
  let key;
  if (/^(0x)?[0-9a-fA-F]{64}$/.test(s)) {
    key = hexToBytes(s.replace(/^0x/, '').toLowerCase());
  } else if (s.startsWith('PVT_K1_')) {
    const raw = base58.decode(s.slice(7));
    key = raw.slice(0, -4);
    if (key.length !== 32 || !sameBytes(raw.slice(-4), checksum4(key, 'K1'))) throw new Error('invalid private key');
  } else {
    const raw = base58.decode(s);
    const body = raw.slice(0, -4);
    if (body.length !== 33 || body[0] !== 0x80 || !sameBytes(raw.slice(-4), sha256(sha256(body)).slice(0, 4))) {
      throw new Error('invalid private key');
    }
    key = body.slice(1);
  }
  if (!secp256k1.utils.isValidPrivateKey(key)) throw new Error('invalid private key');
  return key;
}
// [EOS public key, WIF] of a private key
function eosKeyPair(key) {
  return [eosPublicKey(secp256k1.getPublicKey(key, true)), wif(key)];
}
// "SIG_K1_..." signature of a 32-byte digest. The chain takes only canonical signatures (r and s
// each below 2^255 and without a needless leading zero byte), so signing retries with fresh
// entropy until one is.
function signDigest(digest, key) {
  const canonical = (b) => !(b[0] & 0x80) && !(b[0] === 0 && !(b[1] & 0x80)) && !(b[32] & 0x80) && !(b[32] === 0 && !(b[33] & 0x80));
  for (let i = 0; ; i++) {
    const sig = secp256k1.sign(digest, key, { lowS: true, extraEntropy: i === 0 ? undefined : sha256(Uint8Array.of(i & 0xff, i >> 8)) });
    const rs = sig.toCompactRawBytes();
    if (!canonical(rs)) continue;
    const data = concatBytes(Uint8Array.of(27 + 4 + sig.recovery), rs);
    return 'SIG_K1_' + base58.encode(concatBytes(data, checksum4(data, 'K1')));
  }
}

export { eosPublicKey, publicKeyBytes, wif, privateKeyOf, eosKeyPair, signDigest };
