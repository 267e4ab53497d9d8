// Source of zec.bundle.js, the ZEC script functions ZecJsWrapperHelper calls: transparent (t1/t3)
// addresses and keys at m/44'/133'/0', and transparent transactions signed as the chain's current
// network upgrade requires: v5 transactions with ZIP-244 signature digests from NU5 on, v4
// transactions with ZIP-243 digests from Sapling to NU5, the consensus branch id chosen by the
// height of the next block (the transaction JSON's blockHeight + 1), expiring 40 blocks later.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { sha256 } from '@noble/hashes/sha256';
import { ripemd160 } from '@noble/hashes/ripemd160';
import { blake2b } from '@noble/hashes/blake2b';
import { bytesToHex, hexToBytes, utf8ToBytes, concatBytes } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import { HDKey } from '@scure/bip32';
import { createBase58check, bech32, bech32m } from '@scure/base';

const b58c = createBase58check(sha256);
const XPUB = { public: 0x0488b21e, private: 0x0488ade4 };
const ACCOUNT_PATH = "m/44'/133'/0'";
const T1 = Uint8Array.of(0x1c, 0xb8);
const T3 = Uint8Array.of(0x1c, 0xbd);
// Blocks a transaction stays valid for (zcashd's default expiry delta since Blossom).
const EXPIRY_DELTA = 40;
// Mainnet network upgrades from Sapling on: activation height, consensus branch id, transaction
// version and version group id.
const UPGRADES = [
  { name: 'Sapling', height: 419200, branch: 0x76b809bb, version: 4 },
  { name: 'Blossom', height: 653600, branch: 0x2bb40e60, version: 4 },
  { name: 'Heartwood', height: 903000, branch: 0xf5b9230b, version: 4 },
  { name: 'Canopy', height: 1046400, branch: 0xe9ff75a6, version: 4 },
  { name: 'NU5', height: 1687104, branch: 0xc2d6d0b4, version: 5 },
  { name: 'NU6', height: 2726400, branch: 0xc8e71055, version: 5 },
  { name: 'NU6.1', height: 3146400, branch: 0x4dec4df0, version: 5 },
  { name: 'NU6.2', height: 3364600, branch: 0x5437f330, version: 5 },
  { name: 'NU6.3', height: 3428143, branch: 0x37a5165b, version: 5 },
];
const VERSION_GROUP = { 4: 0x892f2085, 5: 0x26a7270a };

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

// ---------------------------------------------------------------- addresses
const hash160 = (b) => ripemd160(sha256(b));
const tAddress = (pub) => b58c.encode(concatBytes(T1, hash160(pub)));

function decodeT(address) {
  try {
    const raw = b58c.decode(String(address).trim());
    if (raw.length !== 22) return null;
    if (raw[0] === T1[0] && raw[1] === T1[1]) return { p2sh: false, hash: raw.slice(2) };
    if (raw[0] === T3[0] && raw[1] === T3[1]) return { p2sh: true, hash: raw.slice(2) };
  } catch (e) {
    // not base58check
  }
  return null;
}
// BTC recipients (1…, 3…, bc1…).
function isBtcAddress(address) {
  try {
    const raw = b58c.decode(address);
    return raw.length === 21 && (raw[0] === 0x00 || raw[0] === 0x05);
  } catch (e) {
    // not base58check; try segwit
  }
  try {
    if (address !== address.toLowerCase() && address !== address.toUpperCase()) return false;
    const lower = address.toLowerCase();
    let dec;
    try {
      dec = bech32.decode(lower, 90);
      if (dec.words[0] !== 0) return false;
    } catch (e) {
      dec = bech32m.decode(lower, 90);
      if (dec.words[0] === 0) return false;
    }
    const version = dec.words[0];
    if (dec.prefix !== 'bc' || version > 16) return false;
    const program = bech32.fromWords(dec.words.slice(1));
    if (program.length < 2 || program.length > 40) return false;
    return version !== 0 || program.length === 20 || program.length === 32;
  } catch (e) {
    return false;
  }
}

