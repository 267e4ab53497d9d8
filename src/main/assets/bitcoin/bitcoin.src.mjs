// Source of bitcoin.bundle.js, the BTC script functions BtcJsWrapperHelper calls.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { sha256 } from '@noble/hashes/sha256';
import { sha512 } from '@noble/hashes/sha512';
import { ripemd160 } from '@noble/hashes/ripemd160';
import { hmac } from '@noble/hashes/hmac';
import { pbkdf2 } from '@noble/hashes/pbkdf2';
import { bytesToHex, hexToBytes, utf8ToBytes, concatBytes } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import { HDKey } from '@scure/bip32';
import { mnemonicToEntropy, entropyToMnemonic } from '@scure/bip39';
import { createBase58check, bech32, bech32m, base64 } from '@scure/base';
// The app's own BIP39 lists (8 x 2048 lines, in MnemonicOptionActivity.getLanguage order).
import MNEMONIC_WORDS from './mnemonic_words.txt';

const b58c = createBase58check(sha256);
const LINES = MNEMONIC_WORDS.split(/\r?\n/);
// 0 English, 1 simplified Chinese, 2 traditional Chinese, 3 Japanese, 4 French, 5 Italian, 6 Korean, 7 Spanish
const WORDLISTS = [];
for (let l = 0; l < 8; l++) WORDLISTS.push(LINES.slice(l * 2048, l * 2048 + 2048));
const WORDLISTS_NFKD = WORDLISTS.map((list) => list.map((w) => w.normalize('NFKD')));

const VERSIONS = {
  x: { public: 0x0488b21e, private: 0x0488ade4 },
  y: { public: 0x049d7cb2, private: 0x049d7878 },
  z: { public: 0x04b24746, private: 0x04b2430c },
};
const PATH_BIP44 = "m/44'/0'/0'";
const PATH_BIP49 = "m/49'/0'/0'";
const PATH_BIP84 = "m/84'/0'/0'";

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
const p2pkh = (pub) => b58c.encode(concatBytes(Uint8Array.of(0x00), hash160(pub)));
const p2shP2wpkh = (pub) =>
  b58c.encode(concatBytes(Uint8Array.of(0x05), hash160(concatBytes(Uint8Array.of(0x00, 0x14), hash160(pub)))));
const p2wpkh = (pub) => bech32.encode('bc', [0].concat(bech32.toWords(hash160(pub))));

function checkCompressed(pub) {
  if (pub.length !== 33) throw new Error('segwit needs a compressed public key');
  return pub;
}
const ADDRESS = {
  p2pkh: p2pkh,
  p2shP2wpkh: (pub) => p2shP2wpkh(checkCompressed(pub)),
  p2wpkh: (pub) => p2wpkh(checkCompressed(pub)),
};

function isValidBtcAddress(address) {
  if (typeof address !== 'string' || address.length === 0) return false;
  try {
    const payload = b58c.decode(address);
    return payload.length === 21 && (payload[0] === 0x00 || payload[0] === 0x05);
  } catch (e) {
    // not base58check; try segwit
  }
  try {
    if (address !== address.toLowerCase() && address !== address.toUpperCase()) return false;
    const lower = address.toLowerCase();
    let dec;
    let version;
    try {
      dec = bech32.decode(lower, 90);
      version = dec.words[0];
      if (version !== 0) return false;
    } catch (e) {
      dec = bech32m.decode(lower, 90);
      version = dec.words[0];
      if (version === 0) return false;
    }
    if (dec.prefix !== 'bc' || version > 16) return false;
    const program = bech32.fromWords(dec.words.slice(1));
    if (program.length < 2 || program.length > 40) return false;
    if (version === 0 && program.length !== 20 && program.length !== 32) return false;
    return true;
  } catch (e) {
    return false;
  }
}

