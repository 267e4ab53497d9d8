// Source of xmr.bundle.js, the XMR script functions XmrJsWrapperHelper calls. Keys, addresses,
// key images and the 25-word seed are computed here in script: the private spend key is the
// BIP32 key at m/44'/128'/0'/0/0 reduced mod l, the view key is Monero's from the spend key.
// Transactions (RingCT, CLSAG, Bulletproofs+) are built by the Monero core compiled to
// WebAssembly (@mymonero/mymonero-app-bridge), which this page loads when the key images of an
// XMR send are first asked for.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { keccak_256 } from '@noble/hashes/sha3';
import { bytesToHex, hexToBytes, concatBytes } from '@noble/hashes/utils';
import { ed25519 } from '@noble/curves/ed25519';
import { HDKey } from '@scure/bip32';
import { base58xmr } from '@scure/base';
// Monero's English seed words (1626, in its order).
import WORDS from './monero_words.txt';

const XMR_PATH = "m/44'/128'/0'/0/0";
const NET_STANDARD = 18;
const NET_INTEGRATED = 19;
const NET_SUBADDRESS = 42;
const Point = ed25519.ExtendedPoint;
const L = ed25519.CURVE.n;
const P = ed25519.CURVE.Fp.ORDER;
const WORDLIST = WORDS.split(/\r?\n/).filter((w) => w.length > 0);
const PREFIX_LENGTH = 3;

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

// ---------------------------------------------------------------- scalars and points
function leToBig(b) {
  let n = 0n;
  for (let i = b.length - 1; i >= 0; i--) n = (n << 8n) | BigInt(b[i]);
  return n;
}
function bigToLe(n) {
  const b = new Uint8Array(32);
  for (let i = 0; i < 32; i++) {
    b[i] = Number(n & 255n);
    n >>= 8n;
  }
  return b;
}
const mod = (a, m) => ((a % m) + m) % m;
function pow(b, e, m) {
  let r = 1n;
  b = mod(b, m);
  while (e > 0n) {
    if (e & 1n) r = (r * b) % m;
    b = (b * b) % m;
    e >>= 1n;
  }
  return r;
}
const scReduce = (b) => leToBig(b) % L;
const hashToScalar = (b) => scReduce(keccak_256(b));
const publicOf = (s) => Point.BASE.multiply(s).toRawBytes();
function scalarHex(hex) {
  const s = String(hex || '').trim().toLowerCase();
  if (!/^[0-9a-f]{64}$/.test(s)) throw new Error('invalid key');
  const n = leToBig(hexToBytes(s));
  if (n === 0n || n >= L) throw new Error('invalid key');
  return n;
}
function varint(n) {
  const out = [];
  while (n >= 0x80) {
    out.push((n & 0x7f) | 0x80);
    n = Math.floor(n / 128);
  }
  out.push(n);
  return Uint8Array.from(out);
}

