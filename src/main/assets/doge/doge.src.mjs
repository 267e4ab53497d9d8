// Source of doge.bundle.js, the DOGE script functions DogeJsWrapperHelper calls, from the bitcoin family's shared
// source with DOGE's network parameters. build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { utxoPage, expose, NETWORKS } from '../bitcoin/utxo.common.mjs';

expose(utxoPage(NETWORKS.doge).fns, [
  'getXpubkeysAndAddr',
  'getDogeAddrFromXpubkey',
  'getDogeAddrFromPubKey',
  'getDogeContinuousAddrFromXpubkey',
  'isAddress',
  'getPubkeyAndAddrFromPrivkey',
  'buildDogeTransaction',
  'buildDogeTxWithPrivateKey',
  'getWIFFromSeedHex',
  'getSignatureWithPrivateKey',
]);