// ---------------------------------------------------------------- keys
function seedBytes(seedHex) {
  if (typeof seedHex !== 'string' || !/^([0-9a-fA-F]{2})+$/.test(seedHex)) throw new Error('invalid seed hex');
  return hexToBytes(seedHex.toLowerCase());
}
// A customized path (an account path starting with "m") replaces the default one.
function accountPath(path, defaultPath) {
  return typeof path === 'string' && path.trim().startsWith('m') ? path.trim() : defaultPath;
}
function childIndex(n) {
  const i = Number(n);
  if (!Number.isInteger(i) || i < 0 || i >= 0x80000000) throw new Error('invalid index');
  return i;
}
function xpubOf(node, kind) {
  return new HDKey({
    versions: VERSIONS[kind],
    depth: node.depth,
    index: node.index,
    parentFingerprint: node.parentFingerprint,
    chainCode: node.chainCode,
    publicKey: node.publicKey,
  }).publicExtendedKey;
}
// Any of xpub/ypub/zpub (public extended keys), read as a key of the x kind.
function parseXpub(str) {
  if (typeof str !== 'string') throw new Error('invalid extended public key');
  const raw = b58c.decode(str.trim());
  if (raw.length !== 78) throw new Error('invalid extended public key');
  const v = new DataView(raw.buffer, raw.byteOffset, 4).getUint32(0);
  const kind = Object.keys(VERSIONS).find((k) => VERSIONS[k].public === v);
  if (!kind) throw new Error('invalid extended public key');
  const x = raw.slice();
  new DataView(x.buffer).setUint32(0, VERSIONS.x.public);
  return HDKey.fromExtendedKey(b58c.encode(x), VERSIONS.x);
}
// [receive chain xpub, change chain xpub, first receive address]
function chainKeys(root, path, kind, addr) {
  const account = root.derive(path);
  const external = account.deriveChild(0);
  const internal = account.deriveChild(1);
  return [xpubOf(external, kind), xpubOf(internal, kind), addr(external.deriveChild(0).publicKey)];
}
function wif(privateKey) {
  return b58c.encode(concatBytes(Uint8Array.of(0x80), privateKey, Uint8Array.of(0x01)));
}
// WIF (compressed or not) or 64 hex digits (0x optional, taken as compressed).
function parsePrivateKey(str) {
  if (typeof str !== 'string') throw new Error('invalid private key');
  const s = str.trim();
  let hex = s.toLowerCase().startsWith('0x') ? s.slice(2) : s;
  if (/^[0-9a-fA-F]{64}$/.test(hex)) {
    const key = hexToBytes(hex.toLowerCase());
    if (!secp256k1.utils.isValidPrivateKey(key)) throw new Error('invalid private key');
    return { key, compressed: true };
  }
  const raw = b58c.decode(s);
  if (raw[0] !== 0x80) throw new Error('invalid private key');
  let compressed;
  if (raw.length === 34 && raw[33] === 0x01) compressed = true;
  else if (raw.length === 33) compressed = false;
  else throw new Error('invalid private key');
  const key = raw.slice(1, 33);
  if (!secp256k1.utils.isValidPrivateKey(key)) throw new Error('invalid private key');
  return { key, compressed };
}

