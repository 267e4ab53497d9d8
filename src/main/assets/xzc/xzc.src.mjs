// Source of xzc.bundle.js, the XZC script functions XzcJsWrapperHelper calls, from the bitcoin family's shared
// source with XZC's network parameters. build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { utxoPage, expose, NETWORKS } from '../bitcoin/utxo.common.mjs';

expose(utxoPage(NETWORKS.xzc).fns, [
  'getXpubkeysAndAddr',
  'getXzcAddrFromXpubkey',
  'getXzcAddrFromPubKey',
  'getXzcContinuousAddrFromXpubkey',
  'isAddress',
  'getPubkeyAndAddrFromPrivkey',
  'buildXzcTransaction',
  'buildXzcTxWithPrivateKey',
  'getWIFFromSeedHex',
]);
