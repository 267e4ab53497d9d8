// The app's multisig and inheritance (CA) contracts as the eth and ethext pages use them: deploy
// data, the spend message approvers sign, and the calls that execute spends and approver changes.
// The contracts (src/main/contracts) state the rules; build/contracts.mjs compiles them.
import { keccak_256 } from '@noble/hashes/sha3';
import { bytesToHex, concatBytes, hexToBytes, utf8ToBytes } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import contracts from '@brarenia/contracts';
import { addressBytes, bigBytes, hexArg, pad32, quantity, tokenCallData, typedDataHash } from './eth.common.mjs';

const ZERO_ADDRESS = /^(0x)?0{40}$/i;
// MsWcSignUtils: the type hash of the struct that carries a sign request's inner digest.
const WC_MESSAGE_TYPEHASH = hexToBytes('d94aa21f9f171bd4c3192d179ce465d51f1cfe6140e0a747f8ea39851c6d0aa4');
const WC_DOMAIN_TYPEHASH = keccak_256(utf8ToBytes('EIP712Domain(uint256 chainId,address verifyingContract)'));

// ---------------------------------------------------------------- ABI (static types, bytes, arrays of static types)
function word(type, value) {
  if (type === 'address') return pad32(addressBytes(String(value)));
  if (type === 'bool') return pad32(value ? Uint8Array.of(1) : new Uint8Array(0));
  if (/^uint[0-9]*$/.test(type)) return pad32(bigBytes(quantity(value, type)));
  throw new Error('unsupported type ' + type);
}
function encodeParams(types, values) {
  const heads = [];
  const tails = [];
  let offset = 32 * types.length;
  types.forEach((type, i) => {
    let tail;
    if (type === 'bytes') {
      const b = hexArg(values[i], 'data');
      tail = concatBytes(pad32(bigBytes(BigInt(b.length))), b, new Uint8Array((32 - (b.length % 32)) % 32));
    } else if (type.endsWith('[]')) {
      tail = concatBytes(pad32(bigBytes(BigInt(values[i].length))), ...values[i].map((v) => word(type.slice(0, -2), v)));
    } else {
      heads.push(word(type, values[i]));
      return;
    }
    heads.push(pad32(bigBytes(BigInt(offset))));
    tails.push(tail);
    offset += tail.length;
  });
  return concatBytes(...heads, ...tails);
}
const signature = (item) => item.name + '(' + item.inputs.map((i) => i.type).join(',') + ')';
function encodeCall(contract, name, values) {
  const item = contracts[contract].abi.find((i) => i.type === 'function' && i.name === name);
  return concatBytes(keccak_256(utf8ToBytes(signature(item))).slice(0, 4), encodeParams(item.inputs.map((i) => i.type), values));
}

// ---------------------------------------------------------------- deploy
// Creation data of the contract that a constructor-arguments JSON asks for: the CA's
// (CaConstructorArgs: owners are its inheritors, required its holder), the enterprise multisig's
// (ConstructorArgs admins, owners, weights, minOwner, required), or the personal multisig's
// (owners, required, contractType).
function deployData(argsJson, enterprise) {
  const a = typeof argsJson === 'string' ? JSON.parse(argsJson) : argsJson;
  let name;
  let values;
  if (enterprise) {
    name = 'EnterpriseMultiSig';
    values = [a.admins, a.owners, a.weights, a.minOwner, a.required];
  } else if (a.accidentProtection !== undefined) {
    name = 'Inheritance';
    values = [a.owners, a.required];
  } else {
    name = 'MultiSig';
    values = [a.owners, a.required, a.contractType];
  }
  const ctor = contracts[name].abi.find((i) => i.type === 'constructor');
  return '0x' + strip(contracts[name].bytecode) + bytesToHex(encodeParams(ctor.inputs.map((i) => i.type), values));
}
const strip = (h) => String(h).replace(/^0x/i, '');

// ---------------------------------------------------------------- spends
// [destination, value, data] of a multisig's (or CA's) send of amount to `to`: the coin itself, or
// through a token contract ("contract" or "contract_tokenId"; ercType 0 ERC-20, 1 ERC-721,
// 2 ERC-1155) moving the token from the sending contract.
function spendCall(from, token, ercType, to, amount) {
  const t = token === undefined || token === null ? '' : String(token).trim();
  if (t === '' || ZERO_ADDRESS.test(t)) return [String(to), quantity(amount, 'amount'), '0x'];
  const [contract, tokenId] = t.split('_');
  return [contract, 0n, '0x' + bytesToHex(tokenCallData(null, ercType, from, to, amount, tokenId))];
}