// ---------------------------------------------------------------- mnemonics
function nfkd(s) {
  return String(s).normalize('NFKD');
}
// The entropy of a BIP39 mnemonic in any of the eight lists, or null.
function bip39Entropy(mnemonic) {
  const m = nfkd(mnemonic);
  for (const list of WORDLISTS_NFKD) {
    try {
      return mnemonicToEntropy(m, list);
    } catch (e) {
      // next list
    }
  }
  return null;
}
function bip39Seed(mnemonic, passphrase) {
  return pbkdf2(sha512, utf8ToBytes(nfkd(mnemonic)), utf8ToBytes(nfkd('mnemonic' + (passphrase || ''))), {
    c: 2048,
    dkLen: 64,
  });
}
// Electrum's normalize_text: NFKD, lower case, no combining marks, single spaces, none between CJK characters.
const CJK = [
  [0x1100, 0x11ff], [0x2e80, 0x2eff], [0x2f00, 0x2fdf], [0x2ff0, 0x2fff], [0x3000, 0x303f], [0x3040, 0x309f],
  [0x30a0, 0x30ff], [0x3130, 0x318f], [0x3190, 0x319f], [0x31c0, 0x31ef], [0x31f0, 0x31ff], [0x3200, 0x32ff],
  [0x3300, 0x33ff], [0x3400, 0x4dbf], [0x4e00, 0x9fff], [0xa960, 0xa97f], [0xac00, 0xd7af], [0xd7b0, 0xd7ff],
  [0xf900, 0xfaff], [0xfe30, 0xfe4f], [0x1f200, 0x1f2ff], [0x20000, 0x2a6df], [0x2a700, 0x2b73f],
  [0x2b740, 0x2b81f], [0x2f800, 0x2fa1f],
];
const isCJK = (c) => {
  const n = c.codePointAt(0);
  return CJK.some(([a, b]) => n >= a && n <= b);
};
function electrumNormalize(text) {
  let s = nfkd(text).toLowerCase().replace(/\p{Mn}/gu, '');
  s = s.split(/\s+/).filter((w) => w.length > 0).join(' ');
  const c = Array.from(s);
  return c.filter((ch, i) => !(/\s/.test(ch) && i > 0 && i < c.length - 1 && isCJK(c[i - 1]) && isCJK(c[i + 1]))).join('');
}
// 1 for an Electrum standard seed ("01"), 16 for an Electrum segwit seed ("100"), else 0.
function electrumSeedType(mnemonic) {
  const h = bytesToHex(hmac(sha512, utf8ToBytes('Seed version'), utf8ToBytes(electrumNormalize(mnemonic))));
  if (h.startsWith('01')) return 1;
  if (h.startsWith('100')) return 16;
  return 0;
}
function electrumSeed(mnemonic, passphrase) {
  return pbkdf2(
    sha512,
    utf8ToBytes(electrumNormalize(mnemonic)),
    utf8ToBytes('electrum' + electrumNormalize(passphrase || '')),
    { c: 2048, dkLen: 64 }
  );
}
function randomBytes(n) {
  const c = typeof globalThis === 'object' ? globalThis.crypto : undefined;
  if (!c || typeof c.getRandomValues !== 'function') throw new Error('crypto.getRandomValues is not available');
  return c.getRandomValues(new Uint8Array(n));
}

// [checksum "true"/"false", seed hex, receive chain xpub, change chain xpub, first address]
function walletKeysFromMnemonic(mnemonic, seedType, path) {
  if (typeof mnemonic !== 'string' || mnemonic.trim().length === 0) throw new Error('empty mnemonic');
  const checked = bip39Entropy(mnemonic) !== null ? 'true' : 'false';
  const type = Number(seedType) || 0;
  if (type === 0) {
    const seed = bip39Seed(mnemonic);
    const keys = chainKeys(HDKey.fromMasterSeed(seed, VERSIONS.x), accountPath(path, PATH_BIP44), 'x', p2pkh);
    return [checked, bytesToHex(seed)].concat(keys);
  }
  // Electrum: standard seeds keep their chains at m/0 and m/1, segwit seeds at m/0'/0 and m/0'/1.
  const seed = electrumSeed(mnemonic);
  const segwit = type === 2 || (type === 1 && electrumSeedType(mnemonic) === 16);
  const keys = chainKeys(HDKey.fromMasterSeed(seed, VERSIONS.x), segwit ? "m/0'" : 'm', 'x', p2pkh);
  return [checked, bytesToHex(seed)].concat(keys);
}

// ---------------------------------------------------------------- script functions
function validateAddress(address) {
  return run(() => [isValidBtcAddress(address) ? 'true' : 'false']);
}

function generateMnemonicReturnSeedHexAndXPublicKeyAndAddr(entropyLength, language) {
  return run(() => {
    const bits = Number(entropyLength);
    if (!Number.isInteger(bits) || bits < 128 || bits > 256 || bits % 32 !== 0) throw new Error('invalid entropy length');
    const lang = Number(language);
    const list = WORDLISTS[Number.isInteger(lang) && lang >= 0 && lang < 8 ? lang : 0];
    const words = entropyToMnemonic(randomBytes(bits / 8), list).split(/[\s\u3000]+/);
    const mnemonic = words.join(' ');
    return [mnemonic].concat(walletKeysFromMnemonic(mnemonic, 0, '').slice(1));
  });
}

