// Source of zen.bundle.js, the ZEN script functions ZenJsWrapperHelper calls, from the bitcoin family's shared
// source with ZEN's network parameters. build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { utxoPage, expose, NETWORKS } from '../bitcoin/utxo.common.mjs';

expose(utxoPage(NETWORKS.zen).fns, [
  'getXpubkeysAndAddr',
  'getZenAddrFromXpubkey',
  'getZenAddrFromPubKey',
  'getZenContinuousAddrFromXpubkey',
  'isAddress',
  'getPubkeyAndAddrFromPrivkey',
  'buildZenTransaction',
  'buildZenTxWithPrivateKey',
  'getWIFFromSeedHex',
]);
