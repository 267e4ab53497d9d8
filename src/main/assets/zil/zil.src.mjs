// Source of zil.bundle.js, the Zilliqa script functions ZilJsWrapperHelper calls: secp256k1 keys
// (the key the app passes, from the eth page's seedHexToZilPrivKey), "zil1…" bech32 addresses of
// the last 20 bytes of the SHA-256 of the compressed public key, and payments encoded as the
// chain's protobuf core info, signed with Zilliqa's Schnorr signature and sent to the network's
// node with the account's next nonce; the transaction id is answered through the page's "android"
// interface: jsSuccessHandler("transaction", id) or jsFailureHandler("transaction", message).
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { secp256k1 } from '@noble/curves/secp256k1';
import { sha256 } from '@noble/hashes/sha256';
import { bytesToHex, hexToBytes, concatBytes } from '@noble/hashes/utils';
import { bech32 } from '@scure/base';

// The network's JSON-RPC node.
const NODE = 'https://api.zilliqa.com/';
// A payment's gas limit (the network's charge for a transfer) and the message version.
const GAS_LIMIT = 50n;
const MSG_VERSION = 1;
const N = secp256k1.CURVE.n;

// ---------------------------------------------------------------- results
function ok(data) {
  return JSON.stringify({ status: 0, message: '', data: data.map(String) });
}
const message = (e) => String(e && e.message ? e.message : e);
function run(fn) {
  try {
    return ok(fn());
  } catch (e) {
    return JSON.stringify({ status: -1, message: message(e), data: [] });
  }
}
function answer(fn) {
  Promise.resolve()
    .then(fn)
    .then(
      (id) => android.jsSuccessHandler('transaction', id),
      (e) => android.jsFailureHandler('transaction', message(e))
    );
  return ok(['ASYNC']);
}

// ---------------------------------------------------------------- keys and addresses
function privateKeyBytes(privHex) {
  const h = String(privHex === undefined || privHex === null ? '' : privHex).trim().replace(/^0x/i, '');
  if (!/^[0-9a-fA-F]{64}$/.test(h) || !secp256k1.utils.isValidPrivateKey(hexToBytes(h.toLowerCase()))) {
    throw new Error('invalid private key');
  }
  return hexToBytes(h.toLowerCase());
}
const addressBytesOf = (pub) => sha256(pub).slice(12);
const bech32Of = (bytes) => bech32.encode('zil', bech32.toWords(bytes));
// The 20 address bytes of a "zil1…" address or of 40 hex digits (0x optional); throws otherwise.
function addressBytes(address) {
  const a = String(address === undefined || address === null ? '' : address).trim();
  if (/^(0x)?[0-9a-fA-F]{40}$/.test(a)) return hexToBytes(a.replace(/^0x/i, '').toLowerCase());
  try {
    const d = bech32.decode(a.toLowerCase());
    const bytes = Uint8Array.from(bech32.fromWords(d.words));
    if (d.prefix === 'zil' && bytes.length === 20) return bytes;
  } catch (e) {
    // not bech32
  }
  throw new Error('invalid address: ' + address);
}
// The address's hex form with Zilliqa's checksum (a letter is upper case where bit 255 - 6i of the
// SHA-256 of the address bytes is set), without 0x.
function checksummed(bytes) {
  const hex = bytesToHex(bytes);
  const v = BigInt('0x' + bytesToHex(sha256(bytes)));
  let out = '';
  for (let i = 0; i < hex.length; i++) {
    out += /[0-9]/.test(hex[i]) || !((v >> BigInt(255 - 6 * i)) & 1n) ? hex[i] : hex[i].toUpperCase();
  }
  return out;
}

