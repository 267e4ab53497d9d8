// Source of litecoin.bundle.js, the LTC script functions LtcJsWrapperHelper calls, from the bitcoin family's shared
// source with LTC's network parameters. build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { utxoPage, expose, NETWORKS } from '../bitcoin/utxo.common.mjs';

expose(utxoPage(NETWORKS.ltc).fns, [
  'getXpubkeysAndAddr',
  'getLtcAddrFromXpubkey',
  'getLtcAddrFromPubKey',
  'getLtcContinuousAddrFromXpubkey',
  'isAddress',
  'getPubkeyAndAddrFromPrivkey',
  'buildLtcTransaction',
  'buildLtcTxWithPrivateKey',
  'getWIFFromSeedHex',
  'getXpubkeysForAll',
  'getSignatureWithSeedHex',
  'getSignatureWithPrivateKey',
]);