function validateMnemonicReturnSeedHexAndXPublicKeyAndAddr(mnemonic, accountNumber, derivationPathStr) {
  return run(() => walletKeysFromMnemonic(mnemonic, accountNumber, derivationPathStr));
}

function getElectrumMnemonicType(mnemonic) {
  return run(() => [String(electrumSeedType(mnemonic))]);
}

function getEntropyFromMnemonic(mnemonic) {
  return run(() => {
    const entropy = bip39Entropy(mnemonic);
    if (entropy === null) throw new Error('invalid mnemonic');
    return [bytesToHex(entropy)];
  });
}

function getBitcoinXPublicKeysAndAddr(seedHexStr, derivationPathStr) {
  return run(() =>
    chainKeys(HDKey.fromMasterSeed(seedBytes(seedHexStr)), accountPath(derivationPathStr, PATH_BIP44), 'x', p2pkh)
  );
}

function getBitcoinXPublicKeysAndAddrForBIP49(seedHexStr, derivationPathStr) {
  return run(() => chainKeys(HDKey.fromMasterSeed(seedBytes(seedHexStr)), PATH_BIP49, 'y', p2shP2wpkh));
}

function getBitcoinXPublicKeysAndAddrForBIP84(seedHexStr, derivationPathStr) {
  return run(() => chainKeys(HDKey.fromMasterSeed(seedBytes(seedHexStr)), PATH_BIP84, 'z', p2wpkh));
}

// [account xpub (BIP44 or the customized path), BIP49 account ypub, BIP84 account zpub]
function getBitcoinXPublicKeysForAllRoot(seedHexStr, derivationPathStr) {
  return run(() => {
    const root = HDKey.fromMasterSeed(seedBytes(seedHexStr));
    return [
      xpubOf(root.derive(accountPath(derivationPathStr, PATH_BIP44)), 'x'),
      xpubOf(root.derive(PATH_BIP49), 'y'),
      xpubOf(root.derive(PATH_BIP84), 'z'),
    ];
  });
}

function getBitcoinAddressByMasterXPublicKey(masterXPublicKeyStr, index) {
  return run(() => [p2pkh(parseXpub(masterXPublicKeyStr).deriveChild(childIndex(index)).publicKey)]);
}

// Addresses start..end, both included.
function continuousAddresses(xpub, start, end, addr) {
  const node = parseXpub(xpub);
  const from = childIndex(start);
  const to = childIndex(end);
  if (to < from) throw new Error('invalid range');
  const out = [];
  for (let i = from; i <= to; i++) out.push(addr(node.deriveChild(i).publicKey));
  return out;
}
function getBitcoinContinuousAddressByMasterXPublicKey(masterXPublicKeyStr, start, end) {
  return run(() => continuousAddresses(masterXPublicKeyStr, start, end, ADDRESS.p2pkh));
}
function getBitcoinContinuousAddressByMasterXPublicKey_sw_d(masterXPublicKeyStr, start, end) {
  return run(() => continuousAddresses(masterXPublicKeyStr, start, end, ADDRESS.p2wpkh));
}
function getBitcoinContinuousAddressByMasterXPublicKey_sw_p(masterXPublicKeyStr, start, end) {
  return run(() => continuousAddresses(masterXPublicKeyStr, start, end, ADDRESS.p2shP2wpkh));
}

function getAddressFromPublicKey(pubkey) {
  return run(() => {
    const pub = hexToBytes(String(pubkey).trim().toLowerCase());
    secp256k1.ProjectivePoint.fromHex(pub); // must be a point on the curve
    return [p2pkh(pub)];
  });
}

// [public key hex, P2PKH address]
function getPublicKeyAndArressFromPrivateKey(privateKeyStr) {
  return run(() => {
    const { key, compressed } = parsePrivateKey(privateKeyStr);
    const pub = secp256k1.getPublicKey(key, compressed);
    return [bytesToHex(pub), p2pkh(pub)];
  });
}

