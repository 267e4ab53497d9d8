// Source of xlm.bundle.js, the Stellar script functions XlmJsWrapperHelper calls.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
// Transactions are XDR-encoded here (a v1 envelope with one operation and one signature).
import { sha256 } from '@noble/hashes/sha256';
import { bytesToHex, concatBytes, utf8ToBytes } from '@noble/hashes/utils';
import { ed25519 } from '@noble/curves/ed25519';
import { base32nopad, base64 } from '@scure/base';
import { run, seedBytes, ed25519Key, decimalUnits, text } from '../account.common.mjs';

// SEP-0005 path of the first Stellar account.
const PATH_XLM = "m/44'/148'/0'";
// The network's minimum fee per operation, in stroops (the app passes none).
const BASE_FEE = 100;
const NETWORK_ID = sha256(utf8ToBytes('Public Global Stellar Network ; September 2015'));
// Amounts have 7 decimals.
const DECIMALS = 7;

// ---------------------------------------------------------------- keys (StrKey)
const VERSION_ACCOUNT = 6 << 3; // "G..."
const VERSION_SEED = 18 << 3; // "S..."
function crc16(bytes) {
  let crc = 0;
  for (const b of bytes) {
    crc ^= b << 8;
    for (let i = 0; i < 8; i++) crc = crc & 0x8000 ? ((crc << 1) ^ 0x1021) & 0xffff : (crc << 1) & 0xffff;
  }
  return Uint8Array.of(crc & 0xff, crc >> 8);
}
const encodeKey = (version, key) => {
  const payload = concatBytes(Uint8Array.of(version), key);
  return base32nopad.encode(concatBytes(payload, crc16(payload)));
};
function decodeKey(version, s) {
  let b;
  try {
    b = base32nopad.decode(text(s).trim());
  } catch (e) {
    return null;
  }
  if (b.length !== 35 || b[0] !== version) return null;
  const sum = crc16(b.slice(0, 33));
  return sum[0] === b[33] && sum[1] === b[34] ? b.slice(1, 33) : null;
}
function accountKey(address, what) {
  const key = decodeKey(VERSION_ACCOUNT, address);
  if (!key) throw new Error('invalid ' + what + ': ' + address);
  return key;
}
const keyOfSeed = (seedHex) => ed25519Key(seedBytes(seedHex), PATH_XLM);
function keyOfSecret(secret) {
  const key = decodeKey(VERSION_SEED, secret);
  if (!key) throw new Error('invalid secret key');
  return key;
}
// [public key (hex), G-address]
function pubAddr(key) {
  const pub = ed25519.getPublicKey(key);
  return [bytesToHex(pub), encodeKey(VERSION_ACCOUNT, pub)];
}

// ---------------------------------------------------------------- XDR
const int32 = (n) => {
  const b = new Uint8Array(4);
  new DataView(b.buffer).setUint32(0, n >>> 0, false);
  return b;
};
const int64 = (n) => {
  const b = new Uint8Array(8);
  new DataView(b.buffer).setBigInt64(0, BigInt(n), false);
  return b;
};
const opaque = (b) => concatBytes(int32(b.length), b, new Uint8Array((4 - (b.length % 4)) % 4));
const publicKey = (key) => concatBytes(int32(0), key); // KEY_TYPE_ED25519 (also a MuxedAccount)
function amount(v, what) {
  const n = decimalUnits(v, DECIMALS, what);
  if (n <= 0n || n >= 1n << 63n) throw new Error('invalid ' + what);
  return int64(n);
}
// Operation bodies (no operation source account).
const payment = (data) =>
  concatBytes(int32(0), int32(1), publicKey(accountKey(data.destination, 'destination')), int32(0), amount(data.amount, 'amount'));
const createAccount = (data) =>
  concatBytes(int32(0), int32(0), publicKey(accountKey(data.destination, 'destination')), amount(data.startingBalance, 'starting balance'));
