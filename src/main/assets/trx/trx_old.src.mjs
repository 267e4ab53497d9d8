// Source of trx_old.bundle.js, the TRX script functions TrxJsOldWrapperHelper calls (with
// trx.common.mjs); the app turns to this page only when the other's isAddress fails with
// "bridge is not defined". Each takes the app's Tron node URL first.
import {
  run, answer, privateKeyBytes, isTronAddress, pubAddr, base58OfHex, txJson, parseTx, signatureOf, signTx,
} from './trx.common.mjs';

// ---------------------------------------------------------------- script functions
function isAddress(provider, address) {
  return run(() => [isTronAddress(address) ? 'true' : 'false']);
}

function getPubAddrFromPrivKey(provider, privateKey) {
  return run(() => pubAddr(privateKeyBytes(privateKey)));
}

function getBase58AddrFromHex(provider, hex) {
  return run(() => [base58OfHex(hex)]);
}

// As the other page's, without a memo.
function getTxJson(provider, from, to, amount, contract, tokenType) {
  return answer('pre', () => txJson(provider, from, to, amount, contract, tokenType, ''));
}

function buildPaymentTxWithPrivKey(provider, privateKey, json) {
  return answer('signed', () => signTx(json, [privateKeyBytes(privateKey)]));
}

function buildMultiSigTxWithPrivKey(provider, privateKey, json) {
  return answer('multiSigned', () => signatureOf(parseTx(json), privateKeyBytes(privateKey)));
}

Object.assign(globalThis, {
  isAddress,
  getPubAddrFromPrivKey,
  getBase58AddrFromHex,
  getTxJson,
  buildPaymentTxWithPrivKey,
  buildMultiSigTxWithPrivKey,
});
