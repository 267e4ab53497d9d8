// Shared by the bitcoin family's pages (bundled into each): the bitcoin page and the pages of the
// coins built like it (litecoin, doge, dash, dgb, rvn, xzc, qtum, bch, zen). A coin is described by
// its network parameters (address and key prefixes, BIP32 versions, BIP44 coin type, bech32 prefix,
// signing variant); utxoPage(net) gives the script functions its *JsWrapperHelper calls.
import { sha256 } from '@noble/hashes/sha256';
import { ripemd160 } from '@noble/hashes/ripemd160';
import { bytesToHex, hexToBytes, utf8ToBytes, concatBytes } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import { HDKey } from '@scure/bip32';
import { createBase58check, bech32, bech32m, base64 } from '@scure/base';

export const b58c = createBase58check(sha256);

// ---------------------------------------------------------------- results
export function ok(data) {
  return JSON.stringify({ status: 0, message: '', data: data.map(String) });
}
export function fail(e) {
  return JSON.stringify({ status: -1, message: String(e && e.message ? e.message : e), data: [] });
}
export function run(fn) {
  try {
    return ok(fn());
  } catch (e) {
    return fail(e);
  }
}

// ---------------------------------------------------------------- bytes
export const hash160 = (b) => ripemd160(sha256(b));
export const dsha256 = (b) => sha256(sha256(b));
export function varint(n) {
  if (n < 0xfd) return Uint8Array.of(n);
  if (n <= 0xffff) return Uint8Array.of(0xfd, n & 0xff, n >> 8);
  return Uint8Array.of(0xfe, n & 0xff, (n >> 8) & 0xff, (n >> 16) & 0xff, (n >>> 24) & 0xff);
}
export function u32le(n) {
  const b = new Uint8Array(4);
  new DataView(b.buffer).setUint32(0, n >>> 0, true);
  return b;
}
export function u64le(n) {
  const v = BigInt(n);
  if (v < 0n || v >= 1n << 63n) throw new Error('invalid amount');
  const b = new Uint8Array(8);
  new DataView(b.buffer).setBigUint64(0, v, true);
  return b;
}
export const withLength = (b) => concatBytes(varint(b.length), b);
export function pushData(b) {
  if (b.length < 0x4c) return concatBytes(Uint8Array.of(b.length), b);
  if (b.length <= 0xff) return concatBytes(Uint8Array.of(0x4c, b.length), b);
  if (b.length <= 0xffff) return concatBytes(Uint8Array.of(0x4d, b.length & 0xff, b.length >> 8), b);
  throw new Error('push too long');
}
export const p2pkhScript = (h) => concatBytes(Uint8Array.of(0x76, 0xa9, 0x14), h, Uint8Array.of(0x88, 0xac));
export const p2shScript = (h) => concatBytes(Uint8Array.of(0xa9, 0x14), h, Uint8Array.of(0x87));
const p2wpkhProgram = (h) => concatBytes(Uint8Array.of(0x00, 0x14), h);
function hexBytes(s, what) {
  const h = String(s === undefined || s === null ? '' : s).trim().replace(/^0x/i, '');
  if (!/^([0-9a-fA-F]{2})*$/.test(h)) throw new Error('invalid ' + what);
  return hexToBytes(h.toLowerCase());
}
const equalBytes = (a, b) => a.length === b.length && a.every((x, i) => x === b[i]);
const startsWith = (a, prefix) => a.length >= prefix.length && prefix.every((x, i) => a[i] === x);

