// Shared by the Cosmos SDK chains' page sources (atom, luna; bundled into each): bech32 account
// addresses of secp256k1 keys, and SIGN_MODE_DIRECT transactions, protobuf-encoded here (the
// messages of cosmos.tx.v1beta1 and the few messages the pages send).
import { sha256 } from '@noble/hashes/sha256';
import { ripemd160 } from '@noble/hashes/ripemd160';
import { bytesToHex, concatBytes, utf8ToBytes } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import { bech32, base64 } from '@scure/base';
import { units } from './account.common.mjs';

// ---------------------------------------------------------------- protobuf (proto3, fields in order)
function varint(n) {
  let v = BigInt(n);
  const out = [];
  do {
    let b = Number(v & 0x7fn);
    v >>= 7n;
    if (v > 0n) b |= 0x80;
    out.push(b);
  } while (v > 0n);
  return Uint8Array.of(...out);
}
// A length-delimited field (bytes, string or message); empty values are left out, as proto3 does.
function field(number, value) {
  const b = typeof value === 'string' ? utf8ToBytes(value) : value;
  return b.length === 0 ? new Uint8Array(0) : concatBytes(varint((number << 3) | 2), varint(b.length), b);
}
const uintField = (number, n) => (BigInt(n) === 0n ? new Uint8Array(0) : concatBytes(varint(number << 3), varint(n)));
const message = (...fields) => concatBytes(...fields);
const coin = ({ denom, amount }) => message(field(1, denom), field(2, amount));
// google.protobuf.Any
const any = (typeUrl, value) => message(field(1, typeUrl), field(2, value));
const MESSAGES = {
  // cosmos.bank.v1beta1.MsgSend
  '/cosmos.bank.v1beta1.MsgSend': (m) => message(field(1, m.fromAddress), field(2, m.toAddress), ...m.amount.map((c) => field(3, coin(c)))),
  // cosmos.staking.v1beta1.MsgDelegate / MsgUndelegate
  '/cosmos.staking.v1beta1.MsgDelegate': (m) => message(field(1, m.delegatorAddress), field(2, m.validatorAddress), field(3, coin(m.amount))),
  '/cosmos.staking.v1beta1.MsgUndelegate': (m) => message(field(1, m.delegatorAddress), field(2, m.validatorAddress), field(3, coin(m.amount))),
  // cosmwasm.wasm.v1.MsgExecuteContract
  '/cosmwasm.wasm.v1.MsgExecuteContract': (m) => message(field(1, m.sender), field(2, m.contract), field(3, m.msg), ...m.funds.map((c) => field(5, coin(c)))),
};

const addressOf = (prefix, pub) => bech32.encode(prefix, bech32.toWords(ripemd160(sha256(pub))));
// [public key (compressed, hex), bech32 address]
function pubAddr(prefix, key) {
  const pub = secp256k1.getPublicKey(key, true);
  return [bytesToHex(pub), addressOf(prefix, pub)];
}
// An account address: bech32 with this prefix over a 20-byte hash (contract addresses: 32 bytes).
function isBech32(address, prefix, lengths = [20]) {
  try {
    const s = String(address).trim();
    if (s !== s.toLowerCase()) return false;
    const d = bech32.decode(s);
    return d.prefix === prefix && lengths.includes(bech32.fromWords(d.words).length);
  } catch (e) {
    return false;
  }
}
// A message of one of the types above, as an Any.
const anyMessage = (typeUrl, value) => any(typeUrl, MESSAGES[typeUrl](value));

// One signer's transaction of these messages (Any), fee coins and gas, signed in SIGN_MODE_DIRECT:
// [transaction hash (upper-case hex), TxRaw (base64)].
function signDirect(key, messages, { memo, fee, gas, sequence, accountNumber, chainId }) {
  const pub = secp256k1.getPublicKey(key, true);
  // TxBody {messages, memo}
  const bodyBytes = message(...messages.map((m) => field(1, m)), field(2, memo || ''));
  // AuthInfo {signer_infos: [{public_key, mode_info: {single: {mode: SIGN_MODE_DIRECT (1)}}, sequence}], fee: {amount, gas_limit}}
  const signerInfo = message(
    field(1, any('/cosmos.crypto.secp256k1.PubKey', field(1, pub))),
    field(2, field(1, uintField(1, 1))),
    uintField(3, units(sequence, 'sequence'))
  );
  const authInfoBytes = message(field(1, signerInfo), field(2, message(...fee.map((c) => field(1, coin(c))), uintField(2, units(gas, 'gas')))));
  // SignDoc {body_bytes, auth_info_bytes, chain_id, account_number}
  const signDoc = message(field(1, bodyBytes), field(2, authInfoBytes), field(3, chainId), uintField(4, units(accountNumber, 'account number')));
  const signature = secp256k1.sign(sha256(signDoc), key, { lowS: true }).toCompactRawBytes();
  // TxRaw {body_bytes, auth_info_bytes, signatures}
  const raw = message(field(1, bodyBytes), field(2, authInfoBytes), field(3, signature));
  return [bytesToHex(sha256(raw)).toUpperCase(), base64.encode(raw)];
}

export { pubAddr, isBech32, anyMessage, signDirect };
