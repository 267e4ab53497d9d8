// Shared by trx.src.mjs and trx_old.src.mjs (bundled into each): Tron keys and addresses, unsigned
// transactions in the node's JSON form (raw_data, raw_data_hex, txID) built on the node's latest
// block, and signing.
import { keccak_256 } from '@noble/hashes/sha3';
import { sha256 } from '@noble/hashes/sha256';
import { bytesToHex, concatBytes, hexToBytes, utf8ToBytes } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import { base58check } from '@scure/base';

const b58 = base58check(sha256);
// A TRC20 call may burn at most this much TRX (in sun) for energy.
const FEE_LIMIT = 150000000;
// Transactions expire a minute after the reference block.
const EXPIRATION_MS = 60000;

// ---------------------------------------------------------------- results
function ok(data) {
  return JSON.stringify({ status: 0, message: '', data: data.map(String) });
}
function fail(e) {
  return JSON.stringify({ status: -1, message: message(e), data: [] });
}
function message(e) {
  return String(e && e.message ? e.message : e);
}
function run(fn) {
  try {
    return ok(fn());
  } catch (e) {
    return fail(e);
  }
}
// Asynchronous answers go through the page's "android" interface: jsSuccessHandler(kind, text) or
// jsFailureHandler(kind, message); the call itself returns ["ASYNC"].
function answer(kind, fn) {
  Promise.resolve()
    .then(fn)
    .then(
      (text) => android.jsSuccessHandler(kind, text),
      (e) => android.jsFailureHandler(kind, message(e))
    );
  return ok(['ASYNC']);
}

// ---------------------------------------------------------------- keys and addresses
function privateKeyBytes(str) {
  const h = String(str === undefined || str === null ? '' : str).trim().replace(/^0x/i, '');
  if (!/^[0-9a-fA-F]{64}$/.test(h)) throw new Error('invalid private key');
  const key = hexToBytes(h.toLowerCase());
  if (!secp256k1.utils.isValidPrivateKey(key)) throw new Error('invalid private key');
  return key;
}
// 21 address bytes (0x41 and the last 20 bytes of the public key's Keccak-256)
function addressOfPublicKey(pub) {
  const full = secp256k1.ProjectivePoint.fromHex(pub).toRawBytes(false);
  return concatBytes(Uint8Array.of(0x41), keccak_256(full.slice(1)).slice(12));
}
// 21 address bytes of a base58 "T..." address or 42 hex digits starting 41; throws otherwise.
function addressBytes(address) {
  const s = String(address === undefined || address === null ? '' : address).trim();
  let bytes;
  if (/^41[0-9a-fA-F]{40}$/.test(s)) bytes = hexToBytes(s.toLowerCase());
  else {
    try {
      bytes = b58.decode(s);
    } catch (e) {
      bytes = null;
    }
  }
  if (!bytes || bytes.length !== 21 || bytes[0] !== 0x41) throw new Error('invalid address: ' + address);
  return bytes;
}
const base58Address = (bytes) => b58.encode(bytes);
function isTronAddress(address) {
  try {
    addressBytes(address);
    return true;
  } catch (e) {
    return false;
  }
}
// [uncompressed public key, base58 address]
function pubAddr(key) {
  const pub = secp256k1.getPublicKey(key, false);
  return [bytesToHex(pub), base58Address(addressOfPublicKey(pub))];
}
// Base58 form of a hex address: 41 and 20 bytes, or an 0x/bare 20-byte (EVM style) address.
function base58OfHex(hex) {
  const h = String(hex === undefined || hex === null ? '' : hex).trim().replace(/^0x/i, '');
  if (/^[0-9a-fA-F]{40}$/.test(h)) return base58Address(hexToBytes('41' + h.toLowerCase()));
  if (/^41[0-9a-fA-F]{40}$/.test(h)) return base58Address(hexToBytes(h.toLowerCase()));
  throw new Error('invalid address: ' + hex);
}