// [public key hex, P2PKH address, P2SH-P2WPKH address, P2WPKH address]
function getPublicKeyAndArressFromPrivateKeyForAll(privateKeyStr) {
  return run(() => {
    const { key, compressed } = parsePrivateKey(privateKeyStr);
    if (!compressed) throw new Error('segwit needs a compressed key');
    const pub = secp256k1.getPublicKey(key, true);
    return [bytesToHex(pub), p2pkh(pub), p2shP2wpkh(pub), p2wpkh(pub)];
  });
}

function getPrivkeyFromWIF(wifStr) {
  return run(() => {
    const s = String(wifStr).trim();
    if (/^(0x)?[0-9a-fA-F]{64}$/.test(s)) throw new Error('not a WIF key');
    return [bytesToHex(parsePrivateKey(s).key)];
  });
}

// WIF (compressed) of <account>/<change>/<index>; the fourth argument is the change flag.
function wifAt(seedHexStr, path, pathIdx, isChange) {
  const root = HDKey.fromMasterSeed(seedBytes(seedHexStr));
  const node = root.derive(path).deriveChild(isChange === true ? 1 : 0).deriveChild(childIndex(pathIdx));
  return [wif(node.privateKey)];
}
function getWIFFromSeedHex(seedHexStr, derivationPathStr, pathIndex, isChange) {
  return run(() => wifAt(seedHexStr, accountPath(derivationPathStr, PATH_BIP44), pathIndex, isChange));
}
function getWIFFromSeedHexForBIP49(seedHexStr, derivationPathStr, pathIndex, isChange) {
  return run(() => wifAt(seedHexStr, PATH_BIP49, pathIndex, isChange));
}
function getWIFFromSeedHexForBIP84(seedHexStr, derivationPathStr, pathIndex, isChange) {
  return run(() => wifAt(seedHexStr, PATH_BIP84, pathIndex, isChange));
}
// WIF (compressed) of <path>/<index>; the path is the chain's own (e.g. m/44'/2301'/0'/0).
function getWIFFromSeedHexForGeneral(seedHexStr, derivationPathStr, pathIndex) {
  return run(() => {
    const root = HDKey.fromMasterSeed(seedBytes(seedHexStr));
    return [wif(root.derive(String(derivationPathStr).trim()).deriveChild(childIndex(pathIndex)).privateKey)];
  });
}

// A P2SH ("3") address as the Litecoin P2SH ("M") address of the same script hash.
function address3ToM(addressStr) {
  return run(() => {
    const payload = b58c.decode(String(addressStr).trim());
    if (payload.length !== 21 || payload[0] !== 0x05) throw new Error('not a P2SH address');
    return [b58c.encode(concatBytes(Uint8Array.of(0x32), payload.slice(1)))];
  });
}