// Monero's hash to a curve point (ge_fromfe_frombytes_vartime, then times the cofactor 8).
const A = 486662n;
const SQRTM1 = pow(2n, (P - 1n) / 4n, P);
function sqrt(x) {
  let r = pow(x, (P + 3n) / 8n, P);
  if ((r * r) % P !== mod(x, P)) r = (r * SQRTM1) % P;
  if ((r * r) % P !== mod(x, P)) throw new Error('no square root');
  return r;
}
const FFFB1 = sqrt(mod(-2n * A * (A + 2n), P));
const FFFB2 = sqrt(2n * A * (A + 2n));
const FFFB3 = sqrt(mod(-SQRTM1 * A * (A + 2n), P));
const FFFB4 = sqrt(mod(SQRTM1 * A * (A + 2n), P));
function hashToPoint(bytes) {
  const u = leToBig(keccak_256(bytes)) % P;
  const v = (2n * u * u) % P;
  const w = (v + 1n) % P;
  let x = mod(w * w - 2n * A * A * u * u, P);
  // (w / x)^((p + 3) / 8)
  let X = (w * pow(x, 3n, P) % P) * pow(w * pow(x, 7n, P), (P - 5n) / 8n, P) % P;
  const y = (X * X) % P;
  x = (y * x) % P;
  let z = mod(-A, P);
  let sign;
  if (mod(w - x, P) === 0n) {
    X = (X * FFFB2) % P;
    X = (X * u) % P;
    z = (z * v) % P;
    sign = 0n;
  } else if (mod(w + x, P) === 0n) {
    X = (X * FFFB1) % P;
    X = (X * u) % P;
    z = (z * v) % P;
    sign = 0n;
  } else {
    x = (x * SQRTM1) % P;
    X = mod(w - x, P) !== 0n ? (X * FFFB3) % P : (X * FFFB4) % P;
    sign = 1n;
  }
  if ((X & 1n) !== sign) X = mod(-X, P);
  const Z = (z + w) % P;
  const Y = mod(z - w, P);
  const X2 = (X * Z) % P;
  const inv = pow(Z, P - 2n, P);
  return Point.fromAffine({ x: (X2 * inv) % P, y: (Y * inv) % P }).multiply(8n);
}

// ---------------------------------------------------------------- keys and addresses
function seedBytes(seedHex) {
  if (typeof seedHex !== 'string' || !/^([0-9a-fA-F]{2})+$/.test(seedHex)) throw new Error('invalid seed hex');
  return hexToBytes(seedHex.toLowerCase());
}
function keysFromSeed(seedHex) {
  const spend = scReduce(HDKey.fromMasterSeed(seedBytes(seedHex)).derive(XMR_PATH).privateKey);
  if (spend === 0n) throw new Error('invalid key');
  const view = hashToScalar(bigToLe(spend));
  const pubSpend = publicOf(spend);
  const pubView = publicOf(view);
  return { spend, view, pubSpend, pubView, address: encodeAddress(NET_STANDARD, pubSpend, pubView) };
}
function encodeAddress(net, pubSpend, pubView, paymentId) {
  const body = concatBytes(varint(net), pubSpend, pubView, paymentId || new Uint8Array(0));
  return base58xmr.encode(concatBytes(body, keccak_256(body).slice(0, 4)));
}
// { net, pubSpend, pubView, paymentId } of a mainnet address, or null.
function decode(address) {
  try {
    const raw = base58xmr.decode(String(address).trim());
    const net = raw[0];
    const length = net === NET_INTEGRATED ? 77 : 69;
    if ((net !== NET_STANDARD && net !== NET_INTEGRATED && net !== NET_SUBADDRESS) || raw.length !== length) return null;
    const body = raw.slice(0, length - 4);
    if (bytesToHex(keccak_256(body).slice(0, 4)) !== bytesToHex(raw.slice(length - 4))) return null;
    const pubSpend = raw.slice(1, 33);
    const pubView = raw.slice(33, 65);
    Point.fromHex(pubSpend);
    Point.fromHex(pubView);
    return { net, pubSpend, pubView, paymentId: net === NET_INTEGRATED ? raw.slice(65, 73) : null };
  } catch (e) {
    return null;
  }
}

// Monero's 25-word seed of a private spend key: 3 words per 4 bytes, then a checksum word.
function crc32(bytes) {
  let c = 0xffffffff;
  for (const b of bytes) {
    c ^= b;
    for (let k = 0; k < 8; k++) c = c & 1 ? (c >>> 1) ^ 0xedb88320 : c >>> 1;
  }
  return (c ^ 0xffffffff) >>> 0;
}
function mnemonicOf(spendKey) {
  if (WORDLIST.length !== 1626) throw new Error('word list');
  const n = WORDLIST.length;
  const words = [];
  for (let i = 0; i < 32; i += 4) {
    const x = spendKey[i] + spendKey[i + 1] * 0x100 + spendKey[i + 2] * 0x10000 + spendKey[i + 3] * 0x1000000;
    const w1 = x % n;
    const w2 = (Math.floor(x / n) + w1) % n;
    const w3 = (Math.floor(Math.floor(x / n) / n) + w2) % n;
    words.push(WORDLIST[w1], WORDLIST[w2], WORDLIST[w3]);
  }
  const prefixes = new TextEncoder().encode(words.map((w) => w.slice(0, PREFIX_LENGTH)).join(''));
  words.push(words[crc32(prefixes) % words.length]);
  return words.join(' ');
}

