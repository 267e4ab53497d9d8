// Source of eos.bundle.js, the EOS script functions EosJsWrapperHelper calls (with eos.common.mjs).
// Keys are local; each action is signed here and pushed to the app's EOS node (the URL it passes
// first, AppModel.getEosProvider()), and the transaction id is answered through the page's
// "android" interface: jsSuccessHandler("transaction", id) or jsFailureHandler("transaction", message).
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { sha256 } from '@noble/hashes/sha256';
import { bytesToHex, concatBytes, hexToBytes, utf8ToBytes } from '@noble/hashes/utils';
import { HDKey } from '@scure/bip32';
import { publicKeyBytes, privateKeyOf, eosKeyPair, signDigest } from './eos.common.mjs';

// BIP44 chain of EOS (CoinConstants.EOS_MAINNET_PATH); the wallet's key is index 0.
const PATH_EOS_KEY = "m/44'/194'/0'/0/0";
// Transactions expire this long after the node's head block.
const EXPIRE_SECONDS = 60;

// ---------------------------------------------------------------- results
function ok(data) {
  return JSON.stringify({ status: 0, message: '', data: data.map(String) });
}
const message = (e) => String(e && e.message ? e.message : e);
function run(fn) {
  try {
    return ok(fn());
  } catch (e) {
    return JSON.stringify({ status: -1, message: message(e), data: [] });
  }
}
function answer(fn) {
  Promise.resolve()
    .then(fn)
    .then(
      (id) => android.jsSuccessHandler('transaction', id),
      (e) => android.jsFailureHandler('transaction', message(e))
    );
  return ok(['ASYNC']);
}

// ---------------------------------------------------------------- serialization
function varuint32(n) {
  const out = [];
  let v = n >>> 0;
  do {
    let b = v & 0x7f;
    v >>>= 7;
    if (v) b |= 0x80;
    out.push(b);
  } while (v);
  return Uint8Array.from(out);
}
function uintLE(n, bytes) {
  const out = new Uint8Array(bytes);
  let v = BigInt.asUintN(bytes * 8, BigInt(n));
  for (let i = 0; i < bytes; i++, v >>= 8n) out[i] = Number(v & 0xffn);
  return out;
}
const bytesOf = (b) => concatBytes(varuint32(b.length), b);
const stringOf = (s) => bytesOf(utf8ToBytes(String(s === undefined || s === null ? '' : s)));
const vector = (items) => concatBytes(varuint32(items.length), ...items);
// An account or action name (up to 12 of a-z, 1-5 and dots) as its 64-bit value.
function name(text) {
  const s = String(text === undefined || text === null ? '' : text).trim();
  if (!/^[a-z1-5.]{1,12}$/.test(s)) throw new Error('invalid account name: ' + text);
  let v = 0n;
  for (let i = 0; i < 12; i++) {
    const c = s.charCodeAt(i);
    const sym = i >= s.length ? 0 : c >= 97 ? c - 97 + 6 : c >= 49 && c <= 53 ? c - 49 + 1 : 0;
    v |= BigInt(sym & 0x1f) << BigInt(64 - 5 * (i + 1));
  }
  return uintLE(v, 8);
}
// "1.0000 EOS" as int64 amount and symbol (precision, code)
function asset(text) {
  const m = /^\s*(-?)([0-9]+)(?:\.([0-9]+))?\s+([A-Z]{1,7})\s*$/.exec(String(text));
  if (!m) throw new Error('invalid quantity: ' + text);
  const precision = (m[3] || '').length;
  const amount = BigInt((m[1] || '') + m[2] + (m[3] || ''));
  const code = new Uint8Array(7);
  code.set(utf8ToBytes(m[4]));
  return concatBytes(uintLE(amount, 8), Uint8Array.of(precision), code);
}
function count(n, what, max) {
  const s = String(n).trim();
  if (!/^[0-9]+$/.test(s) || BigInt(s) > max) throw new Error('invalid ' + what + ': ' + n);
  return BigInt(s);
}
// authority with one key of weight 1
function keyAuthority(publicKey) {
  const key = concatBytes(Uint8Array.of(0), publicKeyBytes(publicKey));
  return concatBytes(uintLE(1, 4), vector([concatBytes(key, uintLE(1, 2))]), vector([]), vector([]));
}
function action(account, actionName, actor, data) {
  return concatBytes(name(account), name(actionName), vector([concatBytes(name(actor), name('active'))]), bytesOf(data));
}

