// Source of dcr.bundle.js, the DCR script functions DcrJsWrapperHelper calls: Decred keys at
// m/44'/42'/0' (BIP32 derivation, dpub extended keys), P2PKH "Ds" addresses, WIF "Pm" keys, and
// Decred's own transaction format and signature hash. Decred hashes with BLAKE-256 where bitcoin
// uses SHA-256: hash160 is RIPEMD-160(BLAKE-256), base58 checksums and the key fingerprint use it too.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { blake256 } from '@noble/hashes/blake1';
import { ripemd160 } from '@noble/hashes/ripemd160';
import { bytesToHex, hexToBytes, concatBytes } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import { HDKey } from '@scure/bip32';
import { createBase58check } from '@scure/base';

const b58c = createBase58check(blake256);
const DPUB = 0x02fda926;
const ACCOUNT_PATH = "m/44'/42'/0'";
const P2PKH = Uint8Array.of(0x07, 0x3f); // Ds
const P2SH = Uint8Array.of(0x07, 0x1a); // Dc
const WIF = Uint8Array.of(0x22, 0xde); // Pm
// Serialization types in the upper half of the transaction version.
const FULL = 0;
const PREFIX = 1;
const WITNESS_SIGNING = 3;

// ---------------------------------------------------------------- results
function ok(data) {
  return JSON.stringify({ status: 0, message: '', data: data.map(String) });
}
function fail(e) {
  return JSON.stringify({ status: -1, message: String(e && e.message ? e.message : e), data: [] });
}
function run(fn) {
  try {
    return ok(fn());
  } catch (e) {
    return fail(e);
  }
}

// ---------------------------------------------------------------- addresses and keys
const hash160 = (b) => ripemd160(blake256(b));
const address = (pub) => b58c.encode(concatBytes(P2PKH, hash160(pub)));

function decodeAddress(a) {
  try {
    const raw = b58c.decode(String(a).trim());
    if (raw.length !== 22) return null;
    if (raw[0] === P2PKH[0] && raw[1] === P2PKH[1]) return { p2sh: false, hash: raw.slice(2) };
    if (raw[0] === P2SH[0] && raw[1] === P2SH[1]) return { p2sh: true, hash: raw.slice(2) };
  } catch (e) {
    // not base58check
  }
  return null;
}
function seedBytes(seedHex) {
  if (typeof seedHex !== 'string' || !/^([0-9a-fA-F]{2})+$/.test(seedHex)) throw new Error('invalid seed hex');
  return hexToBytes(seedHex.toLowerCase());
}
function childIndex(n) {
  const i = Number(n);
  if (!Number.isInteger(i) || i < 0 || i >= 0x80000000) throw new Error('invalid index');
  return i;
}
function u32be(n) {
  const b = new Uint8Array(4);
  new DataView(b.buffer).setUint32(0, n >>> 0, false);
  return b;
}
// The account node and, for its children's fingerprints, the fingerprint of each node is Decred's.
function account(seedHex) {
  const root = HDKey.fromMasterSeed(seedBytes(seedHex));
  const purpose = root.deriveChild(0x80000000 + 44);
  const coin = purpose.deriveChild(0x80000000 + 42);
  return { node: coin.deriveChild(0x80000000), parent: coin };
}
// dpub of a node whose parent's public key is given.
function dpub(node, parentPublicKey) {
  return b58c.encode(concatBytes(
    u32be(DPUB), Uint8Array.of(node.depth), hash160(parentPublicKey).slice(0, 4), u32be(node.index),
    node.chainCode, node.publicKey
  ));
}
function parseDpub(str) {
  if (typeof str !== 'string') throw new Error('invalid extended public key');
  const raw = b58c.decode(str.trim());
  if (raw.length !== 78 || new DataView(raw.buffer, raw.byteOffset).getUint32(0) !== DPUB) {
    throw new Error('invalid extended public key');
  }
  return new HDKey({ chainCode: raw.slice(13, 45), publicKey: raw.slice(45, 78), depth: raw[4] });
}
function wif(privateKey) {
  return b58c.encode(concatBytes(WIF, Uint8Array.of(0), privateKey));
}
// WIF ("Pm…", secp256k1 type) or 64 hex digits (0x optional).
function parsePrivateKey(str) {
  if (typeof str !== 'string') throw new Error('invalid private key');
  const s = str.trim();
  const hex = s.toLowerCase().startsWith('0x') ? s.slice(2) : s;
  let key;
  if (/^[0-9a-fA-F]{64}$/.test(hex)) {
    key = hexToBytes(hex.toLowerCase());
  } else {
    const raw = b58c.decode(s);
    if (raw.length !== 35 || raw[0] !== WIF[0] || raw[1] !== WIF[1] || raw[2] !== 0) throw new Error('invalid private key');
    key = raw.slice(3);
  }
  if (!secp256k1.utils.isValidPrivateKey(key)) throw new Error('invalid private key');
  return key;
}

