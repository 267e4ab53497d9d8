// Shared by the account coins' page sources (xrp, xlm, sol, ton, atom, luna, bnb; bundled into each):
// the answer envelope, asynchronous answers through the page's "android" interface, keys from the
// wallet's seed or mnemonic, and amounts.
import { sha512 } from '@noble/hashes/sha512';
import { hmac } from '@noble/hashes/hmac';
import { hexToBytes, utf8ToBytes, concatBytes } from '@noble/hashes/utils';
import { mnemonicToSeedSync } from '@scure/bip39';
import { HDKey } from '@scure/bip32';

// ---------------------------------------------------------------- results
function message(e) {
  return String(e && e.message ? e.message : e);
}
function ok(data) {
  return JSON.stringify({ status: 0, message: '', data: data.map(String) });
}
function fail(e) {
  return JSON.stringify({ status: -1, message: message(e), data: [] });
}
function run(fn) {
  try {
    return ok(fn());
  } catch (e) {
    return fail(e);
  }
}
// The asynchronous signers answer through the page's "android" interface, as the app's helpers
// expect: jsSuccessHandler(kind, payload), and return ["ASYNC"]; a failure goes to
// jsFailureHandler(kind, message) and is returned as well.
function answer(kind, fn) {
  let payload;
  try {
    payload = fn();
  } catch (e) {
    if (typeof android === 'object' && android) android.jsFailureHandler(kind, message(e));
    return fail(e);
  }
  android.jsSuccessHandler(kind, payload);
  return ok(['ASYNC']);
}

// ---------------------------------------------------------------- keys
function seedBytes(seedHex) {
  if (typeof seedHex !== 'string' || !/^([0-9a-fA-F]{2})+$/.test(seedHex)) throw new Error('invalid seed hex');
  return hexToBytes(seedHex.toLowerCase());
}
// BIP39 seed of a mnemonic (any of the app's word lists; no passphrase).
function mnemonicSeed(mnemonic) {
  const words = String(mnemonic === undefined || mnemonic === null ? '' : mnemonic).trim().split(/\s+/);
  if (words.length < 12 || words.length % 3 !== 0) throw new Error('invalid mnemonic');
  return mnemonicToSeedSync(words.join(' '));
}
// secp256k1 private key at a BIP32 path.
function secpKey(seed, path) {
  return HDKey.fromMasterSeed(seed).derive(path).privateKey;
}
// SLIP-0010 ed25519 private key (32-byte seed) at a path of hardened indexes, e.g. m/44'/501'/0'/0'.
function ed25519Key(seed, path) {
  const parts = path.split('/');
  if (parts.shift() !== 'm') throw new Error('invalid path');
  let I = hmac(sha512, utf8ToBytes('ed25519 seed'), seed);
  for (const p of parts) {
    const m = /^([0-9]+)'$/.exec(p);
    if (!m) throw new Error('ed25519 paths are hardened only');
    const index = new Uint8Array(4);
    new DataView(index.buffer).setUint32(0, (Number(m[1]) | 0x80000000) >>> 0, false);
    I = hmac(sha512, I.slice(32), concatBytes(Uint8Array.of(0), I.slice(0, 32), index));
  }
  return I.slice(0, 32);
}

// ---------------------------------------------------------------- amounts
// A whole amount in base units, given as a number or a decimal string.
function units(v, what) {
  if (typeof v === 'number' && Number.isSafeInteger(v) && v >= 0) return BigInt(v);
  const s = String(v === undefined || v === null ? '' : v).trim();
  if (!/^[0-9]+$/.test(s)) throw new Error('invalid ' + what);
  return BigInt(s);
}
// A decimal amount ("1.5") in base units of the given decimals.
function decimalUnits(v, decimals, what) {
  const s = String(v === undefined || v === null ? '' : v).trim();
  const m = /^([0-9]*)(?:\.([0-9]*))?$/.exec(s);
  if (!m || (m[1] === '' && !m[2])) throw new Error('invalid ' + what);
  const frac = (m[2] || '').replace(/0+$/, '');
  if (frac.length > decimals) throw new Error('invalid ' + what);
  return BigInt((m[1] || '0') + frac.padEnd(decimals, '0'));
}
const text = (v) => (v === undefined || v === null ? '' : String(v));

export { ok, fail, run, answer, seedBytes, mnemonicSeed, secpKey, ed25519Key, units, decimalUnits, text };
