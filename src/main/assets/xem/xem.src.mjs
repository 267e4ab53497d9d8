// Source of xem.bundle.js, the NEM (NIS1) script functions XemJsWrapperHelper calls: keys are
// ed25519 with Keccak-512 (the key the app passes is the NEM private key, whose reversed bytes are
// the ed25519 secret), "N…" addresses (base32 of version 0x68, RIPEMD-160 of the Keccak-256 of
// the public key, and a Keccak-256 checksum), and transfers serialized and signed here, offline,
// as NIS announces them: {data, signature}.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { ed25519 } from '@noble/curves/ed25519';
import { twistedEdwards } from '@noble/curves/abstract/edwards';
import { keccak_256, keccak_512 } from '@noble/hashes/sha3';
import { ripemd160 } from '@noble/hashes/ripemd160';
import { bytesToHex, hexToBytes, concatBytes, utf8ToBytes } from '@noble/hashes/utils';
import { base32 } from '@scure/base';

const nem = twistedEdwards({ ...ed25519.CURVE, hash: keccak_512 });
const MAINNET = 0x68;
const TRANSFER = 0x101;
// NEM's epoch, 2015-03-29 00:06:25 UTC, in Unix seconds; transactions expire an hour after their time.
const EPOCH = 1427587585;
const DEADLINE_SECONDS = 3600;
// The fee step: 0.05 XEM for each started 10 000 XEM sent (as the send screen shows it), and per
// 32 bytes started of a message.
const FEE_STEP = 50000n;
const MICRO = 1000000n;

// ---------------------------------------------------------------- results
function ok(data) {
  return JSON.stringify({ status: 0, message: '', data: data.map(String) });
}
function run(fn) {
  try {
    return ok(fn());
  } catch (e) {
    return JSON.stringify({ status: -1, message: String(e && e.message ? e.message : e), data: [] });
  }
}

// ---------------------------------------------------------------- keys and addresses
function secretOf(privHex) {
  const h = String(privHex === undefined || privHex === null ? '' : privHex).trim().replace(/^0x/i, '');
  if (!/^[0-9a-fA-F]{64}$/.test(h)) throw new Error('invalid private key');
  return hexToBytes(h.toLowerCase()).reverse();
}
function addressOf(pub) {
  const body = concatBytes(new Uint8Array([MAINNET]), ripemd160(keccak_256(pub)));
  return base32.encode(concatBytes(body, keccak_256(body).slice(0, 4)));
}
// The address in its plain form (dashes dropped, upper case); throws if it is not a mainnet address.
function plainAddress(address) {
  const a = String(address === undefined || address === null ? '' : address).trim().replace(/-/g, '').toUpperCase();
  let raw;
  try {
    raw = a.length === 40 ? base32.decode(a) : null;
  } catch (e) {
    raw = null;
  }
  if (!raw || raw[0] !== MAINNET || bytesToHex(keccak_256(raw.slice(0, 21)).slice(0, 4)) !== bytesToHex(raw.slice(21))) {
    throw new Error('invalid address: ' + address);
  }
  return a;
}

// ---------------------------------------------------------------- serialization
function uintLE(n, size) {
  let v = BigInt(n);
  const out = new Uint8Array(size);
  for (let i = 0; i < size; i++) {
    out[i] = Number(v & 0xffn);
    v >>= 8n;
  }
  return out;
}
const sized = (b) => concatBytes(uintLE(b.length, 4), b);
function micro(amount) {
  const m = /^(\d*)(?:\.(\d{0,6}))?$/.exec(String(amount === undefined || amount === null ? '' : amount).trim());
  if (!m || (m[1] === '' && !m[2])) throw new Error('invalid amount: ' + amount);
  const n = BigInt((m[1] || '0') + (m[2] || '').padEnd(6, '0'));
  if (n <= 0n) throw new Error('invalid amount: ' + amount);
  return n;
}

// ---------------------------------------------------------------- script functions
function isAddress(address) {
  return run(() => {
    try {
      plainAddress(address);
      return ['true'];
    } catch (e) {
      return ['false'];
    }
  });
}

// [public key, address]
function getPubAddrFromPrivKey(privHex) {
  return run(() => {
    const pub = nem.getPublicKey(secretOf(privHex));
    return [bytesToHex(pub), addressOf(pub)];
  });
}

// [transaction hash, {"data": hex, "signature": hex}] of a transfer of amount XEM (up to 6
// decimals) to toAddress, with the message as a plain message when there is one.
function buildPaymentTxWithPrivKey(privHex, toAddress, amount, memo) {
  return run(() => {
    const secret = secretOf(privHex);
    const pub = nem.getPublicKey(secret);
    const recipient = plainAddress(toAddress);
    const value = micro(amount);
    const text = utf8ToBytes(memo === undefined || memo === null ? '' : String(memo));
    let fee = (value / (10000n * MICRO) + 1n) * FEE_STEP;
    if (text.length) fee += (BigInt(text.length) / 32n + 1n) * FEE_STEP;
    const time = Math.floor(Date.now() / 1000) - EPOCH;
    const message = text.length ? sized(concatBytes(uintLE(1, 4), sized(text))) : uintLE(0, 4);
    const data = concatBytes(uintLE(TRANSFER, 4), uintLE((MAINNET << 24) | 1, 4), uintLE(time, 4), sized(pub),
      uintLE(fee, 8), uintLE(time + DEADLINE_SECONDS, 4), sized(utf8ToBytes(recipient)), uintLE(value, 8), message);
    const signature = nem.sign(data, secret);
    return [bytesToHex(keccak_256(data)), JSON.stringify({ data: bytesToHex(data), signature: bytesToHex(signature) })];
  });
}

Object.assign(globalThis, { isAddress, getPubAddrFromPrivKey, buildPaymentTxWithPrivKey });
