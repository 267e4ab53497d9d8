// Source of xrp.bundle.js, the XRP script functions XrpJsWrapperHelper calls.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { sha512 } from '@noble/hashes/sha512';
import { bytesToHex, hexToBytes, concatBytes } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import { sha256 } from '@noble/hashes/sha256';
import { ripemd160 } from '@noble/hashes/ripemd160';
import { base58xrp } from '@scure/base';
import { run, seedBytes, secpKey, units } from '../account.common.mjs';

// BIP44 path of the first XRP account.
const PATH_XRP = "m/44'/144'/0'/0/0";
// Prefixes of a signed transaction's hash ("TXN\0") and of the data signed ("STX\0").
const TXN_PREFIX = hexToBytes('54584e00');
const STX_PREFIX = hexToBytes('53545800');

const sha512Half = (b) => sha512(b).slice(0, 32);
const upperHex = (b) => bytesToHex(b).toUpperCase();
const checksum = (b) => sha256(sha256(b)).slice(0, 4);

// ---------------------------------------------------------------- addresses
// Classic address: base58 (XRP alphabet) of type 0, the 20-byte account id and a checksum.
const encodeAccountID = (id) => base58xrp.encode(concatBytes(Uint8Array.of(0), id, checksum(concatBytes(Uint8Array.of(0), id))));
function decodeAccountID(address) {
  const b = base58xrp.decode(String(address).trim());
  if (b.length !== 25 || b[0] !== 0) throw new Error('invalid address: ' + address);
  const sum = checksum(b.slice(0, 21));
  for (let i = 0; i < 4; i++) if (sum[i] !== b[21 + i]) throw new Error('invalid address: ' + address);
  return b.slice(1, 21);
}
function isValidClassicAddress(address) {
  try {
    decodeAccountID(address);
    return true;
  } catch (e) {
    return false;
  }
}
const addressOf = (pub) => encodeAccountID(ripemd160(sha256(pub)));

// ---------------------------------------------------------------- binary format
// A Payment's fields in canonical order (type code, then field code), as the ledger serializes them.
const uint32 = (n) => {
  const b = new Uint8Array(4);
  new DataView(b.buffer).setUint32(0, n, false);
  return b;
};
// An amount of XRP in drops: the "not IOU" bit 0, the sign bit 1 (positive), 62 bits of value.
function drops(n) {
  if (n >= 1n << 62n) throw new Error('amount too large');
  const b = new Uint8Array(8);
  new DataView(b.buffer).setBigUint64(0, n | (1n << 62n), false);
  return b;
}
const blob = (header, bytes) => {
  if (bytes.length > 192) throw new Error('field too long');
  return concatBytes(Uint8Array.of(header, bytes.length), bytes);
};
function serialize(tx, signature) {
  return concatBytes(
    Uint8Array.of(0x12, 0, 0), // TransactionType: Payment
    Uint8Array.of(0x24), uint32(tx.sequence), // Sequence
    tx.destinationTag === undefined ? new Uint8Array(0) : concatBytes(Uint8Array.of(0x2e), uint32(tx.destinationTag)),
    Uint8Array.of(0x61), drops(tx.amount), // Amount
    Uint8Array.of(0x68), drops(tx.fee), // Fee
    blob(0x73, tx.signingPubKey), // SigningPubKey
    signature ? blob(0x74, signature) : new Uint8Array(0), // TxnSignature
    blob(0x81, tx.account), // Account
    blob(0x83, tx.destination) // Destination
  );
}

function keyOfSeed(seedHex) {
  return secpKey(seedBytes(seedHex), PATH_XRP);
}
// A secp256k1 private key as 64 hex digits, or 66 with the "00" prefix the XRP Ledger's key format adds.
function privateKeyBytes(str) {
  let h = String(str === undefined || str === null ? '' : str).trim();
  if (/^00[0-9a-fA-F]{64}$/.test(h)) h = h.slice(2);
  if (!/^[0-9a-fA-F]{64}$/.test(h)) throw new Error('invalid private key');
  const key = hexToBytes(h.toLowerCase());
  if (!secp256k1.utils.isValidPrivateKey(key)) throw new Error('invalid private key');
  return key;
}
// [public key (compressed, upper-case hex), r-address]
function pubAddr(key) {
  const pub = secp256k1.getPublicKey(key, true);
  return [upperHex(pub), addressOf(pub)];
}

// A Payment from the app's XrpJsTxData {account, destination, destinationTag, amount (drops), fee
// (drops), sequence}: [transaction hash, signed blob], both upper-case hex.
function signPayment(key, txJson) {
  const data = typeof txJson === 'string' ? JSON.parse(txJson) : txJson;
  if (!data) throw new Error('invalid transaction data');
  const pub = secp256k1.getPublicKey(key, true);
  const accountId = ripemd160(sha256(pub));
  if (data.account && data.account !== encodeAccountID(accountId)) throw new Error('the key is not the account ' + data.account);
  const sequence = units(data.sequence, 'sequence');
  if (sequence > 0xffffffffn) throw new Error('invalid sequence');
  const tx = {
    account: accountId,
    destination: decodeAccountID(data.destination),
    amount: units(data.amount, 'amount'),
    fee: units(data.fee, 'fee'),
    sequence: Number(sequence),
    signingPubKey: pub,
  };
  if (data.destinationTag !== undefined && data.destinationTag !== null && data.destinationTag !== '') {
    const tag = units(data.destinationTag, 'destination tag');
    if (tag > 0xffffffffn) throw new Error('invalid destination tag');
    tx.destinationTag = Number(tag);
  }
  const sig = secp256k1.sign(sha512Half(concatBytes(STX_PREFIX, serialize(tx))), key, { lowS: true });
  const signed = serialize(tx, sig.toDERRawBytes());
  return [upperHex(sha512Half(concatBytes(TXN_PREFIX, signed))), upperHex(signed)];
}

// ---------------------------------------------------------------- script functions
function isAddress(address) {
  return run(() => [typeof address === 'string' && isValidClassicAddress(address.trim()) ? 'true' : 'false']);
}
function getPubAddrFromSeedHex(seedHex) {
  return run(() => pubAddr(keyOfSeed(seedHex)));
}
function getPubAddrFromPrivkey(privKey) {
  return run(() => pubAddr(privateKeyBytes(privKey)));
}
// ["00" + 64 upper-case hex digits], the XRP Ledger's secp256k1 private key format.
function getPrivkeyFromSeedHex(seedHex) {
  return run(() => ['00' + upperHex(keyOfSeed(seedHex))]);
}
function buildXrpPaymentTxWithSeedHex(seedHex, txJson) {
  return run(() => signPayment(keyOfSeed(seedHex), txJson));
}
function buildXrpPaymentTxWithPrivKey(privKey, txJson) {
  return run(() => signPayment(privateKeyBytes(privKey), txJson));
}

Object.assign(globalThis, {
  isAddress,
  getPubAddrFromSeedHex,
  getPubAddrFromPrivkey,
  getPrivkeyFromSeedHex,
  buildXrpPaymentTxWithSeedHex,
  buildXrpPaymentTxWithPrivKey,
});
