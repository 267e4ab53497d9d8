// Source of ada.bundle.js, the ADA script functions AdaJsWrapperHelper calls. build/pages.mjs bundles it
// (mvn initialize) with the packages pinned in package.json.
//
// Keys: the Icarus root key of the mnemonic's entropy (PBKDF2-SHA512, 4096 rounds, no passphrase) and BIP32-Ed25519
// children; the wallet's address is the mainnet base address of payment key m/1852'/1815'/0'/0/0 and stake key
// m/1852'/1815'/0'/2/0. Payments spend every UTXO the app got from its server, pay the amount to the recipient
// and the rest less the fee (the fee the send screen shows for that many inputs) back to the wallet's address;
// the signed transaction is its CBOR, its hash the blake2b-256 of the body. Both answers go back through
// android.jsSuccessHandler.
import { blake2b } from '@noble/hashes/blake2b';
import { sha512 } from '@noble/hashes/sha512';
import { hmac } from '@noble/hashes/hmac';
import { pbkdf2 } from '@noble/hashes/pbkdf2';
import { bytesToHex, concatBytes, hexToBytes } from '@noble/hashes/utils';
import { ed25519 } from '@noble/curves/ed25519';
import { bytesToNumberLE, numberToBytesLE } from '@noble/curves/abstract/utils';
import { bech32 } from '@scure/base';
import { cbor } from './cbor.common.mjs';
import { ok, run, expose } from '../bitcoin/utxo.common.mjs';

const L = ed25519.CURVE.n;
const HARD = 0x80000000;
const MAINNET_BASE = 0x01; // header: base address (type 0), mainnet
const hash224 = (b) => blake2b(b, { dkLen: 28 });
const le32 = (i) => {
  const b = new Uint8Array(4);
  new DataView(b.buffer).setUint32(0, i >>> 0, true);
  return b;
};

// ---------------------------------------------------------------- keys (BIP32-Ed25519)
const pointOf = (kL) => ed25519.ExtendedPoint.BASE.multiply(bytesToNumberLE(kL) % L).toRawBytes();
function rootKey(entropyHex) {
  const h = String(entropyHex).trim();
  if (!/^([0-9a-fA-F]{2}){16,32}$/.test(h)) throw new Error('invalid entropy');
  const x = pbkdf2(sha512, new Uint8Array(0), hexToBytes(h.toLowerCase()), { c: 4096, dkLen: 96 });
  x[0] &= 0xf8;
  x[31] &= 0x1f;
  x[31] |= 0x40;
  return { kL: x.slice(0, 32), kR: x.slice(32, 64), chain: x.slice(64, 96) };
}
function child(k, index) {
  const i = le32(index);
  const data = index >= HARD ? concatBytes(k.kL, k.kR, i) : concatBytes(pointOf(k.kL), i);
  const z = hmac(sha512, k.chain, concatBytes(Uint8Array.of(index >= HARD ? 0 : 2), data));
  const c = hmac(sha512, k.chain, concatBytes(Uint8Array.of(index >= HARD ? 1 : 3), data));
  const kL = bytesToNumberLE(z.subarray(0, 28)) * 8n + bytesToNumberLE(k.kL);
  const kR = (bytesToNumberLE(z.subarray(32, 64)) + bytesToNumberLE(k.kR)) % (1n << 256n);
  return { kL: numberToBytesLE(kL, 32), kR: numberToBytesLE(kR, 32), chain: c.slice(32, 64) };
}
function wallet(entropyHex) {
  let account = rootKey(entropyHex);
  for (const i of [1852 + HARD, 1815 + HARD, HARD]) account = child(account, i);
  const payment = child(child(account, 0), 0);
  const stake = child(child(account, 2), 0);
  payment.pub = pointOf(payment.kL);
  const address = concatBytes(Uint8Array.of(MAINNET_BASE), hash224(payment.pub), hash224(pointOf(stake.kL)));
  return { payment, address: bech32.encode('addr', bech32.toWords(address), 1023) };
}
// Ed25519 signature by an extended key (scalar kL, nonce key kR).
function sign(k, message) {
  const r = bytesToNumberLE(sha512(concatBytes(k.kR, message))) % L;
  const R = ed25519.ExtendedPoint.BASE.multiply(r || 1n).toRawBytes();
  const h = bytesToNumberLE(sha512(concatBytes(R, k.pub, message))) % L;
  return concatBytes(R, numberToBytesLE(((r || 1n) + h * (bytesToNumberLE(k.kL) % L)) % L, 32));
}