// Key image of an output of the wallet: x * Hp(P), with x the output's one-time key.
function keyImage(keys, txPubKey, index) {
  const derivation = Point.fromHex(String(txPubKey).trim().toLowerCase()).multiply(keys.view).multiply(8n).toRawBytes();
  const x = (hashToScalar(concatBytes(derivation, varint(Number(index)))) + keys.spend) % L;
  const oneTime = publicOf(x);
  return hashToPoint(oneTime).multiply(x).toRawBytes();
}

// ---------------------------------------------------------------- the Monero core (WebAssembly)
let core = null;
let coreError = null;
let coreLoading = false;
// Starts loading the core (once); it is ready after the page's pending jobs have run.
function loadCore() {
  if (coreLoading) return;
  coreLoading = true;
  try {
    const factory = require('@mymonero/mymonero-app-bridge/MyMoneroLibAppCpp_WASM.js');
    const Bridge = require('@mymonero/mymonero-app-bridge/MyMoneroLibAppBridgeClass.js');
    const wasmBinary = require('@mymonero/mymonero-app-bridge/MyMoneroLibAppCpp_WASM.wasm');
    factory({ wasmBinary, locateFile: (file) => file, print: () => {}, printErr: () => {} }).then(
      (module) => {
        core = new Bridge(module);
      },
      (e) => {
        coreError = e;
      }
    );
  } catch (e) {
    coreError = e;
  }
}
const plain = (o) => (o && o.nameValuePairs ? o.nameValuePairs : o);
function xmrString(piconero) {
  const s = BigInt(piconero).toString().padStart(13, '0');
  return s.slice(0, -12) + '.' + s.slice(-12);
}

