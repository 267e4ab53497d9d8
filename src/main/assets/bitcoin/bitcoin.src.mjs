// Source of bitcoin.bundle.js, the BTC script functions BtcJsWrapperHelper calls.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { sha512 } from '@noble/hashes/sha512';
import { hmac } from '@noble/hashes/hmac';
import { pbkdf2 } from '@noble/hashes/pbkdf2';
import { bytesToHex, hexToBytes, utf8ToBytes, concatBytes } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import { HDKey } from '@scure/bip32';
import { mnemonicToEntropy, entropyToMnemonic } from '@scure/bip39';
import { base64 } from '@scure/base';
import {
  b58c, run, u64le, withLength, pushData, seedBytes, childIndex, xpubOf, parseXpub, wif as wifOf, parsePrivateKey as parseKey,
  addresses, parseTx as parseUtxoTx, signTx as signUtxoTx, multisigSignatures, redeemScriptHex, btcReceiveKey, messageHash as hashMessage,
  BIP32, NETWORKS,
} from './utxo.common.mjs';
// The app's own BIP39 lists (8 x 2048 lines, in MnemonicOptionActivity.getLanguage order).
import MNEMONIC_WORDS from './mnemonic_words.txt';

const LINES = MNEMONIC_WORDS.split(/\r?\n/);
// 0 English, 1 simplified Chinese, 2 traditional Chinese, 3 Japanese, 4 French, 5 Italian, 6 Korean, 7 Spanish
const WORDLISTS = [];
for (let l = 0; l < 8; l++) WORDLISTS.push(LINES.slice(l * 2048, l * 2048 + 2048));
const WORDLISTS_NFKD = WORDLISTS.map((list) => list.map((w) => w.normalize('NFKD')));

const VERSIONS = BIP32;
const BTC = NETWORKS.btc;
const btcAddress = addresses(BTC);
const PATH_BIP44 = "m/44'/0'/0'";
const PATH_BIP49 = "m/49'/0'/0'";
const PATH_BIP84 = "m/84'/0'/0'";

// ---------------------------------------------------------------- addresses
const p2pkh = btcAddress.p2pkh;
const p2shP2wpkh = btcAddress.p2shP2wpkh;
const p2wpkh = btcAddress.p2wpkh;

const ADDRESS = { p2pkh, p2shP2wpkh, p2wpkh };

const isValidBtcAddress = btcAddress.isValid;

// ---------------------------------------------------------------- keys
// A customized path (an account path starting with "m") replaces the default one.
function accountPath(path, defaultPath) {
  return typeof path === 'string' && path.trim().startsWith('m') ? path.trim() : defaultPath;
}
function xpubOfKind(node, kind) {
  return xpubOf(node, VERSIONS[kind]);
}
// Any of xpub/ypub/zpub (public extended keys), read as a key of the x kind.
function parseBtcXpub(str) {
  return parseXpub(str, Object.values(VERSIONS).map((v) => v.public), VERSIONS.x);
}
// [receive chain xpub, change chain xpub, first receive address]
function chainKeys(root, path, kind, addr) {
  const account = root.derive(path);
  const external = account.deriveChild(0);
  const internal = account.deriveChild(1);
  return [xpubOfKind(external, kind), xpubOfKind(internal, kind), addr(external.deriveChild(0).publicKey)];
}
const wif = (privateKey) => wifOf(privateKey, 0x80);
// WIF (compressed or not) or 64 hex digits (0x optional, taken as compressed).
const parsePrivateKey = (str) => parseKey(str, BTC.wif);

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
      xpubOfKind(root.derive(accountPath(derivationPathStr, PATH_BIP44)), 'x'),
      xpubOfKind(root.derive(PATH_BIP49), 'y'),
      xpubOfKind(root.derive(PATH_BIP84), 'z'),
    ];
  });
}

function getBitcoinAddressByMasterXPublicKey(masterXPublicKeyStr, index) {
  return run(() => [p2pkh(parseBtcXpub(masterXPublicKeyStr).deriveChild(childIndex(index)).publicKey)]);
}

// Addresses start..end, both included.
function continuousAddresses(xpub, start, end, addr) {
  const node = parseBtcXpub(xpub);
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
const messageHash = (message) => hashMessage('\x18Bitcoin Signed Message:\n', message);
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
// The transaction JSON is read by utxo.common.mjs (parseTx), with BTC's addresses.
const parseTx = (txJson) => parseUtxoTx(txJson, BTC);
const signTx = (tx, keyOf) => signUtxoTx(tx, keyOf, BTC);
const PURPOSE = { p2pkh: PATH_BIP44, p2shp2wpkh: PATH_BIP49, p2wpkh: PATH_BIP84 };
// [txid, signed transaction hex] (as SendConfirmPresenter and OfflineSignPresenter read it); each input's key is <account of its kind>/<change>/<bip39Index>.
function buildTransaction(seedHexStr, derivationPathStr, txJson) {
  return run(() => {
    const root = HDKey.fromMasterSeed(seedBytes(seedHexStr));
    const tx = parseTx(txJson);
    return signTx(tx, (input) => {
      const path = input.kind === 'p2pkh' ? accountPath(derivationPathStr, PATH_BIP44) : PURPOSE[input.kind];
      const node = root.derive(path).deriveChild(input.isChange ? 1 : 0).deriveChild(childIndex(input.bip39Index));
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
      const node = root.derive(path).deriveChild(input.isChange ? 1 : 0).deriveChild(childIndex(input.bip39Index));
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

// ---------------------------------------------------------------- multisig and contract-account signatures
// The int argument is the index of the signing key on the wallet's BTC receive chain (m/44'/0'/0'/0/index):
// 0 for multisig (the owner key the server lists, as getPrivkeyFromSeedHex gives the other coins' pages),
// the pass's key for the contract account. Each answer is one signature (DER + SIGHASH_ALL, hex) per input of the
// transaction JSON, spent through the redeem script (BIP143 for segwit inputs).
function getPrivkeyFromSeedHex(seedHexStr, pathIdx) {
  return run(() => [bytesToHex(btcReceiveKey(seedHexStr, pathIdx))]);
}
function getSignatureWithSeedHex(seedHexStr, signOrder, txJson, redeemScript) {
  return run(() => multisigSignatures(parseTx(txJson), btcReceiveKey(seedHexStr, 0), redeemScriptHex(redeemScript), BTC));
}
function getSignatureWithPrivateKey(privateKey, signOrder, txJson, redeemScript) {
  return run(() => multisigSignatures(parseTx(txJson), parsePrivateKey(privateKey).key, redeemScriptHex(redeemScript), BTC));
}
function getSignatureWithSeedHexForCa(seedHexStr, signType, txJson, caRedeemScript) {
  return run(() => multisigSignatures(parseTx(txJson), btcReceiveKey(seedHexStr, signType), redeemScriptHex(caRedeemScript), BTC));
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
  getPrivkeyFromSeedHex,
  getSignatureWithSeedHex,
  getSignatureWithPrivateKey,
  getSignatureWithSeedHexForCa,
});
