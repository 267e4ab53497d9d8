// Source of xtz.bundle.js, the XTZ script functions XtzJsWrapperHelper calls. build/pages.mjs bundles it
// (mvn initialize) with the packages pinned in package.json.
//
// Keys: Ed25519 at m/44'/1729'/0'/0' (SLIP-10) of the mnemonic's BIP39 seed (no passphrase); tz1 addresses.
// Sends and delegations: the page asks the Tezos node the app passes (AppModel.getTezosProvider()) for the
// head block, the sender's counter and whether its key is revealed, forges the operation group (a reveal
// first when the key is not yet on chain), signs it (blake2b-256 of 0x03 || bytes) and injects it; the
// operation hash goes back through android.jsSuccessHandler, errors through android.jsFailureHandler.
import { blake2b } from '@noble/hashes/blake2b';
import { sha256 } from '@noble/hashes/sha256';
import { sha512 } from '@noble/hashes/sha512';
import { hmac } from '@noble/hashes/hmac';
import { bytesToHex, concatBytes, utf8ToBytes } from '@noble/hashes/utils';
import { ed25519 } from '@noble/curves/ed25519';
import { createBase58check } from '@scure/base';
import { mnemonicToSeedSync } from '@scure/bip39';
import { ok, fail, run, expose } from '../bitcoin/utxo.common.mjs';

const b58c = createBase58check(sha256);
const PREFIX = {
  tz1: [6, 161, 159], tz2: [6, 161, 161], tz3: [6, 161, 164], tz4: [6, 161, 166], KT1: [2, 90, 121],
  edpk: [13, 15, 37, 217], edsk: [43, 246, 78, 7], edsk32: [13, 15, 58, 7], B: [1, 52], o: [5, 116],
};
const PATH = [44, 1729, 0, 0]; // all hardened
// Fees and limits the page sets (the send screen shows 8500 mutez for a payment to a funded account).
const OP = {
  reveal: { fee: 1500n, gas: 2000n, storage: 0n },
  transaction: { fee: 8500n, gas: 10600n, storage: 300n },
  delegation: { fee: 8500n, gas: 2000n, storage: 0n },
};

const encode = (prefix, payload) => b58c.encode(concatBytes(Uint8Array.from(prefix), payload));
function decode(prefix, str, length) {
  const b = b58c.decode(String(str).trim());
  if (b.length !== prefix.length + length || !prefix.every((x, i) => b[i] === x)) throw new Error('invalid key or address');
  return b.subarray(prefix.length);
}
const pkh = (pub) => encode(PREFIX.tz1, blake2b(pub, { dkLen: 20 }));

// ---------------------------------------------------------------- keys
function keyFromMnemonic(mnemonic) {
  let I = hmac(sha512, utf8ToBytes('ed25519 seed'), mnemonicToSeedSync(String(mnemonic).trim()));
  for (const index of PATH) {
    const i = new Uint8Array(4);
    new DataView(i.buffer).setUint32(0, (index | 0x80000000) >>> 0);
    I = hmac(sha512, I.subarray(32), concatBytes(Uint8Array.of(0), I.subarray(0, 32), i));
  }
  return I.slice(0, 32);
}
// An edsk key, 32-byte seed or 64-byte secret key form, or else a mnemonic.
function secretOf(keyOrMnemonic) {
  const s = String(keyOrMnemonic).trim();
  if (s.startsWith('edsk')) {
    const b = b58c.decode(s);
    if (b.length === 4 + 64 && PREFIX.edsk.every((x, i) => b[i] === x)) return b.slice(4, 36);
    return decode(PREFIX.edsk32, s, 32).slice();
  }
  return keyFromMnemonic(s);
}
function account(keyOrMnemonic) {
  const secret = secretOf(keyOrMnemonic);
  const pub = ed25519.getPublicKey(secret);
  return { secret, pub, address: pkh(pub) };
}

function isAddress(address) {
  for (const p of ['tz1', 'tz2', 'tz3', 'tz4', 'KT1']) {
    try {
      decode(PREFIX[p], address, 20);
      return String(address).trim().startsWith(p);
    } catch (e) {
      // next prefix
    }
  }
  return false;
}

// ---------------------------------------------------------------- forging
function zarith(n) {
  let v = BigInt(n);
  if (v < 0n) throw new Error('negative value');
  const out = [];
  do {
    let b = Number(v & 0x7fn);
    v >>= 7n;
    if (v > 0n) b |= 0x80;
    out.push(b);
  } while (v > 0n);
  return Uint8Array.from(out);
}
function implicit(address) {
  const tags = { tz1: 0, tz2: 1, tz3: 2, tz4: 3 };
  const p = String(address).trim().slice(0, 3);
  if (!(p in tags)) throw new Error('not an implicit account: ' + address);
  return concatBytes(Uint8Array.of(tags[p]), decode(PREFIX[p], address, 20));
}
function contractId(address) {
  if (String(address).trim().startsWith('KT1')) {
    return concatBytes(Uint8Array.of(1), decode(PREFIX.KT1, address, 20), Uint8Array.of(0));
  }
  return concatBytes(Uint8Array.of(0), implicit(address));
}
function manager(tag, source, counter, kind, body) {
  const o = OP[kind];
  return concatBytes(Uint8Array.of(tag), implicit(source), zarith(o.fee), zarith(counter), zarith(o.gas),
    zarith(o.storage), body);
}

