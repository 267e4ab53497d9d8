// Source of dash.bundle.js, the DASH script functions DashJsWrapperHelper calls, from the bitcoin family's shared
// source with DASH's network parameters. build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { utxoPage, expose, NETWORKS } from '../bitcoin/utxo.common.mjs';

expose(utxoPage(NETWORKS.dash).fns, [
  'getXpubkeysAndAddr',
  'getDshAddrFromXpubkey',
  'getDshAddrFromPubKey',
  'getDshContinuousAddrFromXpubkey',
  'isAddress',
  'getPubkeyAndAddrFromPrivkey',
  'buildDshTransaction',
  'buildDshTxWithPrivateKey',
  'getWIFFromSeedHex',
  'getSignatureWithPrivateKey',
]);
