// Source of fil.bundle.js, the FIL script functions FilJsWrapperHelper calls. build/pages.mjs bundles it
// (mvn initialize) with the packages pinned in package.json.
//
// Keys: secp256k1 at m/44'/461'/0'/0/0 of the wallet's seed, or a private key in hex; f1 addresses (blake2b-160 of
// the uncompressed public key). Payments: a Filecoin message (CBOR) of the amount in attoFIL with the nonce the app
// got from its server, gas limit and fee cap chosen so that the fee stays within the 0.01 FIL the send screen
// shows, signed over the blake2b-256 of the message's CID; the answer is the signed message's CID and its JSON.
import { blake2b } from '@noble/hashes/blake2b';
import { bytesToHex, concatBytes, hexToBytes } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import { HDKey } from '@scure/bip32';
import { base32, base64 } from '@scure/base';
import { cbor } from '../ada/cbor.common.mjs';
import { run, expose } from '../bitcoin/utxo.common.mjs';

const PATH = "m/44'/461'/0'/0/0";
const GAS_LIMIT = 2000000;
const GAS_FEE_CAP = 5000000000n; // attoFIL per gas: limit x cap = 0.01 FIL
const GAS_PREMIUM = 150000n;
const CID_PREFIX = Uint8Array.of(0x01, 0x71, 0xa0, 0xe4, 0x02, 0x20); // CIDv1, dag-cbor, blake2b-256

const lower32 = (b) => base32.encode(b).replace(/=+$/, '').toLowerCase();
const checksum = (b) => blake2b(b, { dkLen: 4 });

// ---------------------------------------------------------------- addresses
function uvarint(n) {
  const out = [];
  let v = BigInt(n);
  do {
    let b = Number(v & 0x7fn);
    v >>= 7n;
    if (v > 0n) b |= 0x80;
    out.push(b);
  } while (v > 0n);
  return Uint8Array.from(out);
}
function addressString(bytes) {
  return 'f' + bytes[0] + lower32(concatBytes(bytes.subarray(1), checksum(bytes)));
}
// The address's bytes: protocol, then its payload (f0: the id; f4: namespace and sub-address).
function addressBytes(address) {
  const s = String(address).trim();
  const bad = () => new Error('invalid address: ' + address);
  if (!/^f[0-4]/.test(s)) throw bad();
  const protocol = Number(s[1]);
  if (protocol === 0) {
    if (!/^[0-9]{1,20}$/.test(s.slice(2)) || BigInt(s.slice(2)) >= 1n << 63n) throw bad();
    return concatBytes(Uint8Array.of(0), uvarint(s.slice(2)));
  }
  let prefix = Uint8Array.of(protocol);
  let rest = s.slice(2);
  if (protocol === 4) {
    const m = /^([0-9]{1,20})f(.+)$/.exec(rest);
    if (!m) throw bad();
    prefix = concatBytes(prefix, uvarint(m[1]));
    rest = m[2];
  }
  let raw;
  try {
    const padded = rest.toUpperCase() + '='.repeat((8 - (rest.length % 8)) % 8);
    raw = base32.decode(padded);
  } catch (e) {
    throw bad();
  }
  const payload = raw.subarray(0, raw.length - 4);
  const size = { 1: 20, 2: 20, 3: 48 }[protocol];
  if (raw.length < 5 || (size && payload.length !== size) || rest !== rest.toLowerCase()) throw bad();
  const bytes = concatBytes(prefix, payload);
  if (bytesToHex(checksum(bytes)) !== bytesToHex(raw.subarray(raw.length - 4))) throw bad();
  return bytes;
}

// ---------------------------------------------------------------- keys
function seedKey(seedHex) {
  if (typeof seedHex !== 'string' || !/^([0-9a-fA-F]{2})+$/.test(seedHex)) throw new Error('invalid seed hex');
  return HDKey.fromMasterSeed(hexToBytes(seedHex.toLowerCase())).derive(PATH).privateKey;
}
function privKey(str) {
  const h = String(str).trim().replace(/^0x/i, '');
  if (!/^[0-9a-fA-F]{64}$/.test(h)) throw new Error('invalid private key');
  const k = hexToBytes(h.toLowerCase());
  if (!secp256k1.utils.isValidPrivateKey(k)) throw new Error('invalid private key');
  return k;
}
function account(key) {
  const pub = secp256k1.getPublicKey(key, false);
  return { key, pub, bytes: concatBytes(Uint8Array.of(1), blake2b(pub, { dkLen: 20 })) };
}
const pubAddr = (a) => [bytesToHex(a.pub), addressString(a.bytes)];

// ---------------------------------------------------------------- messages
function bigBytes(n) {
  if (n === 0n) return new Uint8Array(0);
  let h = n.toString(16);
  if (h.length % 2) h = '0' + h;
  return concatBytes(Uint8Array.of(0), hexToBytes(h));
}
const cidOf = (bytes) => concatBytes(CID_PREFIX, blake2b(bytes, { dkLen: 32 }));
const cidString = (cid) => 'b' + lower32(cid);

function payment(key, to, amount, nonce) {
  const a = account(key);
  const value = BigInt(String(amount).trim());
  if (value <= 0n) throw new Error('invalid amount');
  const n = BigInt(nonce);
  if (n < 0n) throw new Error('invalid nonce');
  const toBytes = addressBytes(to);
  const message = [0, toBytes, a.bytes, n, bigBytes(value), GAS_LIMIT, bigBytes(GAS_FEE_CAP), bigBytes(GAS_PREMIUM), 0,
    new Uint8Array(0)];
  const sig = secp256k1.sign(blake2b(cidOf(cbor(message)), { dkLen: 32 }), key);
  const sigBytes = concatBytes(sig.toCompactRawBytes(), Uint8Array.of(sig.recovery));
  const signedCid = cidString(cidOf(cbor([message, concatBytes(Uint8Array.of(1), sigBytes)])));
  const json = {
    Message: {
      Version: 0, To: addressString(toBytes), From: addressString(a.bytes), Nonce: Number(n), Value: value.toString(),
      GasLimit: GAS_LIMIT, GasFeeCap: GAS_FEE_CAP.toString(), GasPremium: GAS_PREMIUM.toString(), Method: 0, Params: '',
    },
    Signature: { Type: 1, Data: base64.encode(sigBytes) },
  };
  return [signedCid, JSON.stringify(json)];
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
  // [uncompressed public key hex, f1 address]
  getPubAddrFromSeed: (seedHex) => run(() => pubAddr(account(seedKey(seedHex)))),
  getPubAddrFromPrivKey: (key) => run(() => pubAddr(account(privKey(key)))),
  // [private key hex]
  getPrivKeyFromSeed: (seedHex) => run(() => [bytesToHex(seedKey(seedHex))]),
  // [signed message CID, signed message JSON]
  buildPaymentTxWithSeed: (seedHex, to, amount, nonce) => run(() => payment(seedKey(seedHex), to, amount, nonce)),
  buildPaymentTxWithPrivKey: (key, to, amount, nonce) => run(() => payment(privKey(key), to, amount, nonce)),
}, ['isAddress', 'getPubAddrFromSeed', 'getPubAddrFromPrivKey', 'getPrivKeyFromSeed', 'buildPaymentTxWithSeed',
  'buildPaymentTxWithPrivKey']);