// ---------------------------------------------------------------- transaction
function varint(n) {
  n = BigInt(n);
  const out = [];
  do {
    let b = Number(n & 0x7fn);
    n >>= 7n;
    if (n > 0n) b |= 0x80;
    out.push(b);
  } while (n > 0n);
  return Uint8Array.from(out);
}
const field = (tag, bytes) => concatBytes(varint(tag), varint(bytes.length), bytes);
const uint128 = (n) => hexToBytes(BigInt(n).toString(16).padStart(32, '0'));
// ProtoTransactionCoreInfo: version, nonce, toaddr, senderpubkey, amount, gasprice, gaslimit (no code or data).
function coreInfo(tx) {
  return concatBytes(
    varint(0x08), varint(tx.version), varint(0x10), varint(tx.nonce), field(0x1a, tx.to),
    field(0x22, field(0x0a, tx.pub)), field(0x2a, field(0x0a, uint128(tx.amount))),
    field(0x32, field(0x0a, uint128(tx.gasPrice))), varint(0x38), varint(tx.gasLimit)
  );
}
const mod = (a) => ((a % N) + N) % N;
// Zilliqa's Schnorr signature: Q = kG, r = H(Q || P || msg) mod n, s = k - r*x mod n; r || s.
function schnorrSign(msg, key, pub) {
  const x = BigInt('0x' + bytesToHex(key));
  for (;;) {
    const k = BigInt('0x' + bytesToHex(secp256k1.utils.randomPrivateKey()));
    const q = secp256k1.ProjectivePoint.BASE.multiply(k).toRawBytes(true);
    const r = mod(BigInt('0x' + bytesToHex(sha256(concatBytes(q, pub, msg)))));
    const s = mod(k - r * x);
    if (r !== 0n && s !== 0n) return hexToBytes(r.toString(16).padStart(64, '0') + s.toString(16).padStart(64, '0'));
  }
}

async function rpc(method, params) {
  const res = await fetch(NODE, {
    method: 'POST',
    headers: { 'Content-Type': 'application/json' },
    body: JSON.stringify({ id: '1', jsonrpc: '2.0', method, params }),
  });
  return res.json();
}
function result(body) {
  if (body.error) throw new Error(body.error.message || JSON.stringify(body.error));
  return body.result;
}

async function pay(key, toAddress, amount) {
  const to = addressBytes(toAddress);
  const a = String(amount === undefined || amount === null ? '' : amount).trim();
  if (!/^\d+$/.test(a) || BigInt(a) === 0n) throw new Error('invalid amount: ' + amount);
  const pub = secp256k1.getPublicKey(key, true);
  const chainId = Number(result(await rpc('GetNetworkId', [''])));
  const gasPrice = BigInt(result(await rpc('GetMinimumGasPrice', [''])));
  // An account the chain does not know yet has sent nothing: its next nonce is 1.
  const balance = await rpc('GetBalance', [bytesToHex(addressBytesOf(pub))]);
  const nonce = (balance.result ? Number(balance.result.nonce) : 0) + 1;
  const tx = { version: ((chainId << 16) >>> 0) + MSG_VERSION, nonce, to, pub, amount: BigInt(a), gasPrice, gasLimit: GAS_LIMIT };
  const signature = schnorrSign(coreInfo(tx), key, pub);
  const sent = result(await rpc('CreateTransaction', [{
    version: tx.version, nonce, toAddr: checksummed(to), amount: a, pubKey: bytesToHex(pub),
    gasPrice: gasPrice.toString(), gasLimit: GAS_LIMIT.toString(), code: '', data: '',
    signature: bytesToHex(signature), priority: false,
  }]));
  return sent.TranID;
}

// ---------------------------------------------------------------- script functions
function isAddress(address) {
  return run(() => {
    try {
      addressBytes(address);
      return ['true'];
    } catch (e) {
      return ['false'];
    }
  });
}

// [compressed public key, zil1 address]
function getPubAddrFromPrivKey(privHex) {
  return run(() => {
    const pub = secp256k1.getPublicKey(privateKeyBytes(privHex), true);
    return [bytesToHex(pub), bech32Of(addressBytesOf(pub))];
  });
}

// Pays amount (Qa) to toAddress.
function buildPaymentTxWithPrivKey(privHex, toAddress, amount) {
  return answer(() => pay(privateKeyBytes(privHex), toAddress, amount));
}

Object.assign(globalThis, { isAddress, getPubAddrFromPrivKey, buildPaymentTxWithPrivKey });
