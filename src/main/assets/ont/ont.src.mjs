// Source of ont.bundle.js, the Ontology script functions OntJsWrapperHelper calls (NEO's page asks
// its isAddress too: both chains share the "A…" address format). Transfers of ONT or ONG and the
// withdrawal of unbound ONG are native-contract invocations built and signed here (P-256,
// SHA256withECDSA over the transaction hash), offline; the app sends the signed hex to its server.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import {
  run, privateKeyBytes, publicKeyOf, scriptHashOf, addressHash, isAddr, verificationScript, u8, uintLE, varint,
  varBytes, txid, sha256, concatBytes, bytesToHex, hexToBytes,
} from '../neo/neo.common.mjs';
import { p256 } from '@noble/curves/p256';
import { utf8ToBytes } from '@noble/hashes/utils';

// The native contracts' addresses and the fee every transfer offers (gas price x limit = 0.05 ONG,
// the fee the send screen shows).
const ONT_CONTRACT = hexToBytes('0000000000000000000000000000000000000001');
const ONG_CONTRACT = hexToBytes('0000000000000000000000000000000000000002');
const GAS_PRICE = 2500n;
const GAS_LIMIT = 20000n;
const TX_INVOKE = 0xd1;
// The signature scheme byte of SHA256withECDSA that prefixes each signature.
const SCHEME_SHA256_ECDSA = 0x01;

// ---------------------------------------------------------------- NeoVM parameter script
function pushBytes(b) {
  if (b.length < 0x4c) return concatBytes(u8(b.length), b);
  if (b.length <= 0xff) return concatBytes(u8(0x4c, b.length), b);
  return concatBytes(u8(0x4d), uintLE(b.length, 2), b);
}
// An integer as NeoVM pushes it: PUSH0, PUSH1-16, else its little-endian two's complement bytes.
function pushInt(n) {
  n = BigInt(n);
  if (n < 0n) throw new Error('negative amount');
  if (n === 0n) return u8(0x00);
  if (n <= 16n) return u8(0x50 + Number(n));
  const out = [];
  while (n > 0n) {
    out.push(Number(n & 0xffn));
    n >>= 8n;
  }
  if (out[out.length - 1] & 0x80) out.push(0);
  return pushBytes(Uint8Array.from(out));
}
// A struct of the values: PUSH0 NEWSTRUCT TOALTSTACK, each value then DUPFROMALTSTACK SWAP APPEND, FROMALTSTACK.
function struct(values) {
  const parts = [u8(0x00, 0xc6, 0x6b)];
  for (const v of values) parts.push(v instanceof Uint8Array ? pushBytes(v) : pushInt(v), u8(0x6a, 0x7c, 0xc8));
  parts.push(u8(0x6c));
  return concatBytes(...parts);
}
// params, then the method, contract and version 0, and SYSCALL Ontology.Native.Invoke.
function nativeInvoke(params, method, contract) {
  return concatBytes(params, pushBytes(utf8ToBytes(method)), pushBytes(contract), u8(0x00, 0x68),
    pushBytes(utf8ToBytes('Ontology.Native.Invoke')));
}

// ---------------------------------------------------------------- transaction
function randomNonce() {
  const b = new Uint8Array(4);
  crypto.getRandomValues(b);
  return new DataView(b.buffer).getUint32(0, true);
}
// [transaction hash, signed transaction hex] of an invocation of the code, paid and signed by the key.
function signedInvoke(key, code) {
  const pub = publicKeyOf(key);
  const unsigned = concatBytes(u8(0x00, TX_INVOKE), uintLE(randomNonce(), 4), uintLE(GAS_PRICE, 8), uintLE(GAS_LIMIT, 8),
    scriptHashOf(pub), varBytes(code), varint(0));
  const hash = sha256(sha256(unsigned));
  const sig = concatBytes(u8(SCHEME_SHA256_ECDSA), p256.sign(sha256(hash), key, { lowS: true }).toCompactRawBytes());
  const witness = concatBytes(varBytes(pushBytes(sig)), varBytes(verificationScript(pub)));
  return [txid(unsigned), bytesToHex(concatBytes(unsigned, varint(1), witness))];
}
function amountOf(amount) {
  const s = String(amount === undefined || amount === null ? '' : amount).trim();
  if (!/^\d+$/.test(s) || BigInt(s) === 0n) throw new Error('invalid amount: ' + amount);
  return BigInt(s);
}

// ---------------------------------------------------------------- script functions
function isAddress(address) {
  return run(() => [isAddr(address) ? 'true' : 'false']);
}

// [hash, signed hex] of a transfer of amount (smallest units) of "ONT" or "ONG" to toAddress.
function buildPaymentTxWithPrivKey(privHex, toAddress, amount, asset) {
  return run(() => {
    const key = privateKeyBytes(privHex);
    const contract = String(asset).toUpperCase() === 'ONT' ? ONT_CONTRACT
      : String(asset).toUpperCase() === 'ONG' ? ONG_CONTRACT : null;
    if (!contract) throw new Error('unknown asset: ' + asset);
    const from = scriptHashOf(publicKeyOf(key));
    // transfer([State{from, to, value}]): one struct in an array (count, PACK).
    const params = concatBytes(struct([from, addressHash(toAddress), amountOf(amount)]), u8(0x51, 0xc1));
    return signedInvoke(key, nativeInvoke(params, 'transfer', contract));
  });
}

// [hash, signed hex] of the withdrawal of amount of the ONG that the key's ONT has unbound:
// transferFrom(sender, ONT contract, sender, amount) on the ONG contract.
function buildPaymentWithdrawOngTxWithPrivKey(privHex, amount) {
  return run(() => {
    const key = privateKeyBytes(privHex);
    const self = scriptHashOf(publicKeyOf(key));
    const params = struct([self, ONT_CONTRACT, self, amountOf(amount)]);
    return signedInvoke(key, nativeInvoke(params, 'transferFrom', ONG_CONTRACT));
  });
}

Object.assign(globalThis, { isAddress, buildPaymentTxWithPrivKey, buildPaymentWithdrawOngTxWithPrivKey });