// ---------------------------------------------------------------- signed messages
// The Java side replaces double quotes and line feeds with these tokens before the call.
function restoreMessage(message) {
  return String(message).split('_QUOTE_OWNBIT_').join('"').split('_NEWLINE_OWNBIT_').join('\n');
}
function varint(n) {
  if (n < 0xfd) return Uint8Array.of(n);
  if (n <= 0xffff) return Uint8Array.of(0xfd, n & 0xff, n >> 8);
  return Uint8Array.of(0xfe, n & 0xff, (n >> 8) & 0xff, (n >> 16) & 0xff, (n >>> 24) & 0xff);
}
function messageHash(message) {
  const prefix = utf8ToBytes('\x18Bitcoin Signed Message:\n');
  const m = utf8ToBytes(message);
  return sha256(sha256(concatBytes(prefix, varint(m.length), m)));
}
// Compact signature, header as BIP137: 27/31 P2PKH (uncompressed/compressed), 35 P2SH-P2WPKH, 39 P2WPKH.
function signMessage(privateKey, address, message) {
  return run(() => {
    const { key, compressed } = parsePrivateKey(privateKey);
    const addr = String(address || '').trim();
    let base = compressed ? 31 : 27;
    if (addr.startsWith('3')) base = 35;
    else if (addr.toLowerCase().startsWith('bc1')) base = 39;
    if (base >= 35 && !compressed) throw new Error('segwit needs a compressed key');
    const sig = secp256k1.sign(messageHash(restoreMessage(message)), key, { lowS: true });
    return [base64.encode(concatBytes(Uint8Array.of(base + sig.recovery), sig.toCompactRawBytes()))];
  });
}
function verifyMessageSignature(message, address, signature) {
  return run(() => {
    const addr = String(address || '').trim();
    let valid = false;
    try {
      const raw = base64.decode(String(signature).trim());
      if (raw.length === 65 && raw[0] >= 27 && raw[0] <= 42) {
        const header = raw[0] - 27;
        const recovery = header & 3;
        const point = secp256k1.Signature.fromCompact(raw.slice(1))
          .addRecoveryBit(recovery)
          .recoverPublicKey(messageHash(restoreMessage(message)));
        const candidates = header < 4 ? [p2pkh(point.toRawBytes(false))] : [p2pkh(point.toRawBytes(true))];
        if (header >= 4) {
          candidates.push(p2shP2wpkh(point.toRawBytes(true)), p2wpkh(point.toRawBytes(true)));
        }
        valid = candidates.some((c) => c === addr || c === addr.toLowerCase());
      }
    } catch (e) {
      valid = false;
    }
    return [valid ? 'true' : 'false'];
  });
}