// SetOptions with only the inflation destination set.
const setInflation = (data) =>
  concatBytes(int32(0), int32(5), int32(1), publicKey(accountKey(data.inflationDest, 'inflation destination')), new Uint8Array(8 * 4));
function memoOf(memo) {
  const m = text(memo);
  if (m === '') return int32(0); // MEMO_NONE
  const bytes = utf8ToBytes(m);
  if (bytes.length > 28) throw new Error('the memo is longer than 28 bytes');
  return concatBytes(int32(1), opaque(bytes)); // MEMO_TEXT
}

// One operation from the app's XlmJsTxData {accountId, destination, inflationDest, amount,
// startingBalance, sequence (the account's current sequence number)}, signed for the public
// network: [transaction hash (hex), transaction envelope (base64 XDR)].
function sign(key, txJson, memo, operation) {
  const data = typeof txJson === 'string' ? JSON.parse(txJson) : txJson;
  if (!data) throw new Error('invalid transaction data');
  const pub = ed25519.getPublicKey(key);
  if (data.accountId && data.accountId !== encodeKey(VERSION_ACCOUNT, pub)) throw new Error('the key is not the account ' + data.accountId);
  if (!/^[0-9]+$/.test(text(data.sequence))) throw new Error('invalid sequence');
  const tx = concatBytes(
    publicKey(pub),
    int32(BASE_FEE),
    int64(BigInt(text(data.sequence)) + 1n),
    int32(1), int64(0), int64(0), // time bounds: none
    memoOf(memo),
    int32(1), operation(data),
    int32(0) // ext
  );
  const hash = sha256(concatBytes(NETWORK_ID, int32(2), tx));
  const signature = ed25519.sign(hash, key);
  const envelope = concatBytes(int32(2), tx, int32(1), pub.slice(28), opaque(signature));
  return [bytesToHex(hash), base64.encode(envelope)];
}
// ---------------------------------------------------------------- script functions
function isAddress(address) {
  return run(() => [decodeKey(VERSION_ACCOUNT, address) ? 'true' : 'false']);
}
function getPubAddrFromSeedHex(seedHex) {
  return run(() => pubAddr(keyOfSeed(seedHex)));
}
function getPubAddrFromPrivkey(secret) {
  return run(() => pubAddr(keyOfSecret(secret)));
}
// [secret key (S...)]
function getPrivkeyFromSeedHex(seedHex) {
  return run(() => [encodeKey(VERSION_SEED, keyOfSeed(seedHex))]);
}
function buildPaymentTxWithSeedHex(seedHex, txJson, memo) {
  return run(() => sign(keyOfSeed(seedHex), txJson, memo, payment));
}
function buildCreateAccountTxWithSeedHex(seedHex, txJson, memo) {
  return run(() => sign(keyOfSeed(seedHex), txJson, memo, createAccount));
}
function buildSetInflationTxWithSeedHex(seedHex, txJson, memo) {
  return run(() => sign(keyOfSeed(seedHex), txJson, memo, setInflation));
}
function buildPaymentTxWithPrivKey(secret, txJson, memo) {
  return run(() => sign(keyOfSecret(secret), txJson, memo, payment));
}
function buildCreateAccountTxWithPrivKey(secret, txJson, memo) {
  return run(() => sign(keyOfSecret(secret), txJson, memo, createAccount));
}
function buildSetInflationTxWithPrivKey(secret, txJson, memo) {
  return run(() => sign(keyOfSecret(secret), txJson, memo, setInflation));
}

Object.assign(globalThis, {
  isAddress,
  getPubAddrFromSeedHex,
  getPubAddrFromPrivkey,
  getPrivkeyFromSeedHex,
  buildPaymentTxWithSeedHex,
  buildCreateAccountTxWithSeedHex,
  buildSetInflationTxWithSeedHex,
  buildPaymentTxWithPrivKey,
  buildCreateAccountTxWithPrivKey,
  buildSetInflationTxWithPrivKey,
});