// ---------------------------------------------------------------- keys
export function seedBytes(seedHex) {
  if (typeof seedHex !== 'string' || !/^([0-9a-fA-F]{2})+$/.test(seedHex)) throw new Error('invalid seed hex');
  return hexToBytes(seedHex.toLowerCase());
}
export function childIndex(n) {
  const i = Number(n);
  if (!Number.isInteger(i) || i < 0 || i >= 0x80000000) throw new Error('invalid index');
  return i;
}
export function xpubOf(node, versions) {
  return new HDKey({
    versions,
    depth: node.depth,
    index: node.index,
    parentFingerprint: node.parentFingerprint,
    chainCode: node.chainCode,
    publicKey: node.publicKey,
  }).publicExtendedKey;
}
// A public extended key whose version is one of publicVersions, read with versions.
export function parseXpub(str, publicVersions, versions) {
  if (typeof str !== 'string') throw new Error('invalid extended public key');
  const raw = b58c.decode(str.trim());
  if (raw.length !== 78) throw new Error('invalid extended public key');
  const v = new DataView(raw.buffer, raw.byteOffset, 4).getUint32(0);
  if (!publicVersions.includes(v)) throw new Error('invalid extended public key');
  const x = raw.slice();
  new DataView(x.buffer).setUint32(0, versions.public);
  return HDKey.fromExtendedKey(b58c.encode(x), versions);
}
export function wif(privateKey, prefix) {
  return b58c.encode(concatBytes(Uint8Array.of(prefix), privateKey, Uint8Array.of(0x01)));
}
// WIF with one of the prefixes (compressed or not) or 64 hex digits (0x optional, taken as compressed).
export function parsePrivateKey(str, prefixes) {
  if (typeof str !== 'string') throw new Error('invalid private key');
  const s = str.trim();
  const hex = s.toLowerCase().startsWith('0x') ? s.slice(2) : s;
  if (/^[0-9a-fA-F]{64}$/.test(hex)) {
    const key = hexToBytes(hex.toLowerCase());
    if (!secp256k1.utils.isValidPrivateKey(key)) throw new Error('invalid private key');
    return { key, compressed: true };
  }
  const raw = b58c.decode(s);
  if (!prefixes.includes(raw[0])) throw new Error('invalid private key');
  let compressed;
  if (raw.length === 34 && raw[33] === 0x01) compressed = true;
  else if (raw.length === 33) compressed = false;
  else throw new Error('invalid private key');
  const key = raw.slice(1, 33);
  if (!secp256k1.utils.isValidPrivateKey(key)) throw new Error('invalid private key');
  return { key, compressed };
}
function publicKeyBytes(hex) {
  const pub = hexBytes(hex, 'public key');
  secp256k1.ProjectivePoint.fromHex(pub); // must be a point on the curve
  return pub;
}
// The wallet's BTC owner key of multisig wallets: m/44'/0'/0'/0/index of the seed.
export function btcReceiveKey(seedHex, index) {
  return HDKey.fromMasterSeed(seedBytes(seedHex)).derive("m/44'/0'/0'/0").deriveChild(childIndex(index)).privateKey;
}

// ---------------------------------------------------------------- addresses
// net: { pubKeyHash: [prefix bytes], scriptHash: [[prefix bytes], ...] (the first is written),
// bech32: hrp or null, otherScript: (address) => the script of another address format, or null }
export function addresses(net) {
  const encode = (prefix, h) => b58c.encode(concatBytes(Uint8Array.from(prefix), h));
  const checkCompressed = (pub) => {
    if (pub.length !== 33) throw new Error('segwit needs a compressed public key');
    return pub;
  };
  const p2pkh = (pub) => encode(net.pubKeyHash, hash160(pub));
  const p2shP2wpkh = (pub) => encode(net.scriptHash[0], hash160(p2wpkhProgram(hash160(checkCompressed(pub)))));
  const p2wpkh = (pub) => bech32.encode(net.bech32, [0].concat(bech32.toWords(hash160(checkCompressed(pub)))));
  // The output script an address pays to, or null when it is no address of the network.
  function script(address) {
    if (typeof address !== 'string' || address.trim().length === 0) return null;
    const a = address.trim();
    const other = net.otherScript ? net.otherScript(a) : null;
    if (other) return other;
    try {
      const payload = b58c.decode(a);
      if (payload.length === net.pubKeyHash.length + 20 && startsWith(payload, net.pubKeyHash)) {
        return p2pkhScript(payload.slice(net.pubKeyHash.length));
      }
      for (const prefix of net.scriptHash) {
        if (payload.length === prefix.length + 20 && startsWith(payload, prefix)) return p2shScript(payload.slice(prefix.length));
      }
      return null;
    } catch (e) {
      // not base58check; try segwit
    }
    if (!net.bech32) return null;
    try {
      if (a !== a.toLowerCase() && a !== a.toUpperCase()) return null;
      const lower = a.toLowerCase();
      let dec;
      let version;
      try {
        dec = bech32.decode(lower, 90);
        version = dec.words[0];
        if (version !== 0) return null;
      } catch (e) {
        dec = bech32m.decode(lower, 90);
        version = dec.words[0];
        if (version === 0) return null;
      }
      if (dec.prefix !== net.bech32 || version > 16) return null;
      const program = bech32.fromWords(dec.words.slice(1));
      if (program.length < 2 || program.length > 40) return null;
      if (version === 0 && program.length !== 20 && program.length !== 32) return null;
      return concatBytes(Uint8Array.of(version === 0 ? 0 : 0x50 + version, program.length), Uint8Array.from(program));
    } catch (e) {
      return null;
    }
  }
  return { p2pkh, p2shP2wpkh, p2wpkh, script, isValid: (a) => script(a) !== null };
}