// ---------------------------------------------------------------- transactions
// The transaction JSON the app builds (model/btc/js/entity/Transaction): inputs [{txHash, index, segwit ("" | "p2shp2wpkh"
// | "p2wpkh"), satoshis, addressIndex, isChange, scriptPubKeyHex, txHex}], outputs [{address, amount}], locktime, ophex.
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
  throw new Error('push too long');
}
const p2pkhScript = (h) => concatBytes(Uint8Array.of(0x76, 0xa9, 0x14), h, Uint8Array.of(0x88, 0xac));
function outputScript(address) {
  const a = String(address).trim();
  if (!isValidBtcAddress(a)) throw new Error('invalid address: ' + a);
  if (a.toLowerCase().startsWith('bc1')) {
    const lower = a.toLowerCase();
    let dec;
    try {
      dec = bech32.decode(lower, 90);
    } catch (e) {
      dec = bech32m.decode(lower, 90);
    }
    const version = dec.words[0];
    const program = bech32.fromWords(dec.words.slice(1));
    return concatBytes(Uint8Array.of(version === 0 ? 0 : 0x50 + version, program.length), program);
  }
  const payload = b58c.decode(a);
  if (payload[0] === 0x00) return p2pkhScript(payload.slice(1));
  return concatBytes(Uint8Array.of(0xa9, 0x14), payload.slice(1), Uint8Array.of(0x87));
}
function parseTx(txJson) {
  const tx = typeof txJson === 'string' ? JSON.parse(txJson) : txJson;
  if (!tx || !Array.isArray(tx.inputs) || !tx.inputs.length || !Array.isArray(tx.outputs) || !tx.outputs.length) {
    throw new Error('invalid transaction');
  }
  if (tx.ophex) throw new Error('ophex outputs are not supported');
  const locktime = Number(tx.locktime || 0);
  const sequence = locktime > 0 ? 0xfffffffe : 0xffffffff;
  const inputs = tx.inputs.map((i) => {
    if (!/^[0-9a-fA-F]{64}$/.test(String(i.txHash))) throw new Error('invalid input hash');
    const kind = i.segwit === 'p2wpkh' || i.segwit === 'p2shp2wpkh' ? i.segwit : 'p2pkh';
    return {
      prevout: concatBytes(hexToBytes(String(i.txHash).toLowerCase()).reverse(), u32le(Number(i.index))),
      sequence,
      kind,
      satoshis: i.satoshis,
      addressIndex: Number(i.addressIndex || 0),
      isChange: i.isChange === true,
      scriptPubKey: i.scriptPubKeyHex ? hexToBytes(String(i.scriptPubKeyHex).toLowerCase()) : null,
    };
  });
  const outputs = tx.outputs.map((o) => concatBytes(u64le(o.amount), withLength(outputScript(o.address))));
  return { inputs, outputs, locktime };
}
// key: { key (32 bytes), compressed }
function signTx(tx, keyOf) {
  const version = u32le(2);
  const locktime = u32le(tx.locktime);
  const outs = concatBytes(varint(tx.outputs.length), ...tx.outputs);
  const keys = tx.inputs.map((input) => {
    const k = keyOf(input);
    const pub = secp256k1.getPublicKey(k.key, k.compressed);
    const h = hash160(pub);
    if (input.kind !== 'p2pkh' && !k.compressed) throw new Error('segwit needs a compressed key');
    let expected;
    if (input.kind === 'p2pkh') expected = p2pkhScript(h);
    else if (input.kind === 'p2wpkh') expected = concatBytes(Uint8Array.of(0x00, 0x14), h);
    else expected = concatBytes(Uint8Array.of(0xa9, 0x14), hash160(concatBytes(Uint8Array.of(0x00, 0x14), h)), Uint8Array.of(0x87));
    if (input.scriptPubKey && bytesToHex(input.scriptPubKey) !== bytesToHex(expected)) {
      throw new Error('key does not match input ' + bytesToHex(input.prevout.slice(0, 32).reverse()));
    }
    return { key: k.key, pub, h, script: expected };
  });
  const hashPrevouts = dsha256(concatBytes(...tx.inputs.map((i) => i.prevout)));
  const hashSequence = dsha256(concatBytes(...tx.inputs.map((i) => u32le(i.sequence))));
  const hashOutputs = dsha256(concatBytes(...tx.outputs));
  const der = (hash, key) => concatBytes(secp256k1.sign(hash, key, { lowS: true }).toDERRawBytes(), Uint8Array.of(0x01));
  const scriptSigs = [];
  const witnesses = [];
  tx.inputs.forEach((input, n) => {
    const k = keys[n];
    if (input.kind === 'p2pkh') {
      const ins = tx.inputs.map((i, j) =>
        concatBytes(i.prevout, withLength(j === n ? k.script : new Uint8Array(0)), u32le(i.sequence))
      );
      const preimage = concatBytes(version, varint(ins.length), ...ins, outs, locktime, u32le(1));
      scriptSigs.push(concatBytes(pushData(der(dsha256(preimage), k.key)), pushData(k.pub)));
      witnesses.push(null);
    } else {
      const preimage = concatBytes(
        version, hashPrevouts, hashSequence, input.prevout, withLength(p2pkhScript(k.h)), u64le(input.satoshis),
        u32le(input.sequence), hashOutputs, locktime, u32le(1)
      );
      const sig = der(dsha256(preimage), k.key);
      scriptSigs.push(input.kind === 'p2shp2wpkh' ? pushData(concatBytes(Uint8Array.of(0x00, 0x14), k.h)) : new Uint8Array(0));
      witnesses.push([sig, k.pub]);
    }
  });
  const ins = concatBytes(
    varint(tx.inputs.length),
    ...tx.inputs.map((i, n) => concatBytes(i.prevout, withLength(scriptSigs[n]), u32le(i.sequence)))
  );
  const bare = concatBytes(version, ins, outs, locktime);
  const txid = bytesToHex(dsha256(bare).reverse());
  let raw = bare;
  if (witnesses.some((w) => w)) {
    const wit = witnesses.map((w) => (w ? concatBytes(varint(w.length), ...w.map(withLength)) : Uint8Array.of(0)));
    raw = concatBytes(version, Uint8Array.of(0x00, 0x01), ins, outs, ...wit, locktime);
  }
  return [txid, bytesToHex(raw)];
}
const PURPOSE = { p2pkh: PATH_BIP44, p2shp2wpkh: PATH_BIP49, p2wpkh: PATH_BIP84 };
// [txid, signed transaction hex] (as SendConfirmPresenter and OfflineSignPresenter read it); each input's key is <account of its kind>/<change>/<addressIndex>.
function buildTransaction(seedHexStr, derivationPathStr, txJson) {
  return run(() => {
    const root = HDKey.fromMasterSeed(seedBytes(seedHexStr));
    const tx = parseTx(txJson);
    return signTx(tx, (input) => {
      const path = input.kind === 'p2pkh' ? accountPath(derivationPathStr, PATH_BIP44) : PURPOSE[input.kind];
      const node = root.derive(path).deriveChild(input.isChange ? 1 : 0).deriveChild(childIndex(input.addressIndex));
      return { key: node.privateKey, compressed: true };
    });
  });
}
// [txid, signed transaction hex]; every input is spent with the one key.
function buildTransactionWithOnePrivateKey(privateKey, txJson) {
  return run(() => {
    const k = parsePrivateKey(privateKey);
    return signTx(parseTx(txJson), () => k);
  });
}