// ---------------------------------------------------------------- node
async function rpc(provider, path, body) {
  const url = String(provider).replace(/\/+$/, '') + path;
  const res = await fetch(url, body === undefined ? {} : {
    method: 'POST', headers: { 'Content-Type': 'application/json' }, body: JSON.stringify(body),
  });
  const text = await res.text();
  if (!res.ok) throw new Error('node ' + res.status + ': ' + text);
  return JSON.parse(text);
}

// Forges, signs and injects the operation; content(counter) gives the operation's own content bytes.
async function inject(provider, keyOrMnemonic, from, kind, content) {
  const { secret, pub, address } = account(keyOrMnemonic);
  if (from && String(from).trim() !== address) throw new Error('the key is not the sender ' + from);
  const head = await rpc(provider, '/chains/main/blocks/head/header');
  const base = `/chains/main/blocks/head/context/contracts/${address}`;
  let counter = BigInt(await rpc(provider, base + '/counter'));
  const parts = [decode(PREFIX.B, head.hash, 32)];
  if (!(await rpc(provider, base + '/manager_key'))) {
    counter += 1n;
    parts.push(manager(0x6b, address, counter, 'reveal', concatBytes(Uint8Array.of(0), pub, Uint8Array.of(0))));
  }
  counter += 1n;
  parts.push(manager(content.tag, address, counter, kind, content.body));
  const forged = concatBytes(...parts);
  const signature = ed25519.sign(blake2b(concatBytes(Uint8Array.of(3), forged), { dkLen: 32 }), secret);
  const signedOp = concatBytes(forged, signature);
  const hash = await rpc(provider, '/injection/operation?chain=main', bytesToHex(signedOp));
  const own = encode(PREFIX.o, blake2b(signedOp, { dkLen: 32 }));
  if (hash !== own) throw new Error('the node answered operation ' + hash + ', not ' + own);
  return hash;
}

// Answers ["ASYNC"] at once; the operation hash, or the error, comes later through the android interface.
function later(kind, work) {
  try {
    work().then((hash) => android.jsSuccessHandler(kind, hash),
      (e) => android.jsFailureHandler(kind, String(e && e.message ? e.message : e)));
    return ok(['ASYNC']);
  } catch (e) {
    return fail(e);
  }
}

function amountOf(v) {
  const s = String(v).trim();
  if (!/^[0-9]+$/.test(s) || BigInt(s) === 0n) throw new Error('invalid amount');
  return BigInt(s);
}

expose({
  isAddress: (address) => run(() => [isAddress(address) ? 'true' : 'false']),
  // [edpk public key, tz1 address]
  getPubAddrFromMnemonic: (mnemonic) => run(() => {
    const a = account(mnemonic);
    return [encode(PREFIX.edpk, a.pub), a.address];
  }),
  getPubAddrFromPrivateKey: (key) => run(() => {
    if (!String(key).trim().startsWith('edsk')) throw new Error('invalid private key');
    const a = account(key);
    return [encode(PREFIX.edpk, a.pub), a.address];
  }),
  // [edsk secret key, 64-byte form]
  getPrivateKeyFromMnemonic: (mnemonic) => run(() => {
    const a = account(mnemonic);
    return [encode(PREFIX.edsk, concatBytes(a.secret, a.pub))];
  }),
  buildPaymentTxWithMnemonic: (provider, keyOrMnemonic, from, to, amount) => later('transaction', () => {
    if (!isAddress(to)) throw new Error('invalid address: ' + to);
    const body = concatBytes(zarith(amountOf(amount)), contractId(to), Uint8Array.of(0));
    return inject(provider, keyOrMnemonic, from, 'transaction', { tag: 0x6c, body });
  }),
  buildDelegationTxWithMnemonic: (provider, keyOrMnemonic, from, baker) => later('delegation', () => {
    const body = concatBytes(Uint8Array.of(0xff), implicit(baker));
    return inject(provider, keyOrMnemonic, from, 'delegation', { tag: 0x6e, body });
  }),
}, ['isAddress', 'getPubAddrFromMnemonic', 'getPubAddrFromPrivateKey', 'getPrivateKeyFromMnemonic',
  'buildPaymentTxWithMnemonic', 'buildDelegationTxWithMnemonic']);
