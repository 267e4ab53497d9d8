// Shared by eth.src.mjs and ethext.src.mjs (bundled into each).
import { keccak_256 } from '@noble/hashes/sha3';
import { sha256 } from '@noble/hashes/sha256';
import { pbkdf2 } from '@noble/hashes/pbkdf2';
import { scrypt } from '@noble/hashes/scrypt';
import { bytesToHex, hexToBytes, utf8ToBytes, concatBytes } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import { ctr } from '@noble/ciphers/aes';
import { HDKey } from '@scure/bip32';

// BIP44 receive chain of Ethereum; address i is <chain>/i.
const PATH_ETH_CHAIN = "m/44'/60'/0'/0";

// ---------------------------------------------------------------- results
function ok(data) {
  return JSON.stringify({ status: 0, message: '', data: data.map(String) });
}
function fail(e) {
  return JSON.stringify({ status: -1, message: String(e && e.message ? e.message : e), data: [] });
}
function run(fn) {
  try {
    return ok(fn());
  } catch (e) {
    return fail(e);
  }
}

// ---------------------------------------------------------------- values
const strip0x = (s) => (/^0x/i.test(s) ? s.slice(2) : s);
function hexArg(s, what) {
  let h = strip0x(String(s === undefined || s === null ? '' : s).trim());
  if (!/^[0-9a-fA-F]*$/.test(h)) throw new Error('invalid ' + what);
  if (h.length % 2) h = '0' + h;
  return hexToBytes(h.toLowerCase());
}
// A quantity given as a number, a decimal string or a 0x hex string.
function quantity(v, what) {
  if (v === undefined || v === null || v === '') throw new Error('missing ' + what);
  let n;
  if (typeof v === 'number') {
    if (!Number.isSafeInteger(v)) throw new Error('invalid ' + what);
    n = BigInt(v);
  } else {
    const s = String(v).trim();
    if (/^0x[0-9a-fA-F]*$/i.test(s)) n = s.length > 2 ? BigInt(s) : 0n;
    else if (/^[0-9]+$/.test(s)) n = BigInt(s);
    else throw new Error('invalid ' + what);
  }
  if (n < 0n) throw new Error('invalid ' + what);
  return n;
}
function bigBytes(n) {
  if (n === 0n) return new Uint8Array(0);
  let h = n.toString(16);
  if (h.length % 2) h = '0' + h;
  return hexToBytes(h);
}
const pad32 = (b) => {
  if (b.length > 32) throw new Error('value too large');
  return concatBytes(new Uint8Array(32 - b.length), b);
};

// ---------------------------------------------------------------- RLP
function rlpLength(len, offset) {
  if (len < 56) return Uint8Array.of(offset + len);
  const l = bigBytes(BigInt(len));
  return concatBytes(Uint8Array.of(offset + 55 + l.length), l);
}
function rlp(item) {
  if (Array.isArray(item)) {
    const body = concatBytes(...item.map(rlp));
    return concatBytes(rlpLength(body.length, 0xc0), body);
  }
  if (item.length === 1 && item[0] < 0x80) return item;
  return concatBytes(rlpLength(item.length, 0x80), item);
}

// ---------------------------------------------------------------- addresses
function toChecksum(hex40) {
  const lower = hex40.toLowerCase();
  const hash = bytesToHex(keccak_256(utf8ToBytes(lower)));
  let out = '0x';
  for (let i = 0; i < 40; i++) out += parseInt(hash[i], 16) >= 8 ? lower[i].toUpperCase() : lower[i];
  return out;
}
function addressOfPublicKey(pub) {
  const full = secp256k1.ProjectivePoint.fromHex(pub).toRawBytes(false);
  return toChecksum(bytesToHex(keccak_256(full.slice(1)).slice(12)));
}
// As web3's isAddress: 40 hex digits, 0x optional; mixed case must be the EIP-55 checksum.
function isEthAddress(address) {
  if (typeof address !== 'string') return false;
  const h = strip0x(address.trim());
  if (!/^[0-9a-fA-F]{40}$/.test(h)) return false;
  if (h === h.toLowerCase() || h === h.toUpperCase()) return true;
  return toChecksum(h) === '0x' + h;
}
function addressBytes(address) {
  if (!isEthAddress(address)) throw new Error('invalid address: ' + address);
  return hexToBytes(strip0x(address.trim()).toLowerCase());
}

