// Source of xlm.bundle.js, the Stellar script functions XlmJsWrapperHelper calls.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import '../buffer.global.mjs';
import {
  Account, Asset, Keypair, Memo, Networks, Operation, StrKey, TimeoutInfinite, TransactionBuilder,
} from '@stellar/stellar-base';
import { bytesToHex } from '@noble/hashes/utils';
import { run, seedBytes, ed25519Key, text } from '../account.common.mjs';

// SEP-0005 path of the first Stellar account.
const PATH_XLM = "m/44'/148'/0'";
// The network's minimum fee per operation, in stroops (the app passes none).
const BASE_FEE = '100';

function keyOfSeed(seedHex) {
  return Keypair.fromRawEd25519Seed(Buffer.from(ed25519Key(seedBytes(seedHex), PATH_XLM)));
}
function keyOfSecret(secret) {
  const s = text(secret).trim();
  if (!StrKey.isValidEd25519SecretSeed(s)) throw new Error('invalid secret key');
  return Keypair.fromSecret(s);
}
// [public key (hex), G-address]
const pubAddr = (kp) => [bytesToHex(kp.rawPublicKey()), kp.publicKey()];
function account(address) {
  const a = text(address).trim();
  if (!StrKey.isValidEd25519PublicKey(a)) throw new Error('invalid address: ' + a);
  return a;
}

// One operation from the app's XlmJsTxData {accountId, destination, inflationDest, amount,
// startingBalance, sequence (the account's current sequence number)}, signed for the public
// network: [transaction hash (hex), transaction envelope (base64 XDR)].
function sign(kp, txJson, memo, operation) {
  const data = typeof txJson === 'string' ? JSON.parse(txJson) : txJson;
  if (!data) throw new Error('invalid transaction data');
  if (data.accountId && data.accountId !== kp.publicKey()) throw new Error('the key is not the account ' + data.accountId);
  if (!/^[0-9]+$/.test(text(data.sequence))) throw new Error('invalid sequence');
  const builder = new TransactionBuilder(new Account(kp.publicKey(), text(data.sequence)), {
    fee: BASE_FEE,
    networkPassphrase: Networks.PUBLIC,
  })
    .addOperation(operation(data))
    .setTimeout(TimeoutInfinite);
  if (text(memo) !== '') builder.addMemo(Memo.text(text(memo)));
  const tx = builder.build();
  tx.sign(kp);
  return [tx.hash().toString('hex'), tx.toEnvelope().toXDR('base64')];
}
const payment = (data) =>
  Operation.payment({ destination: account(data.destination), asset: Asset.native(), amount: text(data.amount) });
const createAccount = (data) =>
  Operation.createAccount({ destination: account(data.destination), startingBalance: text(data.startingBalance) });
const setInflation = (data) => Operation.setOptions({ inflationDest: account(data.inflationDest) });

// ---------------------------------------------------------------- script functions
function isAddress(address) {
  return run(() => [StrKey.isValidEd25519PublicKey(text(address).trim()) ? 'true' : 'false']);
}
function getPubAddrFromSeedHex(seedHex) {
  return run(() => pubAddr(keyOfSeed(seedHex)));
}
function getPubAddrFromPrivkey(secret) {
  return run(() => pubAddr(keyOfSecret(secret)));
}
// [secret key (S...)]
function getPrivkeyFromSeedHex(seedHex) {
  return run(() => [keyOfSeed(seedHex).secret()]);
}
function buildPaymentTxWithSeedHex(seedHex, txJson, memo) {
  return run(() => sign(keyOfSeed(seedHex), txJson, memo, payment));
}
function buildCreateAccountTxWithSeedHex(seedHex, txJson, memo) {
  return run(() => sign(keyOfSeed(seedHex), txJson, memo, createAccount));
}
function buildSetInflationTxWithSeedHex(seedHex, txJson, memo) {
  return run(() => sign(keyOfSeed(seedHex), txJson, memo, setInflation));
}
function buildPaymentTxWithPrivKey(secret, txJson, memo) {
  return run(() => sign(keyOfSecret(secret), txJson, memo, payment));
}
function buildCreateAccountTxWithPrivKey(secret, txJson, memo) {
  return run(() => sign(keyOfSecret(secret), txJson, memo, createAccount));
}
function buildSetInflationTxWithPrivKey(secret, txJson, memo) {
  return run(() => sign(keyOfSecret(secret), txJson, memo, setInflation));
}

Object.assign(globalThis, {
  isAddress,
  getPubAddrFromSeedHex,
  getPubAddrFromPrivkey,
  getPrivkeyFromSeedHex,
  buildPaymentTxWithSeedHex,
  buildCreateAccountTxWithSeedHex,
  buildSetInflationTxWithSeedHex,
  buildPaymentTxWithPrivKey,
  buildCreateAccountTxWithPrivKey,
  buildSetInflationTxWithPrivKey,
});
