// Source of rvn.bundle.js, the RVN script functions RvnJsWrapperHelper calls, from the bitcoin family's shared
// source with RVN's network parameters. build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { utxoPage, expose, NETWORKS } from '../bitcoin/utxo.common.mjs';

expose(utxoPage(NETWORKS.rvn).fns, [
  'getXpubkeysAndAddr',
  'getRvnAddrFromXpubkey',
  'getRvnAddrFromPubKey',
  'getRvnContinuousAddrFromXpubkey',
  'isAddress',
  'getPubkeyAndAddrFromPrivkey',
  'buildRvnTransaction',
  'buildRvnTxWithPrivateKey',
  'getWIFFromSeedHex',
]);
