// Source of dgb.bundle.js, the DGB script functions DgbJsWrapperHelper calls, from the bitcoin family's shared
// source with DGB's network parameters, and Digi-ID sign-in. build/pages.mjs bundles it (mvn initialize) with the
// packages pinned in package.json.
import { sha256 } from '@noble/hashes/sha256';
import { utf8ToBytes, concatBytes } from '@noble/hashes/utils';
import { HDKey } from '@scure/bip32';
import {
  utxoPage, expose, NETWORKS, run, seedBytes, u32le, messageHash, signCompact, addresses,
} from '../bitcoin/utxo.common.mjs';

const DGB = NETWORKS.dgb;
const page = utxoPage(DGB);
const addr = addresses(DGB);

// Digi-ID: the URI digiid://<host><path>?x=<nonce>[&u=1] is signed, as a DigiByte message, with the key at
// m/13'/A'/B'/C'/D' (A..D the first four little-endian words of sha256(index 0 + callback URL), hardened); the
// callback URL is https://<host><path> (http:// when u=1).
// [P2PKH address of the key, base64 compact signature, callback URL]
function signMessageForDigiId(seedHex, digiIdUri) {
  return run(() => {
    const uri = String(digiIdUri).trim();
    const m = /^digiid:\/\/([^/?#]+)([^?#]*)(\?[^#]*)?/i.exec(uri);
    if (!m) throw new Error('not a Digi-ID URI');
    const query = (m[3] || '').slice(1).split('&').map((p) => p.split('='));
    const unsecure = query.some(([k, v]) => k === 'u' && v === '1');
    const callback = (unsecure ? 'http://' : 'https://') + m[1] + m[2];
    const hash = sha256(concatBytes(u32le(0), utf8ToBytes(callback)));
    const words = new DataView(hash.buffer, hash.byteOffset, 16);
    let node = HDKey.fromMasterSeed(seedBytes(seedHex), DGB.bip32).deriveChild(13 + 0x80000000);
    for (let i = 0; i < 4; i++) node = node.deriveChild((words.getUint32(4 * i, true) | 0x80000000) >>> 0);
    const signature = signCompact(messageHash('\x19DigiByte Signed Message:\n', uri), node.privateKey, true);
    return [addr.p2pkh(node.publicKey), signature, callback];
  });
}

expose(page.fns, [
  'getXpubkeysAndAddr',
  'getDgbAddrFromXpubkey',
  'getDgbAddrFromPubKey',
  'getDgbContinuousAddrFromXpubkey',
  'isAddress',
  'getPubkeyAndAddrFromPrivkey',
  'buildDgbTransaction',
  'buildDgbTxWithPrivateKey',
  'getSignatureWithSeedHex',
  'getSignatureWithPrivateKey',
  'getWIFFromSeedHex',
]);
Object.assign(globalThis, { signMessageForDigiId });
