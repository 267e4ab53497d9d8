// Source of xrp.bundle.js, the XRP script functions XrpJsWrapperHelper calls.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { sha512 } from '@noble/hashes/sha512';
import { bytesToHex, hexToBytes, concatBytes } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import { encode, encodeForSigning } from 'ripple-binary-codec';
import { encodeAccountID, isValidClassicAddress } from 'ripple-address-codec';
import { sha256 } from '@noble/hashes/sha256';
import { ripemd160 } from '@noble/hashes/ripemd160';
import { run, seedBytes, secpKey, units } from '../account.common.mjs';

// BIP44 path of the first XRP account.
const PATH_XRP = "m/44'/144'/0'/0/0";
// Prefix of a signed transaction's hash (HashPrefix.transactionID, "TXN\0").
const TXN_PREFIX = hexToBytes('54584e00');

const sha512Half = (b) => sha512(b).slice(0, 32);
const upperHex = (b) => bytesToHex(b).toUpperCase();
const addressOf = (pub) => encodeAccountID(ripemd160(sha256(pub)));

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
  const account = addressOf(pub);
  if (data.account && data.account !== account) throw new Error('the key is not the account ' + data.account);
  if (!isValidClassicAddress(String(data.destination))) throw new Error('invalid destination');
  const tx = {
    TransactionType: 'Payment',
    Account: account,
    Destination: String(data.destination),
    Amount: units(data.amount, 'amount').toString(),
    Fee: units(data.fee, 'fee').toString(),
    Sequence: Number(units(data.sequence, 'sequence')),
    SigningPubKey: upperHex(pub),
  };
  if (data.destinationTag !== undefined && data.destinationTag !== null && data.destinationTag !== '') {
    const tag = units(data.destinationTag, 'destination tag');
    if (tag > 0xffffffffn) throw new Error('invalid destination tag');
    tx.DestinationTag = Number(tag);
  }
  const signing = hexToBytes(encodeForSigning(tx));
  const sig = secp256k1.sign(sha512Half(signing), key, { lowS: true });
  tx.TxnSignature = upperHex(sig.toDERRawBytes());
  const blob = encode(tx);
  return [upperHex(sha512Half(concatBytes(TXN_PREFIX, hexToBytes(blob)))), blob];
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
