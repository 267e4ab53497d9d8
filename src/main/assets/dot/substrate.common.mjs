// Shared by dot.src.mjs and ksm.src.mjs (bundled into each): the script functions DotJsWrapperHelper and
// KsmJsWrapperHelper call, for a relay chain described by its SS58 prefix, its node and its Balances call.
//
// Keys: sr25519, the 32 bytes the app passes ("0x" + the first 32 bytes of the wallet's BIP39 seed) taken as the
// mini secret key, expanded as Substrate's keyring does for a raw seed; the mnemonic argument is not used.
// Payments: the page asks the chain's node (JSON-RPC over HTTP) for the sender's next nonce, the genesis hash,
// the finalized head and the runtime's versions, builds a signed extrinsic (v4) of Balances.transfer_keep_alive
// with a mortal era of 64 blocks, submits it and hands the transaction hash to the app.
import { blake2b } from '@noble/hashes/blake2b';
import { bytesToHex, concatBytes, hexToBytes, utf8ToBytes } from '@noble/hashes/utils';
import { base58 } from '@scure/base';
import * as sr25519 from '@scure/sr25519';
import { ok, fail, run } from '../bitcoin/utxo.common.mjs';

const SS58PRE = utf8ToBytes('SS58PRE');
const equalBytes = (a, b) => a.length === b.length && a.every((x, i) => x === b[i]);

// ---------------------------------------------------------------- SCALE
function compact(value) {
  const n = BigInt(value);
  if (n < 0n) throw new Error('negative value');
  if (n < 1n << 6n) return Uint8Array.of(Number(n) << 2);
  if (n < 1n << 14n) return Uint8Array.of(Number((n << 2n) & 0xffn) | 1, Number(n >> 6n));
  if (n < 1n << 30n) {
    const b = new Uint8Array(4);
    new DataView(b.buffer).setUint32(0, Number((n << 2n) | 2n), true);
    return b;
  }
  const bytes = [];
  for (let v = n; v > 0n; v >>= 8n) bytes.push(Number(v & 0xffn));
  return Uint8Array.from([((bytes.length - 4) << 2) | 3, ...bytes]);
}
function u32(n) {
  const b = new Uint8Array(4);
  new DataView(b.buffer).setUint32(0, n >>> 0, true);
  return b;
}
// Mortal era of the given period (a power of two) starting at the block number.
function mortalEra(block, period) {
  const phase = block % period;
  const low = Math.min(15, Math.max(1, Math.log2(period) - 1));
  const quantize = Math.max(period >> 12, 1);
  const v = low | ((phase / quantize) << 4);
  return Uint8Array.of(v & 0xff, v >> 8);
}

export function substratePage(net) {
  // ---------------------------------------------------------------- keys and addresses
  const ss58 = (pub) => {
    const body = concatBytes(Uint8Array.of(net.prefix), pub);
    return base58.encode(concatBytes(body, blake2b(concatBytes(SS58PRE, body), { dkLen: 64 }).subarray(0, 2)));
  };
  function accountId(address) {
    let b;
    try {
      b = base58.decode(String(address).trim());
    } catch (e) {
      throw new Error('invalid address: ' + address);
    }
    const body = b.subarray(0, 33);
    if (b.length !== 35 || b[0] !== net.prefix
      || !equalBytes(blake2b(concatBytes(SS58PRE, body), { dkLen: 64 }).subarray(0, 2), b.subarray(33))) {
      throw new Error('invalid address: ' + address);
    }
    return b.slice(1, 33);
  }
  function keypair(seedHex) {
    const h = String(seedHex).trim().replace(/^0x/i, '');
    if (!/^[0-9a-fA-F]{64}$/.test(h)) throw new Error('invalid seed');
    const secret = sr25519.secretFromSeed(hexToBytes(h.toLowerCase()));
    return { secret, pub: sr25519.getPublicKey(secret) };
  }

  // ---------------------------------------------------------------- node
  let ids = 0;
  async function rpc(method, params) {
    const res = await fetch(net.node, {
      method: 'POST',
      headers: { 'Content-Type': 'application/json' },
      body: JSON.stringify({ jsonrpc: '2.0', id: ++ids, method, params }),
    });
    const text = await res.text();
    if (!res.ok) throw new Error('node ' + res.status + ': ' + text);
    const answer = JSON.parse(text);
    if (answer.error) throw new Error(answer.error.message || JSON.stringify(answer.error));
    return answer.result;
  }
  const hashBytes = (h) => hexToBytes(String(h).replace(/^0x/, ''));

  async function transfer(seedHex, to, amount) {
    const { secret, pub } = keypair(seedHex);
    const dest = accountId(to);
    const value = BigInt(String(amount).trim());
    if (value <= 0n) throw new Error('invalid amount');
    const from = ss58(pub);
    const nonce = await rpc('system_accountNextIndex', [from]);
    const genesis = await rpc('chain_getBlockHash', [0]);
    const head = await rpc('chain_getFinalizedHead', []);
    const header = await rpc('chain_getHeader', [head]);
    const version = await rpc('state_getRuntimeVersion', []);
    const call = concatBytes(Uint8Array.from(net.transferKeepAlive), Uint8Array.of(0), dest, compact(value));
    // Signed extensions: era, nonce, tip, metadata-hash mode (0: none)
    const extra = concatBytes(mortalEra(Number(BigInt(header.number)), 64), compact(nonce), compact(0), Uint8Array.of(0));
    const additional = concatBytes(u32(version.specVersion), u32(version.transactionVersion), hashBytes(genesis),
      hashBytes(head), Uint8Array.of(0));
    let payload = concatBytes(call, extra, additional);
    if (payload.length > 256) payload = blake2b(payload, { dkLen: 32 });
    const signature = sr25519.sign(secret, payload);
    const body = concatBytes(Uint8Array.of(0x84, 0), pub, Uint8Array.of(1), signature, extra, call);
    const extrinsic = concatBytes(compact(body.length), body);
    const hash = await rpc('author_submitExtrinsic', ['0x' + bytesToHex(extrinsic)]);
    const own = '0x' + bytesToHex(blake2b(extrinsic, { dkLen: 32 }));
    if (hash !== own) throw new Error('the node answered ' + hash + ', not ' + own);
    return hash;
  }

  // Answers at once; the result comes later through the android interface.
  function later(kind, work) {
    try {
      work().then((data) => android.jsSuccessHandler(kind, data),
        (e) => android.jsFailureHandler(kind, String(e && e.message ? e.message : e)));
      return ok(['ASYNC']);
    } catch (e) {
      return fail(e);
    }
  }

  const fns = {
    isAddress: (address) => run(() => {
      try {
        accountId(address);
        return ['true'];
      } catch (e) {
        return ['false'];
      }
    }),
    // async: "0x<public key>:<address>"
    getPubAddr: (mnemonic, seedHex) => later('address', async () => {
      const { pub } = keypair(seedHex);
      return '0x' + bytesToHex(pub) + ':' + ss58(pub);
    }),
    // async: the transaction hash, once the node took the extrinsic
    buildPaymentTx: (mnemonic, seedHex, to, amount) => later('transaction', () => transfer(seedHex, to, amount)),
  };
  return { fns, ss58, keypair };
}
