// Source of trx.bundle.js, the TRX script functions TrxJsWrapperHelper calls (with trx.common.mjs).
// Each takes the app's Tron node URL first (AppModel.getTronProvider()); only getTxJson asks it.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import {
  run, answer, privateKeyBytes, isTronAddress, pubAddr, base58OfHex, txJson, parseTx, signatureOf, signTx,
} from './trx.common.mjs';

// ---------------------------------------------------------------- script functions
function isAddress(provider, address) {
  return run(() => [isTronAddress(address) ? 'true' : 'false']);
}

// [uncompressed public key, base58 address]
function getPubAddrFromPrivKey(provider, privateKey) {
  return run(() => pubAddr(privateKeyBytes(privateKey)));
}

// [base58 address] of a hex address
function getBase58AddrFromHex(provider, hex) {
  return run(() => [base58OfHex(hex)]);
}

// The unsigned transaction on the node's latest block, answered as
// jsSuccessHandler("pre", "obtransaction:" + JSON), or "pre" with the reason it can't be. tokenType: 0 TRX, 1 TRC10, 2 TRC20 transfer,
// 20 TRC20 approve ("contract:spender" form). isEnterprise is not read here.
function getTxJson(provider, from, to, amount, contract, tokenType, memo, isEnterprise) {
  return answer('pre', () => txJson(provider, from, to, amount, contract, tokenType, memo));
}

// The transaction signed, answered as jsSuccessHandler("signed", JSON with its signature).
function buildPaymentTxWithPrivKey(provider, privateKey, json) {
  return answer('signed', () => signTx(json, [privateKeyBytes(privateKey)]));
}

// The same, signed by the account's two keys (one signature when both are the same key).
function buildPaymentTxWithPrivKeyCa(provider, privateKey, secondPrivateKey, json) {
  return answer('signed', () => signTx(json, [privateKeyBytes(privateKey), privateKeyBytes(secondPrivateKey)]));
}

// One signer's signature (r s v hex) of a multisig transaction: jsSuccessHandler("multiSigned", ...).
function buildMultiSigTxWithPrivKey(provider, privateKey, json) {
  return answer('multiSigned', () => signatureOf(parseTx(json), privateKeyBytes(privateKey)));
}

Object.assign(globalThis, {
  isAddress,
  getPubAddrFromPrivKey,
  getBase58AddrFromHex,
  getTxJson,
  buildPaymentTxWithPrivKey,
  buildPaymentTxWithPrivKeyCa,
  buildMultiSigTxWithPrivKey,
});
