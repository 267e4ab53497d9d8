// Source of bch.bundle.js, the BCH script functions BCHJsWrapperHelper calls, from the bitcoin family's shared source
// with BCH's network parameters: the BTC wallet's keys and legacy addresses, cashaddr (cashaddrjs) as well, and the
// FORKID signature hash. build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import cashaddr from 'cashaddrjs';
import { concatBytes } from '@noble/hashes/utils';
import { HDKey } from '@scure/bip32';
import {
  utxoPage, expose, NETWORKS, run, b58c, seedBytes, childIndex, parseTx, signTx, p2pkhScript, p2shScript,
} from '../bitcoin/utxo.common.mjs';

const PREFIX = 'bitcoincash';
// A cash address, with or without its prefix.
function decodeCashaddr(address) {
  try {
    return cashaddr.decode(address.includes(':') ? address : PREFIX + ':' + address);
  } catch (e) {
    return null;
  }
}
function cashScript(address) {
  const d = decodeCashaddr(address);
  if (!d || d.prefix !== PREFIX || d.hash.length !== 20) return null;
  return d.type === 'P2PKH' ? p2pkhScript(d.hash) : d.type === 'P2SH' ? p2shScript(d.hash) : null;
}
const BCH = { ...NETWORKS.bch, otherScript: cashScript };
const page = utxoPage(BCH);

// A legacy address as a cash address ("bitcoincash:q..."), and back.
function toCashaddr(address) {
  return run(() => {
    const payload = b58c.decode(String(address).trim());
    if (payload.length !== 21 || (payload[0] !== 0x00 && payload[0] !== 0x05)) throw new Error('not a legacy address');
    return [cashaddr.encode(PREFIX, payload[0] === 0x00 ? 'P2PKH' : 'P2SH', payload.slice(1))];
  });
}
function toLegacyAddr(address) {
  return run(() => {
    const d = decodeCashaddr(String(address).trim());
    if (!d || d.prefix !== PREFIX || d.hash.length !== 20) throw new Error('not a cash address');
    return [b58c.encode(concatBytes(Uint8Array.of(d.type === 'P2PKH' ? 0x00 : 0x05), d.hash))];
  });
}

// [txid, signed transaction hex]; the keys are the BTC wallet's: <account path (BIP44, or the wallet's
// customized one)>/<change>/<bip39Index>.
function buildBchTransaction(seedHex, derivationPathStr, txJson) {
  return run(() => {
    const path = typeof derivationPathStr === 'string' && derivationPathStr.trim().startsWith('m')
      ? derivationPathStr.trim() : "m/44'/0'/0'";
    const account = HDKey.fromMasterSeed(seedBytes(seedHex)).derive(path);
    return signTx(parseTx(txJson, BCH), (input) => ({
      key: account.deriveChild(input.isChange ? 1 : 0).deriveChild(childIndex(input.bip39Index)).privateKey,
      compressed: true,
    }), BCH);
  });
}

expose(page.fns, ['isAddress', 'buildBchTxWithPrivateKey', 'getSignatureWithSeedHex']);
Object.assign(globalThis, { buildBchTransaction, toCashaddr, toLegacyAddr });