// ---------------------------------------------------------------- transactions
// The transaction JSON the app builds (model/btc/js/entity/Transaction): inputs [{txHash, index, segwit ("" | "p2shp2wpkh"
// | "p2wpkh"), satoshis, bip39Index, isChange, scriptPubKeyHex, txHex}], outputs [{address, amount}], blockHash,
// blockHeight, locktime, ophex (data of an OP_RETURN output). The offline-signing JSON of the coins other than BTC names
// an input's outpoint txid/vout and its script scriptPubKey, and ZEN's outputs their value satoshis.
// A script number as CScript pushes it (minimal, sign bit).
function scriptNumber(n) {
  if (n === 0) return Uint8Array.of(0x00);
  if (n >= 1 && n <= 16) return Uint8Array.of(0x50 + n);
  const out = [];
  for (let v = n; v > 0; v = Math.floor(v / 256)) out.push(v % 256);
  if (out[out.length - 1] & 0x80) out.push(0);
  return pushData(Uint8Array.from(out));
}
// ZEN replay protection: <block hash> <block height> OP_CHECKBLOCKATHEIGHT after every output script.
function replaySuffix(tx) {
  if (!/^[0-9a-fA-F]{64}$/.test(String(tx.blockHash || ''))) throw new Error('invalid block hash');
  const height = Number(tx.blockHeight);
  if (!Number.isSafeInteger(height) || height < 0) throw new Error('invalid block height');
  return concatBytes(pushData(hexToBytes(String(tx.blockHash).toLowerCase()).reverse()), scriptNumber(height), Uint8Array.of(0xb4));
}
export function parseTx(txJson, net) {
  const tx = typeof txJson === 'string' ? JSON.parse(txJson) : txJson;
  if (!tx || !Array.isArray(tx.inputs) || !tx.inputs.length || !Array.isArray(tx.outputs) || !tx.outputs.length) {
    throw new Error('invalid transaction');
  }
  const addr = addresses(net);
  const locktime = Number(tx.locktime || 0);
  const sequence = locktime > 0 ? 0xfffffffe : 0xffffffff;
  const inputs = tx.inputs.map((i) => {
    const hash = i.txHash !== undefined ? i.txHash : i.txid;
    if (!/^[0-9a-fA-F]{64}$/.test(String(hash))) throw new Error('invalid input hash');
    // The segwit marks (from the address prefix) count on segwit coins only.
    const kind = net.bech32 && (i.segwit === 'p2wpkh' || i.segwit === 'p2shp2wpkh') ? i.segwit : 'p2pkh';
    const script = i.scriptPubKeyHex !== undefined ? i.scriptPubKeyHex : i.scriptPubKey;
    return {
      prevout: concatBytes(hexToBytes(String(hash).toLowerCase()).reverse(), u32le(Number(i.index !== undefined ? i.index : i.vout))),
      sequence,
      kind,
      satoshis: i.satoshis,
      bip39Index: Number(i.bip39Index || 0),
      isChange: i.isChange === true,
      scriptPubKey: script ? hexBytes(script, 'input script') : null,
    };
  });
  const suffix = net.replay ? replaySuffix(tx) : new Uint8Array(0);
  const outputs = tx.outputs.map((o) => {
    const script = addr.script(o.address);
    if (!script) throw new Error('invalid address: ' + o.address);
    return concatBytes(u64le(o.amount !== undefined ? o.amount : o.satoshis), withLength(concatBytes(script, suffix)));
  });
  if (tx.ophex) {
    const data = concatBytes(Uint8Array.of(0x6a), pushData(hexBytes(tx.ophex, 'OP_RETURN data')), suffix);
    outputs.push(concatBytes(u64le(0), withLength(data)));
  }
  return { inputs, outputs, locktime };
}