// ---------------------------------------------------------------- transactions
function varint(n) {
  if (n < 0xfd) return Uint8Array.of(n);
  if (n <= 0xffff) return Uint8Array.of(0xfd, n & 0xff, n >> 8);
  return Uint8Array.of(0xfe, n & 0xff, (n >> 8) & 0xff, (n >> 16) & 0xff, (n >>> 24) & 0xff);
}
function u32le(n) {
  const b = new Uint8Array(4);
  new DataView(b.buffer).setUint32(0, n >>> 0, true);
  return b;
}
function u64le(n) {
  const v = BigInt(n);
  if (v < 0n || v >= 1n << 63n) throw new Error('invalid amount');
  const b = new Uint8Array(8);
  new DataView(b.buffer).setBigUint64(0, v, true);
  return b;
}
const withLength = (b) => concatBytes(varint(b.length), b);
function pushData(b) {
  if (b.length < 0x4c) return concatBytes(Uint8Array.of(b.length), b);
  if (b.length <= 0xff) return concatBytes(Uint8Array.of(0x4c, b.length), b);
  throw new Error('push too long');
}
const p2pkhScript = (h) => concatBytes(Uint8Array.of(0x76, 0xa9, 0x14), h, Uint8Array.of(0x88, 0xac));
function outputScript(a) {
  const d = decodeAddress(a);
  if (!d) throw new Error('invalid address: ' + a);
  return d.p2sh ? concatBytes(Uint8Array.of(0xa9, 0x14), d.hash, Uint8Array.of(0x87)) : p2pkhScript(d.hash);
}

// The transaction JSON the app builds (model/btc/js/entity/Transaction): inputs [{txHash, index, satoshis, bip39Index,
// isChange, scriptPubKeyHex}], outputs [{address, amount}], locktime. Inputs are of the regular tree; the
// transaction does not expire.
function parseTx(txJson) {
  const tx = typeof txJson === 'string' ? JSON.parse(txJson) : txJson;
  if (!tx || !Array.isArray(tx.inputs) || !tx.inputs.length || !Array.isArray(tx.outputs) || !tx.outputs.length) {
    throw new Error('invalid transaction');
  }
  if (tx.ophex) throw new Error('ophex outputs are not supported');
  const locktime = Number(tx.locktime || 0);
  const sequence = locktime > 0 ? 0xfffffffe : 0xffffffff;
  return {
    inputs: tx.inputs.map((i) => {
      if (!/^[0-9a-fA-F]{64}$/.test(String(i.txHash))) throw new Error('invalid input hash');
      return {
        // previous hash, index, tree
        outpoint: concatBytes(hexToBytes(String(i.txHash).toLowerCase()).reverse(), u32le(Number(i.index)), Uint8Array.of(0)),
        sequence,
        amount: u64le(i.satoshis),
        keyIndex: Number(i.bip39Index !== undefined ? i.bip39Index : i.addressIndex || 0),
        isChange: i.isChange === true,
        scriptPubKey: i.scriptPubKeyHex ? String(i.scriptPubKeyHex).toLowerCase() : null,
      };
    }),
    // value, script version 0, script
    outputs: tx.outputs.map((o) => concatBytes(u64le(o.amount), Uint8Array.of(0, 0), withLength(outputScript(o.address)))),
    locktime,
    expiry: 0,
  };
}
const version = (type) => u32le(1 | (type << 16));
function prefix(tx) {
  return concatBytes(
    varint(tx.inputs.length), ...tx.inputs.map((i) => concatBytes(i.outpoint, u32le(i.sequence))),
    varint(tx.outputs.length), ...tx.outputs,
    u32le(tx.locktime), u32le(tx.expiry)
  );
}
// [txid, signed transaction hex]; keyOf(input) gives each P2PKH input's private key.
function signTx(tx, keyOf) {
  const body = prefix(tx);
  const prefixHash = blake256(concatBytes(version(PREFIX), body));
  const sigScripts = tx.inputs.map((input, n) => {
    const key = keyOf(input);
    const pub = secp256k1.getPublicKey(key, true);
    const script = p2pkhScript(hash160(pub));
    if (input.scriptPubKey && input.scriptPubKey !== bytesToHex(script)) {
      throw new Error('key does not match input ' + bytesToHex(input.outpoint.slice(0, 32).reverse()));
    }
    // SIGHASH_ALL: BLAKE-256 of the hash type, the prefix hash, and the hash of the signature
    // scripts with only this input's holding its output script.
    const witnessHash = blake256(concatBytes(version(WITNESS_SIGNING), varint(tx.inputs.length),
      ...tx.inputs.map((_, j) => withLength(j === n ? script : new Uint8Array(0)))));
    const hash = blake256(concatBytes(u32le(1), prefixHash, witnessHash));
    const sig = concatBytes(secp256k1.sign(hash, key, { lowS: true }).toDERRawBytes(), Uint8Array.of(0x01));
    return concatBytes(pushData(sig), pushData(pub));
  });
  // value in, block height 0 and block index 0xffffffff (not known), signature script
  const witness = concatBytes(varint(tx.inputs.length), ...tx.inputs.map((input, n) =>
    concatBytes(input.amount, u32le(0), u32le(0xffffffff), withLength(sigScripts[n]))));
  const raw = concatBytes(version(FULL), body, witness);
  return [bytesToHex(prefixHash.slice().reverse()), bytesToHex(raw)];
}