// USDT (Omni property 31) simple send: the transaction JSON's outputs (recipient first, change to the sender after it)
// plus an OP_RETURN output carrying the Omni payload; amount is in the token's smallest unit (8 decimals).
function omniOutput(amount) {
  const s = String(amount).trim();
  if (!/^[0-9]+$/.test(s) || BigInt(s) <= 0n || BigInt(s) >= 1n << 63n) throw new Error('invalid USDT amount');
  const v = new Uint8Array(8);
  new DataView(v.buffer).setBigUint64(0, BigInt(s), false);
  const payload = concatBytes(utf8ToBytes('omni'), Uint8Array.of(0, 0, 0, 0, 0, 0, 0, 0x1f), v);
  return concatBytes(u64le(0), withLength(concatBytes(Uint8Array.of(0x6a), pushData(payload))));
}
function buildUSDTTransaction(seedHexStr, derivationPathStr, txJson, amount) {
  return run(() => {
    const root = HDKey.fromMasterSeed(seedBytes(seedHexStr));
    const tx = parseTx(txJson);
    tx.outputs.push(omniOutput(amount));
    return signTx(tx, (input) => {
      const path = input.kind === 'p2pkh' ? accountPath(derivationPathStr, PATH_BIP44) : PURPOSE[input.kind];
      const node = root.derive(path).deriveChild(input.isChange ? 1 : 0).deriveChild(childIndex(input.addressIndex));
      return { key: node.privateKey, compressed: true };
    });
  });
}
function buildUSDTTxWithOnePrivateKey(privkey, usdtInfoJson, amount) {
  return run(() => {
    const k = parsePrivateKey(privkey);
    const tx = parseTx(usdtInfoJson);
    tx.outputs.push(omniOutput(amount));
    return signTx(tx, () => k);
  });
}

Object.assign(globalThis, {
  validateAddress,
  generateMnemonicReturnSeedHexAndXPublicKeyAndAddr,
  validateMnemonicReturnSeedHexAndXPublicKeyAndAddr,
  getElectrumMnemonicType,
  getEntropyFromMnemonic,
  getBitcoinXPublicKeysAndAddr,
  getBitcoinXPublicKeysAndAddrForBIP49,
  getBitcoinXPublicKeysAndAddrForBIP84,
  getBitcoinXPublicKeysForAllRoot,
  getBitcoinAddressByMasterXPublicKey,
  getBitcoinContinuousAddressByMasterXPublicKey,
  getBitcoinContinuousAddressByMasterXPublicKey_sw_d,
  getBitcoinContinuousAddressByMasterXPublicKey_sw_p,
  getAddressFromPublicKey,
  getPublicKeyAndArressFromPrivateKey,
  getPublicKeyAndArressFromPrivateKeyForAll,
  getPrivkeyFromWIF,
  getWIFFromSeedHex,
  getWIFFromSeedHexForBIP49,
  getWIFFromSeedHexForBIP84,
  getWIFFromSeedHexForGeneral,
  address3ToM,
  signMessage,
  verifyMessageSignature,
  buildTransaction,
  buildTransactionWithOnePrivateKey,
  buildUSDTTransaction,
  buildUSDTTxWithOnePrivateKey,
});