// The Ethereum signed message hash approvers sign for a call at the multisig's nonce: keccak256 of
// multisig, destination, value, unpadded data, nonce, then the chain id when forced (V4 forms) or
// above 1 (V2, V3 forms); none at all for the V1 form (chainId null).
function spendHash(ms, [destination, value, data], nonce, chainId, forceChainId) {
  const parts = [addressBytes(String(ms)), addressBytes(String(destination)), pad32(bigBytes(quantity(value, 'amount'))),
    hexArg(data, 'data'), pad32(bigBytes(quantity(nonce, 'nonce')))];
  const chain = chainId === undefined || chainId === null || chainId === '' ? 0n : quantity(chainId, 'chainId');
  if (forceChainId || chain > 1n) parts.push(pad32(bigBytes(chain)));
  return keccak_256(concatBytes(utf8ToBytes("\x19Ethereum Signed Message:\n32"), keccak_256(concatBytes(...parts))));
}

// [v (0/1), r, s] as the app stores an approval (EvmMsSpendSigner.Signature).
function approve(hash, key) {
  const sig = secp256k1.sign(hash, key, { lowS: true });
  return [String(sig.recovery), '0x' + sig.r.toString(16).padStart(64, '0'), '0x' + sig.s.toString(16).padStart(64, '0')];
}

// A change of the enterprise multisig's approvers: a call of the contract itself.
function changeOwnersCall(ms, owners, required) {
  return [String(ms), 0n, '0x' + bytesToHex(encodeCall('EnterpriseMultiSig', 'changeOwners', [list(owners), required]))];
}
function changeSignersCall(ms, signers, weights, required) {
  return [String(ms), 0n, '0x' + bytesToHex(encodeCall('EnterpriseMultiSig', 'changeSigners', [list(signers), list(weights), required]))];
}

// An array the app passes as an array, or as its JSON text; empty entries (the app's [""] for none) left out.
function list(value) {
  const a = typeof value === 'string' ? JSON.parse(value) : value || [];
  return a.filter((x) => x !== '' && x !== null && x !== undefined);
}

// Data of execute(destination, value, data, signatures): the approvals as r, s, v, 65 bytes each.
function executeData([destination, value, data], vs, rs, ss) {
  const r = list(rs);
  const s = list(ss);
  const v = list(vs);
  if (r.length !== s.length || v.length < r.length) throw new Error('signatures do not match');
  const signatures = concatBytes(...r.map((ri, i) => concatBytes(pad32(hexArg(ri, 'r')), pad32(hexArg(s[i], 's')),
    Uint8Array.of(Number(v[i]) < 27 ? Number(v[i]) + 27 : Number(v[i])))));
  return '0x' + bytesToHex(encodeCall('MultiSig', 'execute', [destination, value, data, '0x' + bytesToHex(signatures)]));
}

// Data of a CA's execute(destination, value, data).
function caExecuteData([destination, value, data]) {
  return '0x' + bytesToHex(encodeCall('Inheritance', 'execute', [destination, value, data]));
}

// ---------------------------------------------------------------- WalletConnect sign requests
// MsWcSignUtils: the inner digest (personal_sign of the payload's bytes when it is even 0x hex,
// else of its UTF-8 text; typed data v3/v4), wrapped for the multisig as EIP-712 data of domain
// (chainId, multisig).
function wcHash(ms, chainId, method, payload) {
  let inner;
  if (method === 'personal_sign') {
    const p = payload === undefined || payload === null ? '' : String(payload);
    const bytes = /^0x([0-9a-fA-F]{2})+$/.test(p.trim()) ? hexToBytes(p.trim().slice(2)) : utf8ToBytes(p);
    inner = keccak_256(concatBytes(utf8ToBytes('\x19Ethereum Signed Message:\n' + bytes.length), bytes));
  } else if (method === 'eth_signTypedData_v3' || method === 'eth_signTypedData_v4') {
    inner = typedDataHash(payload);
  } else {
    throw new Error('unsupported signing method');
  }
  const domain = keccak_256(concatBytes(WC_DOMAIN_TYPEHASH, pad32(bigBytes(quantity(chainId, 'chainId'))), pad32(addressBytes(String(ms)))));
  return keccak_256(concatBytes(Uint8Array.of(0x19, 0x01), domain, keccak_256(concatBytes(WC_MESSAGE_TYPEHASH, inner))));
}

export { deployData, spendCall, spendHash, approve, changeOwnersCall, changeSignersCall, executeData, caExecuteData, wcHash, list };