// ---------------------------------------------------------------- script functions
// [25-word seed, address, address, public spend key, private spend key, private view key]
function getAddrAndKey(seedHex) {
  return run(() => {
    const k = keysFromSeed(seedHex);
    const spendKey = bigToLe(k.spend);
    return [mnemonicOf(spendKey), k.address, k.address, bytesToHex(k.pubSpend), bytesToHex(spendKey), bytesToHex(bigToLe(k.view))];
  });
}
function seedTo25mn(seedHex) {
  return run(() => [mnemonicOf(bigToLe(keysFromSeed(seedHex).spend))]);
}
function isAddress(address) {
  return run(() => [decode(address) !== null ? 'true' : 'false']);
}
// [valid, payment id of an integrated address or ""]
function decodeAddress(address) {
  return run(() => {
    const d = decode(address);
    return [d !== null ? 'true' : 'false', d && d.paymentId ? bytesToHex(d.paymentId) : ''];
  });
}
// The key images of the wallet's outputs ({tx_pub_key, index, …}), in their order.
function computeKeyImages(address, privateSpendKey, privateViewKey, outputs) {
  loadCore();
  return run(() => {
    const spend = scalarHex(privateSpendKey);
    const view = scalarHex(privateViewKey);
    const d = decode(address);
    if (!d || bytesToHex(d.pubSpend) !== bytesToHex(publicOf(spend))) throw new Error('the keys are not the address\'s');
    const list = typeof outputs === 'string' ? JSON.parse(outputs) : outputs;
    return (list || []).map((o) => bytesToHex(keyImage({ spend, view }, o.tx_pub_key, o.index)));
  });
}
// [transaction hash, signed transaction hex]: pays the first destination ({address, amount} in
// piconero) from the given outputs of the wallet, with decoys from randomOuts ({amount_outs:
// [{outputs: [{global_index, public_key, rct}]}]}), change back to the wallet. A second
// destination "fake_address" with a first one of all the outputs less the fee sends everything.
// The fee rate is the one of the app's estimate: fee / (834 per input + 937) per byte.
function buildTransaction(seedHex, destinations, paymentId, inputs, randomOuts, fee) {
  return run(() => {
    if (!core) {
      loadCore();
      throw new Error(coreError ? 'the Monero library failed to load: ' + coreError : 'the Monero library is loading, try again');
    }
    const keys = keysFromSeed(seedHex);
    const dests = (typeof destinations === 'string' ? JSON.parse(destinations) : destinations).map(plain);
    const outs = typeof inputs === 'string' ? JSON.parse(inputs) : inputs;
    const decoys = typeof randomOuts === 'string' ? JSON.parse(randomOuts) : randomOuts;
    if (!dests.length || !dests[0] || !decode(dests[0].address)) throw new Error('invalid address');
    if (!Array.isArray(outs) || !outs.length) throw new Error('no outputs to spend');
    const total = outs.reduce((s, o) => s + BigInt(o.amount), 0n);
    const feeValue = BigInt(Math.max(0, Number(fee) || 0));
    const sweeping = dests.length > 1 && dests[1].address === 'fake_address' && BigInt(dests[0].amount) === total - feeValue;
    const perByte = feeValue / BigInt(834 * outs.length + 937);
    let result = null;
    let error = null;
    core.async__send_funds({
      destinations: [{ to_address: dests[0].address, send_amount: sweeping ? '0' : xmrString(dests[0].amount) }],
      is_sweeping: sweeping,
      from_address_string: keys.address,
      sec_viewKey_string: bytesToHex(bigToLe(keys.view)),
      sec_spendKey_string: bytesToHex(bigToLe(keys.spend)),
      pub_spendKey_string: bytesToHex(keys.pubSpend),
      priority: 1,
      nettype: 0,
      hasPickedAContact: false,
      resolvedAddress_fieldIsVisible: false,
      manuallyEnteredPaymentID: paymentId || '',
      manuallyEnteredPaymentID_fieldIsVisible: !!paymentId,
      resolvedPaymentID_fieldIsVisible: false,
      fromWallet_didFailToInitialize: false,
      fromWallet_didFailToBoot: false,
      fromWallet_needsImport: false,
      requireAuthentication: false,
      get_unspent_outs_fn: (req, cb) => cb(null, {
        per_byte_fee: String(perByte > 0n ? perByte : 1n),
        fee_mask: '10000',
        fork_version: 16,
        amount: total.toString(),
        outputs: outs.map((o) => Object.assign({}, o, { amount: String(o.amount), spend_key_images: o.spend_key_images || [] })),
      }),
      get_random_outs_fn: (req, cb) => cb(null, {
        amount_outs: (decoys.amount_outs || []).map((g, i) => Object.assign({ amount: req.amounts[i] || '0' }, g)),
      }),
      submit_raw_tx_fn: (req, cb) => cb(null, {}),
      status_update_fn: () => {},
      willBeginSending_fn: () => {},
      authenticate_fn: (cb) => cb(true),
      canceled_fn: () => {
        error = 'canceled';
      },
      error_fn: (p) => {
        error = p.err_msg || 'error ' + p.err_code;
      },
      success_fn: (p) => {
        result = [p.tx_hash, p.serialized_signed_tx];
      },
    });
    if (error) throw new Error(error);
    if (!result) throw new Error('no transaction');
    return result;
  });
}

Object.assign(globalThis, {
  getAddrAndKey,
  seedTo25mn,
  isAddress,
  decodeAddress,
  computeKeyImages,
  buildTransaction,
});
