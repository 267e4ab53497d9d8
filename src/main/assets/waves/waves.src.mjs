// Source of waves.bundle.js, the WAVES script functions WavesJsWrapperHelper calls. build/pages.mjs bundles it
// (mvn initialize) with the packages pinned in package.json.
//
// The wallet's mnemonic text is the Waves seed phrase: account seed = keccak256(blake2b256(0x00000000 || phrase)),
// private key = sha256(account seed) clamped as a Curve25519 key, public key its X25519 point; addresses of
// Waves mainnet (chain id 'W'). Transactions are the binary (version 2) transfer, lease and lease-cancel bodies,
// signed with Curve25519 (the Ed25519 signature of the key's Edwards point, its sign bit kept in the signature's
// last byte), id = blake2b256(body); the signed transaction is the JSON a node's broadcast takes.
import { blake2b } from '@noble/hashes/blake2b';
import { keccak_256 } from '@noble/hashes/sha3';
import { sha256 } from '@noble/hashes/sha256';
import { sha512 } from '@noble/hashes/sha512';
import { concatBytes, utf8ToBytes } from '@noble/hashes/utils';
import { ed25519, x25519 } from '@noble/curves/ed25519';
import { bytesToNumberLE, numberToBytesLE, numberToBytesBE } from '@noble/curves/abstract/utils';
import { base58 } from '@scure/base';
import { run, expose } from '../bitcoin/utxo.common.mjs';

const CHAIN_ID = 87; // 'W', mainnet
const FEE = 100000; // 0.001 WAVES, the fee the send screen shows for each of these transactions
const L = ed25519.CURVE.n;

const hashChain = (b) => keccak_256(blake2b(b, { dkLen: 32 }));
const equalBytes = (a, b) => a.length === b.length && a.every((x, i) => x === b[i]);

function keys(phrase) {
  if (typeof phrase !== 'string' || !phrase) throw new Error('missing seed phrase');
  const priv = sha256(hashChain(concatBytes(new Uint8Array(4), utf8ToBytes(phrase))));
  priv[0] &= 248;
  priv[31] &= 127;
  priv[31] |= 64;
  return { priv, pub: x25519.getPublicKey(priv) };
}

function addressBytes(pub) {
  const body = concatBytes(Uint8Array.of(1, CHAIN_ID), hashChain(pub).subarray(0, 20));
  return concatBytes(body, hashChain(body).subarray(0, 4));
}
function isAddress(address) {
  try {
    const b = base58.decode(String(address).trim());
    return b.length === 26 && b[0] === 1 && b[1] === CHAIN_ID
      && equalBytes(hashChain(b.subarray(0, 22)).subarray(0, 4), b.subarray(22));
  } catch (e) {
    return false;
  }
}
function recipient(address) {
  if (!isAddress(address)) throw new Error('invalid address: ' + address);
  return base58.decode(String(address).trim());
}

// Curve25519 signature: the Ed25519 signature by the clamped scalar, deterministic nonce
// r = sha512(key || message); the Edwards public key's sign bit goes into the top bit of byte 63.
function sign(priv, message) {
  const a = bytesToNumberLE(priv) % L;
  const A = ed25519.ExtendedPoint.BASE.multiply(a).toRawBytes();
  const r = bytesToNumberLE(sha512(concatBytes(priv, message))) % L || 1n;
  const R = ed25519.ExtendedPoint.BASE.multiply(r).toRawBytes();
  const h = bytesToNumberLE(sha512(concatBytes(R, A, message))) % L;
  const sig = concatBytes(R, numberToBytesLE((r + h * a) % L, 32));
  sig[63] |= A[31] & 0x80;
  return sig;
}

function amountOf(v) {
  const n = BigInt(typeof v === 'number' ? Math.trunc(v) : String(v).trim());
  if (n <= 0n || n >= 1n << 63n) throw new Error('invalid amount');
  return n;
}
const long = (n) => numberToBytesBE(BigInt(n), 8);

// The signed transaction: [id, JSON for the node's broadcast].
function signed(priv, body, json) {
  const id = base58.encode(blake2b(body, { dkLen: 32 }));
  return [id, JSON.stringify({ ...json, proofs: [base58.encode(sign(priv, body))], id })];
}

function transfer(phrase, to, amount) {
  const { priv, pub } = keys(phrase);
  const value = amountOf(amount);
  const timestamp = Date.now();
  const body = concatBytes(Uint8Array.of(4, 2), pub, Uint8Array.of(0, 0), long(timestamp), long(value), long(FEE),
    recipient(to), Uint8Array.of(0, 0));
  return signed(priv, body, {
    type: 4, version: 2, senderPublicKey: base58.encode(pub), assetId: null, feeAssetId: null, timestamp,
    amount: Number(value), fee: FEE, recipient: to, attachment: '',
  });
}

function lease(phrase, to, amount) {
  const { priv, pub } = keys(phrase);
  const value = amountOf(amount);
  const timestamp = Date.now();
  const body = concatBytes(Uint8Array.of(8, 2, 0), pub, recipient(to), long(value), long(FEE), long(timestamp));
  return signed(priv, body, {
    type: 8, version: 2, senderPublicKey: base58.encode(pub), recipient: to, amount: Number(value), fee: FEE, timestamp,
  });
}

function cancelLease(phrase, leaseId) {
  const { priv, pub } = keys(phrase);
  const id = base58.decode(String(leaseId).trim());
  if (id.length !== 32) throw new Error('invalid lease id');
  const timestamp = Date.now();
  const body = concatBytes(Uint8Array.of(9, 2, CHAIN_ID), pub, long(FEE), long(timestamp), id);
  return signed(priv, body, {
    type: 9, version: 2, chainId: CHAIN_ID, senderPublicKey: base58.encode(pub), leaseId: String(leaseId).trim(), fee: FEE,
    timestamp,
  });
}

expose({
  isAddress: (address) => run(() => [isAddress(address) ? 'true' : 'false']),
  // [public key, address], both base58
  getPubAddrFromMnemonic: (phrase) => run(() => {
    const { pub } = keys(phrase);
    return [base58.encode(pub), base58.encode(addressBytes(pub))];
  }),
  // [private key, base58]
  getPrivateKeyFromMnemonic: (phrase) => run(() => [base58.encode(keys(phrase).priv)]),
  buildPaymentTxWithMnemonic: (phrase, to, amount) => run(() => transfer(phrase, to, amount)),
  buildLeaseTxWithMnemonic: (phrase, to, amount) => run(() => lease(phrase, to, amount)),
  buildCancelLeaseTxWithMnemonic: (phrase, leaseId) => run(() => cancelLease(phrase, leaseId)),
}, ['isAddress', 'getPubAddrFromMnemonic', 'getPrivateKeyFromMnemonic', 'buildPaymentTxWithMnemonic',
  'buildLeaseTxWithMnemonic', 'buildCancelLeaseTxWithMnemonic']);