// ---------------------------------------------------------------- keys
function seedBytes(seedHex) {
  if (typeof seedHex !== 'string' || !/^([0-9a-fA-F]{2})+$/.test(seedHex)) throw new Error('invalid seed hex');
  return hexToBytes(seedHex.toLowerCase());
}
function childIndex(n) {
  const i = Number(n);
  if (!Number.isInteger(i) || i < 0 || i >= 0x80000000) throw new Error('invalid index');
  return i;
}
function chainNode(seedHex) {
  return HDKey.fromMasterSeed(seedBytes(seedHex)).derive(PATH_ETH_CHAIN);
}
function keyAt(seedHex, index) {
  return chainNode(seedHex).deriveChild(childIndex(index)).privateKey;
}
function privateKeyBytes(str) {
  const h = strip0x(String(str === undefined || str === null ? '' : str).trim());
  if (!/^[0-9a-fA-F]{64}$/.test(h)) throw new Error('invalid private key');
  const key = hexToBytes(h.toLowerCase());
  if (!secp256k1.utils.isValidPrivateKey(key)) throw new Error('invalid private key');
  return key;
}
// [public key (compressed, hex), checksummed address]
function pubAddr(publicKey) {
  return [bytesToHex(publicKey), addressOfPublicKey(publicKey)];
}

// ---------------------------------------------------------------- transactions
// Legacy transaction, EIP-155 signed when chainId > 0. [tx hash, signed raw transaction], both 0x hex.
function signLegacy(key, { nonce, gasPrice, gasLimit, to, value, data, chainId }) {
  const chain = chainId === undefined || chainId === null || chainId === '' ? 0n : quantity(chainId, 'chainId');
  const fields = [
    bigBytes(quantity(nonce, 'nonce')),
    bigBytes(quantity(gasPrice, 'gasPrice')),
    bigBytes(quantity(gasLimit, 'gasLimit')),
    to === undefined || to === null || String(to).trim() === '' ? new Uint8Array(0) : addressBytes(String(to)),
    bigBytes(value === undefined || value === null || value === '' ? 0n : quantity(value, 'amount')),
    hexArg(data, 'data'),
  ];
  const unsigned = chain > 0n ? fields.concat([bigBytes(chain), new Uint8Array(0), new Uint8Array(0)]) : fields;
  const sig = secp256k1.sign(keccak_256(rlp(unsigned)), key, { lowS: true });
  const v = chain > 0n ? chain * 2n + 35n + BigInt(sig.recovery) : 27n + BigInt(sig.recovery);
  const raw = rlp(fields.concat([bigBytes(v), bigBytes(sig.r), bigBytes(sig.s)]));
  return ['0x' + bytesToHex(keccak_256(raw)), '0x' + bytesToHex(raw)];
}
// ERC-20 transfer(address,uint256) call data.
function erc20TransferData(to, amount) {
  return concatBytes(hexToBytes('a9059cbb'), pad32(addressBytes(String(to))), pad32(bigBytes(quantity(amount, 'amount'))));
}
// Call data of a token send by its ercType (the coin's: 0 ERC-20, 1 ERC-721, 2 ERC-1155). NFTs move
// tokenId from "from" (the signer's own address when none is given): ERC-721
// transferFrom(address,address,uint256), ERC-1155 safeTransferFrom(address,address,uint256,uint256,bytes)
// with amount copies and no data.
function tokenCallData(key, ercType, from, to, amount, tokenId) {
  const type = Number(ercType || 0);
  if (type === 0) return erc20TransferData(to, amount);
  if (type !== 1 && type !== 2) throw new Error('unsupported token type ' + ercType);
  const owner = from === undefined || from === null || String(from).trim() === ''
    ? addressOfPublicKey(secp256k1.getPublicKey(key, true)) : String(from);
  const id = pad32(bigBytes(quantity(tokenId, 'tokenId')));
  if (type === 1) return concatBytes(hexToBytes('23b872dd'), pad32(addressBytes(owner)), pad32(addressBytes(String(to))), id);
  return concatBytes(hexToBytes('f242432a'), pad32(addressBytes(owner)), pad32(addressBytes(String(to))), id,
    pad32(bigBytes(quantity(amount, 'amount'))), pad32(bigBytes(160n)), new Uint8Array(32));
}
function tokenTx(key, amount, to, nonce, contractAddress, gasLimit, gasPrice, ercType, from, tokenId, chainId) {
  return signLegacy(key, {
    nonce,
    gasPrice,
    gasLimit,
    to: contractAddress,
    value: 0n,
    data: bytesToHex(tokenCallData(key, ercType, from, to, amount, tokenId)),
    chainId,
  });
}