// ---------------------------------------------------------------- script functions
// [receive chain dpub, change chain dpub, first receive address, account dpub]
function getXpubkeysAndAddr(seedHex) {
  return run(() => {
    const { node, parent } = account(seedHex);
    const external = node.deriveChild(0);
    return [dpub(external, node.publicKey), dpub(node.deriveChild(1), node.publicKey),
      address(external.deriveChild(0).publicKey), dpub(node, parent.publicKey)];
  });
}
function getDcrAddrFromXpubkey(xpub, index) {
  return run(() => [address(parseDpub(xpub).deriveChild(childIndex(index)).publicKey)]);
}
function getDcrAddrFromPubKey(pubKeyHex) {
  return run(() => {
    const pub = secp256k1.ProjectivePoint.fromHex(String(pubKeyHex).trim().toLowerCase()).toRawBytes(true);
    return [address(pub)];
  });
}
// Addresses start..end, both included.
function getDcrContinuousAddrFromXpubkey(xpub, start, end) {
  return run(() => {
    const node = parseDpub(xpub);
    const from = childIndex(start);
    const to = childIndex(end);
    if (to < from) throw new Error('invalid range');
    const out = [];
    for (let i = from; i <= to; i++) out.push(address(node.deriveChild(i).publicKey));
    return out;
  });
}
function isAddress(a) {
  return run(() => [typeof a === 'string' && decodeAddress(a) !== null ? 'true' : 'false']);
}
// [public key hex, Ds address]
function getPubkeyAndAddrFromPrivkey(privateKey) {
  return run(() => {
    const pub = secp256k1.getPublicKey(parsePrivateKey(privateKey), true);
    return [bytesToHex(pub), address(pub)];
  });
}
// Each input's key is m/44'/42'/0'/<change>/<bip39Index>.
function buildDcrTransaction(seedHex, txJson) {
  return run(() => {
    const { node } = account(seedHex);
    return signTx(parseTx(txJson), (input) =>
      node.deriveChild(input.isChange ? 1 : 0).deriveChild(childIndex(input.keyIndex)).privateKey);
  });
}
// Every input is spent with the one key.
function buildDcrTxWithPrivateKey(privateKey, txJson) {
  return run(() => {
    const key = parsePrivateKey(privateKey);
    return signTx(parseTx(txJson), () => key);
  });
}
function getWIFFromSeedHex(seedHex, index, isChange) {
  return run(() => [wif(account(seedHex).node.deriveChild(isChange === true ? 1 : 0).deriveChild(childIndex(index)).privateKey)]);
}

Object.assign(globalThis, {
  getXpubkeysAndAddr,
  getDcrAddrFromXpubkey,
  getDcrAddrFromPubKey,
  getDcrContinuousAddrFromXpubkey,
  isAddress,
  getPubkeyAndAddrFromPrivkey,
  buildDcrTransaction,
  buildDcrTxWithPrivateKey,
  getWIFFromSeedHex,
});
