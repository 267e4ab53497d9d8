// Source of vet.bundle.js, the VeChain script function VetJsWrapperHelper calls (VET and VTHO;
// keys and addresses come from the eth page). A payment is one clause (VET: value to the payee;
// VTHO: transfer(payee, amount) to the energy contract), encoded as the chain's RLP body on the
// node's best block and the chain tag of its genesis block, signed (secp256k1 over the BLAKE2b-256
// of the body) and sent to that node; the transaction id is answered through the page's "android"
// interface: jsSuccessHandler("transaction", id) or jsFailureHandler("transaction", message).
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { secp256k1 } from '@noble/curves/secp256k1';
import { blake2b } from '@noble/hashes/blake2b';
import { keccak_256 } from '@noble/hashes/sha3';
import { bytesToHex, hexToBytes, concatBytes } from '@noble/hashes/utils';

// The network's REST node.
const NODE = 'https://mainnet.vechain.org';
// VTHO's contract (the built-in "Energy"), and the gas each payment may use: the fee the send
// screen shows (30 VTHO for VET, 100 for VTHO) at the base gas price of 10^15 wei of VTHO.
const ENERGY = '0000000000000000000000000000456e65726779';
const GAS = { VET: 30000n, VTHO: 100000n };
// Blocks after its reference block that a transaction stays valid.
const EXPIRATION = 720n;

// ---------------------------------------------------------------- results
function ok(data) {
  return JSON.stringify({ status: 0, message: '', data: data.map(String) });
}
const message = (e) => String(e && e.message ? e.message : e);
function answer(fn) {
  Promise.resolve()
    .then(fn)
    .then(
      (id) => android.jsSuccessHandler('transaction', id),
      (e) => android.jsFailureHandler('transaction', message(e))
    );
  return ok(['ASYNC']);
}

// ---------------------------------------------------------------- values
const strip0x = (s) => String(s === undefined || s === null ? '' : s).trim().replace(/^0x/i, '');
function hexBytes(s, length, what) {
  const h = strip0x(s);
  if (!/^[0-9a-fA-F]*$/.test(h) || h.length !== length * 2) throw new Error('invalid ' + what + ': ' + s);
  return hexToBytes(h.toLowerCase());
}
function numberBytes(n) {
  if (n === 0n) return new Uint8Array(0);
  const h = n.toString(16);
  return hexToBytes(h.length % 2 ? '0' + h : h);
}
// Bytes without their leading zeros (the block reference's compact form).
function compact(b) {
  let i = 0;
  while (i < b.length && b[i] === 0) i++;
  return b.slice(i);
}
const blake256 = (b) => blake2b(b, { dkLen: 32 });
const addressOf = (key) => keccak_256(secp256k1.getPublicKey(key, false).slice(1)).slice(12);

// ---------------------------------------------------------------- RLP
function rlpLength(len, offset) {
  if (len < 56) return Uint8Array.of(offset + len);
  const l = numberBytes(BigInt(len));
  return concatBytes(Uint8Array.of(offset + 55 + l.length), l);
}
function rlp(item) {
  if (Array.isArray(item)) {
    const body = concatBytes(...item.map(rlp));
    return concatBytes(rlpLength(body.length, 0xc0), body);
  }
  if (item.length === 1 && item[0] < 0x80) return item;
  return concatBytes(rlpLength(item.length, 0x80), item);
}

// ---------------------------------------------------------------- node
async function node(path, body) {
  const res = await fetch(NODE + path, body === undefined ? {} : {
    method: 'POST',
    headers: { 'Content-Type': 'application/json' },
    body: JSON.stringify(body),
  });
  const text = await res.text();
  if (!res.ok) throw new Error(text || 'node answered ' + res.status);
  return JSON.parse(text);
}

async function pay(privHex, fromAddress, toAddress, amount, kind) {
  const key = hexBytes(privHex, 32, 'private key');
  const origin = addressOf(key);
  if (strip0x(fromAddress) && strip0x(fromAddress).toLowerCase() !== bytesToHex(origin)) {
    throw new Error('the key is not the sending address\'s');
  }
  const to = hexBytes(toAddress, 20, 'address');
  const a = String(amount === undefined || amount === null ? '' : amount).trim();
  if (!/^\d+$/.test(a) || BigInt(a) === 0n) throw new Error('invalid amount: ' + amount);
  const sym = String(kind).toUpperCase();
  if (!GAS[sym]) throw new Error('unknown asset: ' + kind);
  const clause = sym === 'VET'
    ? [to, numberBytes(BigInt(a)), new Uint8Array(0)]
    : [hexToBytes(ENERGY), new Uint8Array(0), concatBytes(hexToBytes('a9059cbb'), new Uint8Array(12), to,
      hexToBytes(BigInt(a).toString(16).padStart(64, '0')))];
  const genesis = await node('/blocks/0');
  const best = await node('/blocks/best');
  const nonce = new Uint8Array(8);
  crypto.getRandomValues(nonce);
  const body = [
    hexBytes(genesis.id, 32, 'block id').slice(31),
    compact(hexBytes(best.id, 32, 'block id').slice(0, 8)),
    numberBytes(EXPIRATION), [clause], new Uint8Array(0), numberBytes(GAS[sym]), new Uint8Array(0),
    numberBytes(BigInt('0x' + bytesToHex(nonce))), [],
  ];
  const hash = blake256(rlp(body));
  const sig = secp256k1.sign(hash, key);
  const signed = rlp(body.concat([concatBytes(sig.toCompactRawBytes(), Uint8Array.of(sig.recovery))]));
  const sent = await node('/transactions', { raw: '0x' + bytesToHex(signed) });
  if (!sent.id) throw new Error('the node gave no transaction id');
  return sent.id;
}

// ---------------------------------------------------------------- script function
// Pays amount (wei) of "VET" or "VTHO" from fromAddress (the key's) to toAddress.
function buildPaymentTxWithPrivKey(privHex, fromAddress, toAddress, amount, kind) {
  return answer(() => pay(privHex, fromAddress, toAddress, amount, kind));
}

Object.assign(globalThis, { buildPaymentTxWithPrivKey });