// Signature hashes: legacy (SIGHASH_ALL) or, for segwit inputs and FORKID coins, the BIP143 digest.
function sighashes(tx, net) {
  const version = u32le(net.txVersion || 2);
  const locktime = u32le(tx.locktime);
  const outs = concatBytes(varint(tx.outputs.length), ...tx.outputs);
  const hashType = net.forkId ? 0x41 : 0x01;
  const hashPrevouts = dsha256(concatBytes(...tx.inputs.map((i) => i.prevout)));
  const hashSequence = dsha256(concatBytes(...tx.inputs.map((i) => u32le(i.sequence))));
  const hashOutputs = dsha256(concatBytes(...tx.outputs));
  return {
    hashType,
    version,
    locktime,
    outs,
    of(n, scriptCode, bip143) {
      const input = tx.inputs[n];
      if (bip143 || net.forkId) {
        return dsha256(concatBytes(
          version, hashPrevouts, hashSequence, input.prevout, withLength(scriptCode), u64le(input.satoshis),
          u32le(input.sequence), hashOutputs, locktime, u32le(hashType)
        ));
      }
      const ins = tx.inputs.map((i, j) =>
        concatBytes(i.prevout, withLength(j === n ? scriptCode : new Uint8Array(0)), u32le(i.sequence))
      );
      return dsha256(concatBytes(version, varint(ins.length), ...ins, outs, locktime, u32le(hashType)));
    },
  };
}
const derSig = (hash, key, hashType) =>
  concatBytes(secp256k1.sign(hash, key, { lowS: true }).toDERRawBytes(), Uint8Array.of(hashType));

// [txid, signed transaction hex]; keyOf(input) gives { key (32 bytes), compressed }.
export function signTx(tx, keyOf, net) {
  const h = sighashes(tx, net);
  const scriptSigs = [];
  const witnesses = [];
  tx.inputs.forEach((input, n) => {
    const k = keyOf(input);
    const pub = secp256k1.getPublicKey(k.key, k.compressed);
    const pkh = hash160(pub);
    if (input.kind !== 'p2pkh' && !k.compressed) throw new Error('segwit needs a compressed key');
    let expected;
    if (input.kind === 'p2pkh') expected = p2pkhScript(pkh);
    else if (input.kind === 'p2wpkh') expected = p2wpkhProgram(pkh);
    else expected = p2shScript(hash160(p2wpkhProgram(pkh)));
    // The spent script: the key's, followed by the replay protection on ZEN.
    const spent = input.scriptPubKey || expected;
    if (!(net.replay ? startsWith(spent, expected) : equalBytes(spent, expected))) {
      throw new Error('key does not match input ' + bytesToHex(input.prevout.slice(0, 32).reverse()));
    }
    if (input.kind === 'p2pkh') {
      const sig = derSig(h.of(n, spent, false), k.key, h.hashType);
      scriptSigs.push(concatBytes(pushData(sig), pushData(pub)));
      witnesses.push(null);
    } else {
      const sig = derSig(h.of(n, p2pkhScript(pkh), true), k.key, h.hashType);
      scriptSigs.push(input.kind === 'p2shp2wpkh' ? pushData(p2wpkhProgram(pkh)) : new Uint8Array(0));
      witnesses.push([sig, pub]);
    }
  });
  const ins = concatBytes(
    varint(tx.inputs.length),
    ...tx.inputs.map((i, n) => concatBytes(i.prevout, withLength(scriptSigs[n]), u32le(i.sequence)))
  );
  const bare = concatBytes(h.version, ins, h.outs, h.locktime);
  const txid = bytesToHex(dsha256(bare).reverse());
  let raw = bare;
  if (witnesses.some((w) => w)) {
    const wit = witnesses.map((w) => (w ? concatBytes(varint(w.length), ...w.map(withLength)) : Uint8Array.of(0)));
    raw = concatBytes(h.version, Uint8Array.of(0x00, 0x01), ins, h.outs, ...wit, h.locktime);
  }
  return [txid, bytesToHex(raw)];
}

// Multisig: the key's signature (DER + hash type, hex) of every input, spent through the redeem script
// (BIP143 for segwit inputs and FORKID coins, legacy otherwise or when legacy is set).
export function multisigSignatures(tx, key, redeemScript, net, legacy) {
  const h = sighashes(tx, net);
  return tx.inputs.map((input, n) =>
    bytesToHex(derSig(h.of(n, redeemScript, legacy !== true && input.kind !== 'p2pkh'), key, h.hashType)));
}
export function redeemScriptHex(hex) {
  const script = hexBytes(hex, 'redeem script');
  if (!script.length) throw new Error('invalid redeem script');
  return script;
}
// OP_m <public keys> OP_n OP_CHECKMULTISIG, the keys in the order given.
export function multisigScript(requiredNum, pubkeysJson) {
  const keys = typeof pubkeysJson === 'string' ? JSON.parse(pubkeysJson) : pubkeysJson;
  const m = Number(requiredNum);
  if (!Array.isArray(keys) || !keys.length || keys.length > 16 || !Number.isInteger(m) || m < 1 || m > keys.length) {
    throw new Error('invalid multisig');
  }
  return concatBytes(
    Uint8Array.of(0x50 + m), ...keys.map((k) => pushData(publicKeyBytes(k))), Uint8Array.of(0x50 + keys.length, 0xae)
  );
}