// ---------------------------------------------------------------- protobuf
function varint(n) {
  let v = BigInt(n);
  const out = [];
  do {
    let b = Number(v & 0x7fn);
    v >>= 7n;
    if (v > 0n) b |= 0x80;
    out.push(b);
  } while (v > 0n);
  return Uint8Array.from(out);
}
// Fields in number order; zero numbers and empty bytes are left out, as protobuf does.
function message_(fields) {
  const parts = [];
  for (const [no, value] of fields) {
    if (value === undefined || value === null) continue;
    if (value instanceof Uint8Array) {
      if (value.length === 0) continue;
      parts.push(varint((no << 3) | 2), varint(value.length), value);
    } else {
      if (BigInt(value) === 0n) continue;
      parts.push(varint(no << 3), varint(value));
    }
  }
  return concatBytes(...parts);
}
function amountOf(v) {
  const s = String(v === undefined || v === null ? '' : v).trim();
  if (!/^[0-9]+$/.test(s)) throw new Error('invalid amount: ' + v);
  return BigInt(s);
}

// ---------------------------------------------------------------- node
function nodeUrl(provider, path) {
  const base = String(provider === undefined || provider === null ? '' : provider).trim().replace(/\/+$/, '');
  if (!/^https?:\/\//i.test(base)) throw new Error('no Tron node');
  return base + path;
}
// The node's latest block: { number, id (hex), timestamp }
async function nowBlock(provider) {
  const response = await fetch(nodeUrl(provider, '/wallet/getnowblock'), { method: 'POST' });
  if (!response.ok) throw new Error('Tron node: HTTP ' + response.status);
  const block = await response.json();
  const raw = block && block.block_header && block.block_header.raw_data;
  if (!raw || !/^[0-9a-fA-F]{64}$/.test(block.blockID || '')) throw new Error('Tron node: no block');
  return { number: BigInt(raw.number || 0), id: block.blockID.toLowerCase(), timestamp: Number(raw.timestamp || 0) };
}

// ---------------------------------------------------------------- transactions
const TYPES = { TransferContract: 1, TransferAssetContract: 2, TriggerSmartContract: 31 };
function abiWord(bytes) {
  return concatBytes(new Uint8Array(32 - bytes.length), bytes);
}
function uintWord(n) {
  let h = BigInt(n).toString(16);
  if (h.length % 2) h = '0' + h;
  if (h.length > 64) throw new Error('value too large');
  return abiWord(hexToBytes(h));
}
// TRC20 call data: selector, the address (20 bytes) and an amount.
function trc20Data(selector, to, amount) {
  return concatBytes(hexToBytes(selector), abiWord(addressBytes(to).slice(1)), uintWord(amountOf(amount)));
}

/**
 * Unsigned transaction of the app's kinds: tokenType 0 TRX transfer of amount sun, 1 TRC10 transfer
 * (asset = the token id), 2 TRC20 transfer(address,uint256) through the contract, 20 TRC20
 * approve(address,uint256) of amount to "to" (the app's "contract:spender" form; amount 0 revokes).
 * The memo goes in raw_data.data.
 */
function unsignedTx(block, from, to, amount, contract, tokenType, memo) {
  const owner = addressBytes(from);
  const type = Number(tokenType || 0);
  let name;
  let value;
  let json;
  if (type === 0) {
    name = 'TransferContract';
    const [target, sun] = [addressBytes(to), amountOf(amount)];
    value = message_([[1, owner], [2, target], [3, sun]]);
    json = { amount: Number(sun), owner_address: bytesToHex(owner), to_address: bytesToHex(target) };
  } else if (type === 1) {
    name = 'TransferAssetContract';
    const [asset, target, units] = [utf8ToBytes(String(contract)), addressBytes(to), amountOf(amount)];
    value = message_([[1, asset], [2, owner], [3, target], [4, units]]);
    json = { amount: Number(units), asset_name: bytesToHex(asset), owner_address: bytesToHex(owner), to_address: bytesToHex(target) };
  } else if (type === 2 || type === 20) {
    name = 'TriggerSmartContract';
    const token = addressBytes(contract);
    const data = trc20Data(type === 2 ? 'a9059cbb' : '095ea7b3', to, amount);
    value = message_([[1, owner], [2, token], [4, data]]);
    json = { data: bytesToHex(data), owner_address: bytesToHex(owner), contract_address: bytesToHex(token) };
  } else {
    throw new Error('unsupported token type ' + tokenType);
  }
  const typeUrl = 'type.googleapis.com/protocol.' + name;
  const number = hexToBytes(block.number.toString(16).padStart(16, '0'));
  const refBytes = number.slice(6, 8);
  const refHash = hexToBytes(block.id).slice(8, 16);
  const expiration = block.timestamp + EXPIRATION_MS;
  const timestamp = Date.now();
  const data = memo === undefined || memo === null || memo === '' ? new Uint8Array(0) : utf8ToBytes(String(memo));
  const feeLimit = name === 'TriggerSmartContract' ? FEE_LIMIT : 0;
  const contractMessage = message_([[1, TYPES[name]], [2, message_([[1, utf8ToBytes(typeUrl)], [2, value]])]]);
  const raw = message_([[1, refBytes], [4, refHash], [8, expiration], [10, data], [11, contractMessage], [14, timestamp], [18, feeLimit]]);
  const rawData = {
    contract: [{ parameter: { value: json, type_url: typeUrl }, type: name }],
    ref_block_bytes: bytesToHex(refBytes),
    ref_block_hash: bytesToHex(refHash),
    expiration,
    timestamp,
  };
  if (data.length) rawData.data = bytesToHex(data);
  if (feeLimit) rawData.fee_limit = feeLimit;
  return { visible: false, txID: bytesToHex(sha256(raw)), raw_data: rawData, raw_data_hex: bytesToHex(raw) };
}
// "obtransaction:" and the unsigned transaction on the node's latest block, or the reason it can't
// be built (an empty receiver, say), which the app shows as an error, or ignores where it only
// prepares (the staking screen).
async function txJson(provider, from, to, amount, contract, tokenType, memo) {
  try {
    return 'obtransaction:' + JSON.stringify(unsignedTx(await nowBlock(provider), from, to, amount, contract, tokenType, memo));
  } catch (e) {
    return message(e);
  }
}

// r s v (v 27/28) of the transaction's txID, the SHA-256 of raw_data_hex
function signatureOf(tx, key) {
  const sig = secp256k1.sign(sha256(hexToBytes(String(tx.raw_data_hex || ''))), key, { lowS: true });
  return bytesToHex(sig.toCompactRawBytes()) + (27 + sig.recovery).toString(16);
}
function parseTx(json) {
  const tx = typeof json === 'string' ? JSON.parse(json) : json;
  if (!tx || !/^([0-9a-fA-F]{2})+$/.test(tx.raw_data_hex || '')) throw new Error('invalid transaction');
  tx.txID = bytesToHex(sha256(hexToBytes(tx.raw_data_hex)));
  return tx;
}
// The transaction JSON with its signatures added, one per distinct key.
function signTx(json, keys) {
  const tx = parseTx(json);
  const signatures = Array.isArray(tx.signature) ? tx.signature.slice() : [];
  const seen = new Set();
  for (const key of keys) {
    const hex = bytesToHex(key);
    if (seen.has(hex)) continue;
    seen.add(hex);
    signatures.push(signatureOf(tx, key));
  }
  tx.signature = signatures;
  return JSON.stringify(tx);
}

export {
  ok, fail, run, answer, privateKeyBytes, isTronAddress, pubAddr, base58OfHex, txJson, parseTx, signatureOf, signTx,
};