// ---------------------------------------------------------------- keys
function seedBytes(seedHex) {
  if (typeof seedHex !== 'string' || !/^([0-9a-fA-F]{2})+$/.test(seedHex)) throw new Error('invalid seed hex');
  return hexToBytes(seedHex.toLowerCase());
}
function childIndex(n) {
  const i = Number(n);
  if (!Number.isInteger(i) || i < 0 || i >= 0x80000000) throw new Error('invalid index');
  return i;
}
function account(seedHex) {
  return HDKey.fromMasterSeed(seedBytes(seedHex), XPUB).derive(ACCOUNT_PATH);
}
function xpubOf(node) {
  return new HDKey({
    versions: XPUB,
    depth: node.depth,
    index: node.index,
    parentFingerprint: node.parentFingerprint,
    chainCode: node.chainCode,
    publicKey: node.publicKey,
  }).publicExtendedKey;
}
function parseXpub(str) {
  if (typeof str !== 'string') throw new Error('invalid extended public key');
  return HDKey.fromExtendedKey(str.trim(), XPUB);
}
function wif(privateKey) {
  return b58c.encode(concatBytes(Uint8Array.of(0x80), privateKey, Uint8Array.of(0x01)));
}
// WIF (compressed or not) or 64 hex digits (0x optional, taken as compressed).
function parsePrivateKey(str) {
  if (typeof str !== 'string') throw new Error('invalid private key');
  const s = str.trim();
  const hex = s.toLowerCase().startsWith('0x') ? s.slice(2) : s;
  let key;
  let compressed = true;
  if (/^[0-9a-fA-F]{64}$/.test(hex)) {
    key = hexToBytes(hex.toLowerCase());
  } else {
    const raw = b58c.decode(s);
    if (raw[0] !== 0x80) throw new Error('invalid private key');
    if (raw.length === 34 && raw[33] === 0x01) compressed = true;
    else if (raw.length === 33) compressed = false;
    else throw new Error('invalid private key');
    key = raw.slice(1, 33);
  }
  if (!secp256k1.utils.isValidPrivateKey(key)) throw new Error('invalid private key');
  return { key, compressed };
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
const dsha256 = (b) => sha256(sha256(b));
function pushData(b) {
  if (b.length < 0x4c) return concatBytes(Uint8Array.of(b.length), b);
  if (b.length <= 0xff) return concatBytes(Uint8Array.of(0x4c, b.length), b);
  if (b.length <= 0xffff) return concatBytes(Uint8Array.of(0x4d, b.length & 0xff, b.length >> 8), b);
  throw new Error('push too long');
}
const p2pkhScript = (h) => concatBytes(Uint8Array.of(0x76, 0xa9, 0x14), h, Uint8Array.of(0x88, 0xac));
const p2shScript = (h) => concatBytes(Uint8Array.of(0xa9, 0x14), h, Uint8Array.of(0x87));
function outputScript(address) {
  const t = decodeT(address);
  if (!t) throw new Error('invalid address: ' + address);
  return t.p2sh ? p2shScript(t.hash) : p2pkhScript(t.hash);
}
// BLAKE2b-256 with a 16-byte personalization (ASCII, or 12 ASCII bytes and a branch id).
function blake(personal, ...data) {
  return blake2b(concatBytes(...data), { dkLen: 32, personalization: personal });
}
const personal = (s) => utf8ToBytes(s);
const personalBranch = (s, branch) => concatBytes(utf8ToBytes(s), u32le(branch));

// The network upgrade of the block after the given chain height; without a height (multisig
// transactions carry none) the newest one.
function upgradeAt(blockHeight) {
  const h = Number(blockHeight || 0);
  if (!Number.isInteger(h) || h < 0) throw new Error('invalid block height');
  if (h === 0) return UPGRADES[UPGRADES.length - 1];
  let found = null;
  for (const u of UPGRADES) if (h + 1 >= u.height) found = u;
  if (!found) throw new Error('height before Sapling');
  return found;
}

// The transaction JSON the app builds (model/btc/js/entity/Transaction): inputs [{txHash, index, satoshis, bip39Index,
// isChange, scriptPubKeyHex}], outputs [{address, amount}], blockHeight, locktime.
function parseTx(txJson) {
  const tx = typeof txJson === 'string' ? JSON.parse(txJson) : txJson;
  if (!tx || !Array.isArray(tx.inputs) || !tx.inputs.length || !Array.isArray(tx.outputs) || !tx.outputs.length) {
    throw new Error('invalid transaction');
  }
  if (tx.ophex) throw new Error('ophex outputs are not supported');
  const upgrade = upgradeAt(tx.blockHeight);
  const locktime = Number(tx.locktime || 0);
  const sequence = locktime > 0 ? 0xfffffffe : 0xffffffff;
  const inputs = tx.inputs.map((i) => {
    if (!/^[0-9a-fA-F]{64}$/.test(String(i.txHash))) throw new Error('invalid input hash');
    return {
      prevout: concatBytes(hexToBytes(String(i.txHash).toLowerCase()).reverse(), u32le(Number(i.index))),
      sequence,
      amount: u64le(i.satoshis),
      keyIndex: Number(i.bip39Index !== undefined ? i.bip39Index : i.addressIndex || 0),
      isChange: i.isChange === true,
      scriptPubKey: i.scriptPubKeyHex ? hexToBytes(String(i.scriptPubKeyHex).toLowerCase()) : null,
    };
  });
  const outputs = tx.outputs.map((o) => concatBytes(u64le(o.amount), withLength(outputScript(o.address))));
  return {
    inputs,
    outputs,
    locktime,
    expiry: Number(tx.blockHeight || 0) > 0 ? Number(tx.blockHeight) + 1 + EXPIRY_DELTA : 0,
    branch: upgrade.branch,
    version: upgrade.version,
  };
}

// Signature digests of the transaction's inputs (ZIP-244 for v5, ZIP-243 for v4), spending each
// input with the script code given (its scriptPubKey, or the redeem script of a P2SH input).
function sighasher(tx) {
  const header = concatBytes(
    u32le((0x80000000 | tx.version) >>> 0), u32le(VERSION_GROUP[tx.version]), u32le(tx.branch)
  );
  const prevouts = concatBytes(...tx.inputs.map((i) => i.prevout));
  const sequences = concatBytes(...tx.inputs.map((i) => u32le(i.sequence)));
  const outputs = concatBytes(...tx.outputs);
  if (tx.version === 5) {
    const headerDigest = blake(personal('ZTxIdHeadersHash'), header, u32le(tx.locktime), u32le(tx.expiry));
    const prevoutsDigest = blake(personal('ZTxIdPrevoutHash'), prevouts);
    const sequenceDigest = blake(personal('ZTxIdSequencHash'), sequences);
    const outputsDigest = blake(personal('ZTxIdOutputsHash'), outputs);
    const amountsDigest = blake(personal('ZTxTrAmountsHash'), ...tx.inputs.map((i) => i.amount));
    const scriptsDigest = blake(personal('ZTxTrScriptsHash'), ...tx.inputs.map((i) => withLength(i.scriptPubKey)));
    const saplingDigest = blake(personal('ZTxIdSaplingHash'));
    const orchardDigest = blake(personal('ZTxIdOrchardHash'));
    const txPersonal = personalBranch('ZcashTxHash_', tx.branch);
    return {
      txid: () => blake(txPersonal, headerDigest,
        blake(personal('ZTxIdTranspaHash'), prevoutsDigest, sequenceDigest, outputsDigest), saplingDigest, orchardDigest),
      digest: (n, scriptCode) => {
        const input = tx.inputs[n];
        const txin = blake(personal('Zcash___TxInHash'), input.prevout, input.amount, withLength(scriptCode), u32le(input.sequence));
        const transparent = blake(personal('ZTxIdTranspaHash'), Uint8Array.of(1), prevoutsDigest, amountsDigest,
          scriptsDigest, sequenceDigest, outputsDigest, txin);
        return blake(txPersonal, headerDigest, transparent, saplingDigest, orchardDigest);
      },
    };
  }
  const hashPrevouts = blake(personal('ZcashPrevoutHash'), prevouts);
  const hashSequence = blake(personal('ZcashSequencHash'), sequences);
  const hashOutputs = blake(personal('ZcashOutputsHash'), outputs);
  const zero = new Uint8Array(32);
  return {
    txid: null,
    digest: (n, scriptCode) => {
      const input = tx.inputs[n];
      return blake(personalBranch('ZcashSigHash', tx.branch), header.slice(0, 8), hashPrevouts, hashSequence,
        hashOutputs, zero, zero, zero, u32le(tx.locktime), u32le(tx.expiry), u64le(0), u32le(1),
        input.prevout, withLength(scriptCode), input.amount, u32le(input.sequence));
    },
  };
}
function serialize(tx, scriptSigs) {
  const ins = concatBytes(
    varint(tx.inputs.length),
    ...tx.inputs.map((i, n) => concatBytes(i.prevout, withLength(scriptSigs[n]), u32le(i.sequence)))
  );
  const outs = concatBytes(varint(tx.outputs.length), ...tx.outputs);
  const version = u32le((0x80000000 | tx.version) >>> 0);
  const group = u32le(VERSION_GROUP[tx.version]);
  if (tx.version === 5) {
    // header, transparent bundle, no Sapling spends or outputs, no Orchard actions
    return concatBytes(version, group, u32le(tx.branch), u32le(tx.locktime), u32le(tx.expiry), ins, outs,
      Uint8Array.of(0, 0, 0));
  }
  // transparent bundle, lock time, expiry, zero value balance, no spends, outputs or JoinSplits
  return concatBytes(version, group, ins, outs, u32le(tx.locktime), u32le(tx.expiry), u64le(0), Uint8Array.of(0, 0, 0));
}
const der = (hash, key) => concatBytes(secp256k1.sign(hash, key, { lowS: true }).toDERRawBytes(), Uint8Array.of(0x01));

// [txid, signed transaction hex]; keyOf(input) gives each P2PKH input's { key, compressed }.
function signTx(tx, keyOf) {
  const keys = tx.inputs.map((input) => {
    const k = keyOf(input);
    const pub = secp256k1.getPublicKey(k.key, k.compressed);
    const script = p2pkhScript(hash160(pub));
    if (input.scriptPubKey && bytesToHex(input.scriptPubKey) !== bytesToHex(script)) {
      throw new Error('key does not match input ' + bytesToHex(input.prevout.slice(0, 32).reverse()));
    }
    input.scriptPubKey = script;
    return { key: k.key, pub, script };
  });
  const hasher = sighasher(tx);
  const scriptSigs = tx.inputs.map((input, n) =>
    concatBytes(pushData(der(hasher.digest(n, keys[n].script), keys[n].key)), pushData(keys[n].pub))
  );
  const raw = serialize(tx, scriptSigs);
  const txid = hasher.txid ? hasher.txid() : dsha256(raw);
  return [bytesToHex(txid.slice().reverse()), bytesToHex(raw)];
}

// ---------------------------------------------------------------- script functions
// [receive chain xpub, change chain xpub, first receive address, account xpub]
function getXpubkeysAndAddr(seedHex) {
  return run(() => {
    const acct = account(seedHex);
    const external = acct.deriveChild(0);
    return [xpubOf(external), xpubOf(acct.deriveChild(1)), tAddress(external.deriveChild(0).publicKey), xpubOf(acct)];
  });
}
function getZecAddrFromXpubkey(xpub, index) {
  return run(() => [tAddress(parseXpub(xpub).deriveChild(childIndex(index)).publicKey)]);
}
function getZecAddrFromPubKey(pubKeyHex) {
  return run(() => {
    const pub = hexToBytes(String(pubKeyHex).trim().toLowerCase());
    secp256k1.ProjectivePoint.fromHex(pub); // must be a point on the curve
    return [tAddress(pub)];
  });
}
// Addresses start..end, both included.
function getZecContinuousAddrFromXpubkey(xpub, start, end) {
  return run(() => {
    const node = parseXpub(xpub);
    const from = childIndex(start);
    const to = childIndex(end);
    if (to < from) throw new Error('invalid range');
    const out = [];
    for (let i = from; i <= to; i++) out.push(tAddress(node.deriveChild(i).publicKey));
    return out;
  });
}
function isAddress(address) {
  return run(() => {
    const a = typeof address === 'string' ? address.trim() : '';
    return [a.length > 0 && (decodeT(a) !== null || isBtcAddress(a)) ? 'true' : 'false'];
  });
}
// [public key hex, t1 address]
function getPubkeyAndAddrFromPrivkey(privateKey) {
  return run(() => {
    const { key, compressed } = parsePrivateKey(privateKey);
    const pub = secp256k1.getPublicKey(key, compressed);
    return [bytesToHex(pub), tAddress(pub)];
  });
}
// Each input's key is m/44'/133'/0'/<change>/<bip39Index>.
function buildZecTransaction(seedHex, txJson) {
  return run(() => {
    const acct = account(seedHex);
    return signTx(parseTx(txJson), (input) => ({
      key: acct.deriveChild(input.isChange ? 1 : 0).deriveChild(childIndex(input.keyIndex)).privateKey,
      compressed: true,
    }));
  });
}
// Every input is spent with the one key.
function buildZecTxWithPrivateKey(privateKey, txJson) {
  return run(() => {
    const k = parsePrivateKey(privateKey);
    return signTx(parseTx(txJson), () => k);
  });
}
function getWIFFromSeedHex(seedHex, index, isChange) {
  return run(() => [wif(account(seedHex).deriveChild(isChange === true ? 1 : 0).deriveChild(childIndex(index)).privateKey)]);
}
// Multisig: the key's signature (DER + SIGHASH_ALL, hex) for each input of the transaction, each
// input a P2SH output of the redeem script. signOrder is the key's place among the owners, which
// the server uses to order the signatures; the signatures themselves do not depend on it.
function getSignatureWithPrivateKey(privateKey, txJson, signOrder, redeemScriptHex) {
  return run(() => {
    const { key } = parsePrivateKey(privateKey);
    const tx = parseTx(txJson);
    const redeem = hexToBytes(String(redeemScriptHex).trim().toLowerCase());
    const p2sh = p2shScript(hash160(redeem));
    tx.inputs.forEach((i) => {
      if (!i.scriptPubKey) i.scriptPubKey = p2sh;
    });
    const hasher = sighasher(tx);
    return tx.inputs.map((input, n) => bytesToHex(der(hasher.digest(n, redeem), key)));
  });
}

Object.assign(globalThis, {
  getXpubkeysAndAddr,
  getZecAddrFromXpubkey,
  getZecAddrFromPubKey,
  getZecContinuousAddrFromXpubkey,
  isAddress,
  getPubkeyAndAddrFromPrivkey,
  buildZecTransaction,
  buildZecTxWithPrivateKey,
  getWIFFromSeedHex,
  getSignatureWithPrivateKey,
});