// ---------------------------------------------------------------- signed messages
export function messageHash(prefix, message) {
  const m = utf8ToBytes(message);
  return dsha256(concatBytes(utf8ToBytes(prefix), varint(m.length), m));
}
// Compact signature (base64) with the P2PKH header: 27 + recovery (+4 for a compressed key).
export function signCompact(hash, key, compressed) {
  const sig = secp256k1.sign(hash, key, { lowS: true });
  return base64.encode(concatBytes(Uint8Array.of((compressed ? 31 : 27) + sig.recovery), sig.toCompactRawBytes()));
}

// ---------------------------------------------------------------- a coin's page
// net: { name (the infix of the helper's function names), coinType, pubKeyHash, scriptHash, wif: [prefixes, the first
// written], bip32: { public, private }, xpubVersions: [public versions read], bech32, forkId, replay, txVersion }.
// Keys: m/44'/coinType'/0'/change/index (m/49' and m/84' for segwit inputs).
export function utxoPage(net) {
  const addr = addresses(net);
  const N = net.name;
  const root = (seedHex) => HDKey.fromMasterSeed(seedBytes(seedHex), net.bip32);
  const account = (purpose) => `m/${purpose}'/${net.coinType}'/0'`;
  const PURPOSE = { p2pkh: 44, p2shp2wpkh: 49, p2wpkh: 84 };
  const xpub = (node) => xpubOf(node, net.bip32);
  const readXpub = (s) => parseXpub(s, net.xpubVersions, net.bip32);
  const privateKey = (s) => parsePrivateKey(s, net.wif);
  const keyAt = (r, input) =>
    r.derive(account(PURPOSE[input.kind])).deriveChild(input.isChange ? 1 : 0).deriveChild(childIndex(input.bip39Index)).privateKey;
  const fns = {
    // [receive chain xpub, change chain xpub, first receive address, account xpub]
    getXpubkeysAndAddr(seedHex) {
      return run(() => {
        const acc = root(seedHex).derive(account(44));
        const external = acc.deriveChild(0);
        return [xpub(external), xpub(acc.deriveChild(1)), addr.p2pkh(external.deriveChild(0).publicKey), xpub(acc)];
      });
    },
    // [BIP49 account key, BIP84 account key, BIP44 account xpub]
    getXpubkeysForAll(seedHex) {
      return run(() => {
        const r = root(seedHex);
        return [
          xpubOf(r.derive(account(49)), net.bip49),
          xpubOf(r.derive(account(84)), net.bip84),
          xpub(r.derive(account(44))),
        ];
      });
    },
    isAddress(address) {
      return run(() => [addr.isValid(address) ? 'true' : 'false']);
    },
    // [public key hex, P2PKH address]
    getPubkeyAndAddrFromPrivkey(privateKeyStr) {
      return run(() => {
        const { key, compressed } = privateKey(privateKeyStr);
        const pub = secp256k1.getPublicKey(key, compressed);
        return [bytesToHex(pub), addr.p2pkh(pub)];
      });
    },
    // WIF (compressed) of <account>/<change>/<index>.
    getWIFFromSeedHex(seedHex, index, isChange) {
      return run(() => {
        const node = root(seedHex).derive(account(44)).deriveChild(isChange === true ? 1 : 0).deriveChild(childIndex(index));
        return [wif(node.privateKey, net.wif[0])];
      });
    },
    // Multisig signatures with the key given, of a redeem script of requiredNum of the public keys.
    getSignatureWithPrivateKey(privateKeyStr, txJson, requiredNum, pubkeysJson) {
      return run(() =>
        multisigSignatures(parseTx(txJson, net), privateKey(privateKeyStr).key, multisigScript(requiredNum, pubkeysJson), net)
      );
    },
    // The same with the wallet's BTC owner key.
    getSignatureWithSeedHex(seedHex, txJson, requiredNum, pubkeysJson) {
      return run(() =>
        multisigSignatures(parseTx(txJson, net), btcReceiveKey(seedHex, 0), multisigScript(requiredNum, pubkeysJson), net)
      );
    },
  };
  fns[`get${N}AddrFromXpubkey`] = (xpubStr, index) =>
    run(() => [addr.p2pkh(readXpub(xpubStr).deriveChild(childIndex(index)).publicKey)]);
  fns[`get${N}AddrFromPubKey`] = (pubkey) => run(() => [addr.p2pkh(publicKeyBytes(pubkey))]);
  // Addresses start..end, both included.
  fns[`get${N}ContinuousAddrFromXpubkey`] = (xpubStr, start, end) =>
    run(() => {
      const node = readXpub(xpubStr);
      const from = childIndex(start);
      const to = childIndex(end);
      if (to < from) throw new Error('invalid range');
      const out = [];
      for (let i = from; i <= to; i++) out.push(addr.p2pkh(node.deriveChild(i).publicKey));
      return out;
    });
  // [txid, signed transaction hex]; each input's key is <account of its kind>/<change>/<bip39Index>.
  fns[`build${N}Transaction`] = (seedHex, txJson) =>
    run(() => {
      const r = root(seedHex);
      return signTx(parseTx(txJson, net), (input) => ({ key: keyAt(r, input), compressed: true }), net);
    });
  // [txid, signed transaction hex]; every input is spent with the one key.
  fns[`build${N}TxWithPrivateKey`] = (privateKeyStr, txJson) =>
    run(() => {
      const k = privateKey(privateKeyStr);
      return signTx(parseTx(txJson, net), () => k, net);
    });
  return { fns, addr, privateKey, keyAt, root, account };
}