// ---------------------------------------------------------------- messages
// The Java side replaces double quotes and line feeds with these tokens before the call.
function restoreMessage(message) {
  return String(message).split('_QUOTE_OWNBIT_').join('"').split('_NEWLINE_OWNBIT_').join('\n');
}
// EIP-191 personal message hash of the message's bytes: a 0x-hex message (as a dApp's personal_sign
// and eth_sign give it) stands for the bytes it spells, any other text for its UTF-8.
function personalHash(message) {
  const text = restoreMessage(message);
  const m = /^0x([0-9a-fA-F]{2})+$/.test(text) ? hexToBytes(text.slice(2)) : utf8ToBytes(text);
  return keccak_256(concatBytes(utf8ToBytes('\x19Ethereum Signed Message:\n' + m.length), m));
}

// ---------------------------------------------------------------- keystore (Web3 Secret Storage, version 3)
function keystoreKey(password, json) {
  const ks = typeof json === 'string' ? JSON.parse(json) : json;
  const c = ks && (ks.crypto || ks.Crypto);
  if (!c || c.cipher !== 'aes-128-ctr') throw new Error('unsupported keystore');
  const p = c.kdfparams || {};
  const pw = utf8ToBytes(String(password === undefined || password === null ? '' : password));
  const salt = hexArg(p.salt, 'salt');
  let dk;
  if (c.kdf === 'scrypt') {
    dk = scrypt(pw, salt, { N: Number(p.n), r: Number(p.r), p: Number(p.p), dkLen: Number(p.dklen), maxmem: 2 ** 31 });
  } else if (c.kdf === 'pbkdf2') {
    if (p.prf !== 'hmac-sha256') throw new Error('unsupported keystore');
    dk = pbkdf2(sha256, pw, salt, { c: Number(p.c), dkLen: Number(p.dklen) });
  } else {
    throw new Error('unsupported keystore');
  }
  const ciphertext = hexArg(c.ciphertext, 'ciphertext');
  const mac = bytesToHex(keccak_256(concatBytes(dk.slice(16, 32), ciphertext)));
  if (mac !== strip0x(String(c.mac)).toLowerCase()) throw new Error('message authentication code mismatch');
  return privateKeyBytes(bytesToHex(ctr(dk.slice(0, 16), hexArg(c.cipherparams && c.cipherparams.iv, 'iv')).decrypt(ciphertext)));
}

// ---------------------------------------------------------------- ICAP
function ibanToAddr(iban) {
  const s = String(iban).trim().toUpperCase();
  if (!/^XE[0-9]{2}[0-9A-Z]{30,31}$/.test(s)) throw new Error('invalid IBAN');
  const digits = (s.slice(4) + s.slice(0, 4)).replace(/[A-Z]/g, (ch) => String(ch.charCodeAt(0) - 55));
  if (BigInt(digits) % 97n !== 1n) throw new Error('invalid IBAN');
  let n = 0n;
  for (const ch of s.slice(4)) n = n * 36n + BigInt(parseInt(ch, 36));
  const hex = n.toString(16).padStart(40, '0');
  if (hex.length > 40) throw new Error('invalid IBAN');
  return toChecksum(hex);
}

// ---------------------------------------------------------------- EIP-1559 (type 2)
// [tx hash, signed raw transaction], both 0x hex; empty access list.
function signType2(key, { chainId, nonce, maxPriorityFeePerGas, maxFeePerGas, gasLimit, to, value, data }) {
  const fields = [
    bigBytes(quantity(chainId, 'chainId')),
    bigBytes(quantity(nonce, 'nonce')),
    bigBytes(quantity(maxPriorityFeePerGas, 'maxPriorityFeePerGas')),
    bigBytes(quantity(maxFeePerGas, 'maxFeePerGas')),
    bigBytes(quantity(gasLimit, 'gasLimit')),
    to === undefined || to === null || String(to).trim() === '' ? new Uint8Array(0) : addressBytes(String(to)),
    bigBytes(value === undefined || value === null || value === '' ? 0n : quantity(value, 'amount')),
    hexArg(data, 'data'),
    [],
  ];
  const sig = secp256k1.sign(keccak_256(concatBytes(Uint8Array.of(2), rlp(fields))), key, { lowS: true });
  const raw = concatBytes(Uint8Array.of(2), rlp(fields.concat([bigBytes(BigInt(sig.recovery)), bigBytes(sig.r), bigBytes(sig.s)])));
  return ['0x' + bytesToHex(keccak_256(raw)), '0x' + bytesToHex(raw)];
}