// ---------------------------------------------------------------- addresses
// Shelley mainnet payment addresses (bech32 "addr"): header type 0-7, network 1.
function addressBytes(address) {
  let d;
  try {
    d = bech32.decode(String(address).trim(), 1023);
  } catch (e) {
    throw new Error('invalid address: ' + address);
  }
  const b = bech32.fromWords(d.words);
  const type = b[0] >> 4;
  const sizes = { 0: 57, 1: 57, 2: 57, 3: 57, 6: 29, 7: 29 };
  if (d.prefix !== 'addr' || (b[0] & 0x0f) !== 1 || type > 7 || (sizes[type] ? b.length !== sizes[type] : b.length < 32)) {
    throw new Error('invalid address: ' + address);
  }
  return Uint8Array.from(b);
}

// ---------------------------------------------------------------- transactions
function buildTx(entropyHex, own, to, amount, utxosJson) {
  const w = wallet(entropyHex);
  if (own && String(own).trim() !== w.address) throw new Error('the key is not the sender ' + own);
  const value = BigInt(amount);
  if (value <= 0n) throw new Error('invalid amount');
  const utxos = (typeof utxosJson === 'string' ? JSON.parse(utxosJson) : utxosJson).utxo || [];
  if (!utxos.length) throw new Error('UTXO empty!');
  const inputs = utxos.map((u) => [hexToBytes(String(u.txHash).toLowerCase()), Number(u.outputIndex)]);
  const total = utxos.reduce((sum, u) => sum + BigInt(u.coins), 0n);
  const fee = BigInt((170 + 16 + 181 * utxos.length) * 44 + 185381);
  const change = total - value - fee;
  if (change < 0n) throw new Error('insufficient funds');
  const outputs = [[addressBytes(to), value]];
  if (change > 0n) outputs.push([addressBytes(w.address), change]);
  const body = new Map([[0, inputs], [1, outputs], [2, fee]]);
  const bodyBytes = cbor(body);
  const txHash = blake2b(bodyBytes, { dkLen: 32 });
  const witnesses = new Map([[0, [[w.payment.pub, sign(w.payment, txHash)]]]]);
  // [body, witness set, valid, no auxiliary data]; the body keeps the bytes that were hashed
  const signed = concatBytes(Uint8Array.of(0x84), bodyBytes, cbor(witnesses), Uint8Array.of(0xf5, 0xf6));
  return bytesToHex(signed) + ':' + bytesToHex(txHash);
}

// Answers at once; the result comes later through the android interface.
function later(kind, work) {
  Promise.resolve().then(work).then((data) => android.jsSuccessHandler(kind, data),
    (e) => android.jsFailureHandler(kind, String(e && e.message ? e.message : e)));
  return ok(['ASYNC']);
}

expose({
  isAddress: (address) => run(() => {
    try {
      addressBytes(address);
      return ['true'];
    } catch (e) {
      return ['false'];
    }
  }),
  // async: "<address>:<payment public key hex>"
  getAdaAddress: (entropyHex) => later('address', () => {
    const w = wallet(entropyHex);
    return w.address + ':' + bytesToHex(w.payment.pub);
  }),
  // async: "<signed transaction hex>:<transaction hash>"
  sendTx: (entropyHex, own, to, amount, utxosJson) => later('transaction', () => buildTx(entropyHex, own, to, amount, utxosJson)),
}, ['isAddress', 'getAdaAddress', 'sendTx']);