// ---------------------------------------------------------------- node
function nodeUrl(provider, path) {
  const base = String(provider === undefined || provider === null ? '' : provider).trim().replace(/\/+$/, '');
  if (!/^https?:\/\//i.test(base)) throw new Error('no EOS node');
  return base + path;
}
async function post(provider, path, body) {
  const response = await fetch(nodeUrl(provider, path), { method: 'POST', body: JSON.stringify(body) });
  const text = await response.text();
  let json;
  try {
    json = JSON.parse(text);
  } catch (e) {
    throw new Error('EOS node: HTTP ' + response.status);
  }
  if (!response.ok) {
    const details = json && json.error && json.error.details && json.error.details[0];
    throw new Error((details && details.message) || (json && json.message) || 'EOS node: HTTP ' + response.status);
  }
  return json;
}
// Signs the actions on the node's last irreversible block (TaPoS) and pushes them: the transaction id.
async function push(provider, wif, actions) {
  const key = privateKeyOf(wif);
  const info = await post(provider, '/v1/chain/get_info', {});
  const refId = hexToBytes(String(info.last_irreversible_block_id || info.head_block_id));
  const refNum = Number(info.last_irreversible_block_num || info.head_block_num);
  const head = Date.parse(String(info.head_block_time).replace(/Z?$/, 'Z'));
  if (!/^[0-9a-f]{64}$/.test(info.chain_id || '') || refId.length !== 32 || !Number.isFinite(head)) throw new Error('EOS node: no chain info');
  const trx = concatBytes(
    uintLE(Math.floor(head / 1000) + EXPIRE_SECONDS, 4),
    uintLE(refNum & 0xffff, 2),
    refId.slice(8, 12),
    varuint32(0), // max_net_usage_words
    Uint8Array.of(0), // max_cpu_usage_ms
    varuint32(0), // delay_sec
    vector([]), // context_free_actions
    vector(actions),
    vector([]) // transaction_extensions
  );
  const digest = sha256(concatBytes(hexToBytes(info.chain_id), trx, new Uint8Array(32)));
  const pushed = await post(provider, '/v1/chain/push_transaction', {
    signatures: [signDigest(digest, key)],
    compression: 0,
    packed_context_free_data: '',
    packed_trx: bytesToHex(trx),
  });
  return String(pushed.transaction_id || bytesToHex(sha256(trx)));
}
const transfer = (contract, from, to, quantity, memo) =>
  action(contract, 'transfer', from, concatBytes(name(from), name(to), asset(quantity), stringOf(memo)));
const delegate = (from, receiver, net, cpu, transferStake) =>
  action('eosio', 'delegatebw', from, concatBytes(name(from), name(receiver), asset(net), asset(cpu), Uint8Array.of(transferStake ? 1 : 0)));
const buyRamBytes = (payer, receiver, bytes) =>
  action('eosio', 'buyrambytes', payer, concatBytes(name(payer), name(receiver), uintLE(count(bytes, 'bytes', 0xffffffffn), 4)));

// ---------------------------------------------------------------- script functions
function isAddress(account) {
  return run(() => [/^[a-z1-5.]{1,12}$/.test(String(account)) ? 'true' : 'false']);
}

// [EOS public key, WIF]
function getEosPubPrivFromPrivKey(privateKey) {
  return run(() => eosKeyPair(privateKeyOf(privateKey)));
}
function getEosPubPrivFromSeedHex(seedHex) {
  return run(() => {
    if (typeof seedHex !== 'string' || !/^([0-9a-fA-F]{2})+$/.test(seedHex)) throw new Error('invalid seed hex');
    return eosKeyPair(HDKey.fromMasterSeed(hexToBytes(seedHex.toLowerCase())).derive(PATH_EOS_KEY).privateKey);
  });
}

// transfer of quantity ("1.0000 EOS") through the token contract ("eosio.token" or the token's)
function buildPaymentTxWithPrivKey(provider, wif, from, to, quantity, contract, memo) {
  return answer(() => push(provider, wif, [transfer(contract, from, to, quantity, memo)]));
}

function buyRam(provider, wif, payer, receiver, bytes) {
  return answer(() => push(provider, wif, [buyRamBytes(payer, receiver, bytes)]));
}

function sellRam(provider, wif, account, bytes) {
  return answer(() => push(provider, wif, [
    action('eosio', 'sellram', account, concatBytes(name(account), uintLE(count(bytes, 'bytes', (1n << 63n) - 1n), 8))),
  ]));
}

function stakeBW(provider, wif, from, receiver, net, cpu) {
  return answer(() => push(provider, wif, [delegate(from, receiver, net, cpu, false)]));
}

function unstakeBW(provider, wif, from, net, cpu) {
  return answer(() => push(provider, wif, [
    action('eosio', 'undelegatebw', from, concatBytes(name(from), name(from), asset(net), asset(cpu))),
  ]));
}

// newaccount with the key as owner and active, ramBytes of RAM and the NET and CPU stakes, paid by creator
function createAccount(provider, wif, creator, account, publicKey, ramBytes, net, cpu) {
  return answer(() => push(provider, wif, [
    action('eosio', 'newaccount', creator, concatBytes(name(creator), name(account), keyAuthority(publicKey), keyAuthority(publicKey))),
    buyRamBytes(creator, account, ramBytes),
    delegate(creator, account, net, cpu, false),
  ]));
}

Object.assign(globalThis, {
  isAddress,
  getEosPubPrivFromPrivKey,
  getEosPubPrivFromSeedHex,
  buildPaymentTxWithPrivKey,
  buyRam,
  sellRam,
  stakeBW,
  unstakeBW,
  createAccount,
});
