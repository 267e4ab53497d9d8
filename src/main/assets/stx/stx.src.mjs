// Source of stx.bundle.js, the STX script functions StxJsWrapperHelper calls. build/pages.mjs bundles it
// (mvn initialize) with the packages pinned in package.json.
//
// Keys: the secp256k1 key the app passes (its ETH key at index 0, in hex); mainnet single-signature addresses
// (c32check version 22, "SP…", hash160 of the public key). As in the Stacks libraries, a key of 32 bytes stands for
// an uncompressed public key, one of 33 bytes ending in 01 for a compressed one. Payments: a standard-authorization
// STX token transfer (anchor mode any, no post conditions) with the nonce the app got from its server and the
// 5000 microSTX fee the send screen shows, signed over its presign sighash; the serialized transaction (hex)
// goes back through android.jsSuccessHandler.
import { sha256 } from '@noble/hashes/sha256';
import { sha512_256 } from '@noble/hashes/sha512';
import { ripemd160 } from '@noble/hashes/ripemd160';
import { bytesToHex, concatBytes, hexToBytes, utf8ToBytes } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import { ok, fail, run, expose } from '../bitcoin/utxo.common.mjs';

const C32 = '0123456789ABCDEFGHJKMNPQRSTVWXYZ';
const MAINNET_SINGLE_SIG = 22; // "SP"
const MAINNET_MULTI_SIG = 20; // "SM"
const FEE = 5000n;
const equalBytes = (a, b) => a.length === b.length && a.every((x, i) => x === b[i]);

// ---------------------------------------------------------------- c32check addresses
function c32encode(bytes) {
  let n = bytes.reduce((v, b) => (v << 8n) | BigInt(b), 0n);
  let out = '';
  while (n > 0n) {
    out = C32[Number(n & 31n)] + out;
    n >>= 5n;
  }
  for (let i = 0; i < bytes.length && bytes[i] === 0; i++) out = '0' + out;
  return out;
}
function c32decode(str) {
  let n = 0n;
  for (const ch of str) {
    const d = C32.indexOf(ch);
    if (d < 0) throw new Error('invalid c32 character');
    n = (n << 5n) | BigInt(d);
  }
  let hex = n > 0n ? n.toString(16) : '';
  if (hex.length % 2) hex = '0' + hex;
  const zeros = /^0*/.exec(str)[0].length;
  return concatBytes(new Uint8Array(zeros), hexToBytes(hex));
}
const checksum = (version, hash) => sha256(sha256(concatBytes(Uint8Array.of(version), hash))).subarray(0, 4);
const addressOf = (version, hash) => 'S' + C32[version] + c32encode(concatBytes(hash, checksum(version, hash)));
function parseAddress(address) {
  const s = String(address).trim();
  const bad = () => new Error('invalid address: ' + address);
  if (!/^S[0-9A-Z]+$/.test(s)) throw bad();
  const version = C32.indexOf(s[1]);
  if (version !== MAINNET_SINGLE_SIG && version !== MAINNET_MULTI_SIG) throw bad();
  let data;
  try {
    data = c32decode(s.slice(2));
  } catch (e) {
    throw bad();
  }
  if (data.length !== 24) throw bad();
  const hash = data.subarray(0, 20);
  if (!equalBytes(checksum(version, hash), data.subarray(20)) || addressOf(version, hash) !== s) throw bad();
  return { version, hash };
}

// ---------------------------------------------------------------- keys
function account(str) {
  const h = String(str).trim().replace(/^0x/i, '');
  if (!/^[0-9a-fA-F]{64}(01)?$/.test(h)) throw new Error('invalid private key');
  const key = hexToBytes(h.slice(0, 64).toLowerCase());
  if (!secp256k1.utils.isValidPrivateKey(key)) throw new Error('invalid private key');
  const compressed = h.length === 66;
  const pub = secp256k1.getPublicKey(key, compressed);
  const hash = ripemd160(sha256(pub));
  return { key, pub, compressed, hash, address: addressOf(MAINNET_SINGLE_SIG, hash) };
}

// ---------------------------------------------------------------- transactions
function u64(n) {
  const v = BigInt(n);
  if (v < 0n || v >= 1n << 64n) throw new Error('value out of range');
  const b = new Uint8Array(8);
  new DataView(b.buffer).setBigUint64(0, v, false);
  return b;
}
// The transaction with the given nonce, fee and signature in its spending condition.
function serialize(a, nonce, fee, signature, payload) {
  return concatBytes(
    Uint8Array.of(0x00, 0, 0, 0, 1), // mainnet, chain id 1
    Uint8Array.of(0x04, 0x00), a.hash, u64(nonce), u64(fee), // standard authorization, P2PKH
    Uint8Array.of(a.compressed ? 0x00 : 0x01), signature,
    Uint8Array.of(0x03, 0x02, 0, 0, 0, 0), // anchor mode any, post conditions: deny, none
    payload);
}
function transfer(keyHex, to, amount, memo, nonce) {
  const a = account(keyHex);
  const recipient = parseAddress(to);
  const value = BigInt(String(amount).trim());
  if (value <= 0n) throw new Error('invalid amount');
  const memoBytes = utf8ToBytes(memo === undefined || memo === null ? '' : String(memo));
  if (memoBytes.length > 34) throw new Error('memo too long');
  const payload = concatBytes(Uint8Array.of(0x00, 0x05, recipient.version), recipient.hash, u64(value), memoBytes,
    new Uint8Array(34 - memoBytes.length));
  const initial = sha512_256(serialize(a, 0, 0, new Uint8Array(65), payload));
  const presign = sha512_256(concatBytes(initial, Uint8Array.of(0x04), u64(FEE), u64(nonce)));
  const sig = secp256k1.sign(presign, a.key);
  const signature = concatBytes(Uint8Array.of(sig.recovery), sig.toCompactRawBytes());
  return bytesToHex(serialize(a, nonce, FEE, signature, payload));
}

expose({
  isAddress: (address) => run(() => {
    try {
      parseAddress(address);
      return ['true'];
    } catch (e) {
      return ['false'];
    }
  }),
  // [public key hex, SP address]
  getAddressFromPrivateHex: (keyHex) => run(() => {
    const a = account(keyHex);
    return [bytesToHex(a.pub), a.address];
  }),
  // Answers at once; the signed transaction's hex comes through the android interface.
  buildPaymentTxWithPrivateKey: (keyHex, to, amount, memo, nonce) => {
    try {
      const tx = transfer(keyHex, to, amount, memo, nonce);
      Promise.resolve().then(() => android.jsSuccessHandler('transaction', tx));
      return ok(['ASYNC']);
    } catch (e) {
      Promise.resolve().then(() => android.jsFailureHandler('transaction', String(e && e.message ? e.message : e)));
      return fail(e);
    }
  },
}, ['isAddress', 'getAddressFromPrivateHex', 'buildPaymentTxWithPrivateKey']);