// ---------------------------------------------------------------- EIP-712 (eth_signTypedData_v4)
function typeDeps(types, primary, found = new Set()) {
  const base = primary.replace(/\[[0-9]*\]$/, '');
  if (found.has(base) || !types[base]) return found;
  found.add(base);
  for (const f of types[base]) typeDeps(types, f.type, found);
  return found;
}
function encodeType(types, primary) {
  const deps = [...typeDeps(types, primary)].filter((t) => t !== primary).sort();
  return [primary].concat(deps).map((t) => t + '(' + types[t].map((f) => f.type + ' ' + f.name).join(',') + ')').join('');
}
const typeHash = (types, primary) => keccak_256(utf8ToBytes(encodeType(types, primary)));
function intWord(v, type) {
  const bits = Number(type.replace(/^u?int/, '') || 256);
  let n;
  if (typeof v === 'number') n = BigInt(v);
  else {
    const s = String(v).trim();
    n = /^-?0x/i.test(s) ? (s.startsWith('-') ? -BigInt(s.slice(1)) : BigInt(s)) : BigInt(s);
  }
  if (type.startsWith('u')) {
    if (n < 0n || n >= 1n << BigInt(bits)) throw new Error('invalid ' + type);
  } else {
    if (n < -(1n << BigInt(bits - 1)) || n >= 1n << BigInt(bits - 1)) throw new Error('invalid ' + type);
    if (n < 0n) n += 1n << 256n;
  }
  return pad32(bigBytes(n));
}
function encodeField(types, type, value) {
  if (types[type]) return value === undefined || value === null ? new Uint8Array(32) : hashStruct(types, type, value);
  const arr = type.match(/^(.*)\[([0-9]*)\]$/);
  if (arr) {
    if (!Array.isArray(value)) throw new Error('invalid ' + type);
    return keccak_256(concatBytes(...value.map((v) => encodeField(types, arr[1], v))));
  }
  if (type === 'string') return keccak_256(utf8ToBytes(String(value)));
  if (type === 'bytes') return keccak_256(typeof value === 'string' && !/^0x/i.test(value) ? utf8ToBytes(value) : hexArg(value, type));
  if (type === 'bool') return pad32(value === true || value === 'true' ? Uint8Array.of(1) : new Uint8Array(0));
  if (type === 'address') return pad32(hexToBytes(strip0x(String(value)).toLowerCase().padStart(40, '0')));
  if (/^bytes([1-9]|[12][0-9]|3[0-2])$/.test(type)) {
    const b = hexArg(value, type);
    if (b.length > Number(type.slice(5))) throw new Error('invalid ' + type);
    return concatBytes(b, new Uint8Array(32 - b.length));
  }
  if (/^u?int[0-9]*$/.test(type)) return intWord(value, type);
  throw new Error('unsupported type ' + type);
}
function hashStruct(types, primary, data) {
  return keccak_256(concatBytes(typeHash(types, primary), ...types[primary].map((f) => encodeField(types, f.type, data[f.name]))));
}
function typedDataHash(typedData) {
  const td = typeof typedData === 'string' ? JSON.parse(typedData) : typedData;
  const types = td.types;
  if (!types || !types.EIP712Domain || !td.primaryType) throw new Error('invalid typed data');
  const parts = [Uint8Array.of(0x19, 0x01), hashStruct(types, 'EIP712Domain', td.domain || {})];
  if (td.primaryType !== 'EIP712Domain') parts.push(hashStruct(types, td.primaryType, td.message));
  return keccak_256(concatBytes(...parts));
}
// 0x r s v (v 27/28) of a 32-byte hash
function signHash(hash, key) {
  const sig = secp256k1.sign(hash, key, { lowS: true });
  return '0x' + bytesToHex(sig.toCompactRawBytes()) + (27 + sig.recovery).toString(16);
}

export {
  ok, fail, run, strip0x, hexArg, quantity, bigBytes, pad32, rlp, toChecksum, addressOfPublicKey, isEthAddress,
  addressBytes, seedBytes, childIndex, chainNode, keyAt, privateKeyBytes, pubAddr, signLegacy, erc20TransferData, tokenCallData, tokenTx,
  personalHash, keystoreKey, ibanToAddr, signType2, typedDataHash, signHash,
};