// The named functions of a page, on the page's global object.
export function expose(fns, names) {
  for (const name of names) {
    if (typeof fns[name] !== 'function') throw new Error('no script function ' + name);
    globalThis[name] = fns[name];
  }
}

// ---------------------------------------------------------------- network parameters (chainparams)
const XPUB = { public: 0x0488b21e, private: 0x0488ade4 };
const YPUB = { public: 0x049d7cb2, private: 0x049d7878 };
const ZPUB = { public: 0x04b24746, private: 0x04b2430c };
export const BIP32 = { x: XPUB, y: YPUB, z: ZPUB };
const base = { bip32: XPUB, xpubVersions: [XPUB.public], bip49: YPUB, bip84: ZPUB, bech32: null, forkId: false, replay: false };
export const NETWORKS = {
  btc: { ...base, name: 'Btc', coinType: 0, pubKeyHash: [0x00], scriptHash: [[0x05]], wif: [0x80], bech32: 'bc' },
  ltc: { ...base, name: 'Ltc', coinType: 2, pubKeyHash: [0x30], scriptHash: [[0x32], [0x05]], wif: [0xb0], bech32: 'ltc' },
  doge: {
    ...base, name: 'Doge', coinType: 3, pubKeyHash: [0x1e], scriptHash: [[0x16]], wif: [0x9e],
    bip32: { public: 0x02facafd, private: 0x02fac398 }, xpubVersions: [0x02facafd, XPUB.public],
  },
  dash: { ...base, name: 'Dsh', coinType: 5, pubKeyHash: [0x4c], scriptHash: [[0x10]], wif: [0xcc] },
  dgb: {
    ...base, name: 'Dgb', coinType: 20, pubKeyHash: [0x1e], scriptHash: [[0x3f], [0x05]], wif: [0x80, 0x9e], bech32: 'dgb',
  },
  rvn: { ...base, name: 'Rvn', coinType: 175, pubKeyHash: [0x3c], scriptHash: [[0x7a]], wif: [0x80] },
  xzc: { ...base, name: 'Xzc', coinType: 136, pubKeyHash: [0x52], scriptHash: [[0x07]], wif: [0xd2] },
  qtum: { ...base, name: 'Qtum', coinType: 2301, pubKeyHash: [0x3a], scriptHash: [[0x32]], wif: [0x80] },
  bch: { ...base, name: 'Bch', coinType: 145, pubKeyHash: [0x00], scriptHash: [[0x05]], wif: [0x80], forkId: true },
  zen: {
    ...base, name: 'Zen', coinType: 121, pubKeyHash: [0x20, 0x89], scriptHash: [[0x20, 0x96]], wif: [0x80], replay: true,
    txVersion: 1,
  },
};
