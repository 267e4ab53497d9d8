// Shared by the Cosmos SDK chains' page sources (atom, luna; bundled into each): bech32 account
// addresses of secp256k1 keys, and SIGN_MODE_DIRECT transactions encoded with cosmjs-types.
import { sha256 } from '@noble/hashes/sha256';
import { ripemd160 } from '@noble/hashes/ripemd160';
import { bytesToHex } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import { bech32, base64 } from '@scure/base';
import { Any } from 'cosmjs-types/google/protobuf/any';
import { PubKey } from 'cosmjs-types/cosmos/crypto/secp256k1/keys';
import { AuthInfo, SignDoc, TxBody, TxRaw } from 'cosmjs-types/cosmos/tx/v1beta1/tx';
import { SignMode } from 'cosmjs-types/cosmos/tx/signing/v1beta1/signing';
import { units } from './account.common.mjs';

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
const message = (typeUrl, type, value) => Any.fromPartial({ typeUrl, value: type.encode(type.fromPartial(value)).finish() });

// One signer's transaction of these messages (Any), fee coins and gas, signed in SIGN_MODE_DIRECT:
// [transaction hash (upper-case hex), TxRaw (base64)].
function signDirect(key, messages, { memo, fee, gas, sequence, accountNumber, chainId }) {
  const bodyBytes = TxBody.encode(TxBody.fromPartial({ messages, memo: memo || '' })).finish();
  const authInfoBytes = AuthInfo.encode(AuthInfo.fromPartial({
    signerInfos: [{
      publicKey: Any.fromPartial({
        typeUrl: '/cosmos.crypto.secp256k1.PubKey',
        value: PubKey.encode({ key: secp256k1.getPublicKey(key, true) }).finish(),
      }),
      modeInfo: { single: { mode: SignMode.SIGN_MODE_DIRECT } },
      sequence: units(sequence, 'sequence'),
    }],
    fee: { amount: fee, gasLimit: units(gas, 'gas') },
  })).finish();
  const signDoc = SignDoc.encode(SignDoc.fromPartial({
    bodyBytes, authInfoBytes, chainId, accountNumber: units(accountNumber, 'account number'),
  })).finish();
  const signature = secp256k1.sign(sha256(signDoc), key, { lowS: true }).toCompactRawBytes();
  const raw = TxRaw.encode(TxRaw.fromPartial({ bodyBytes, authInfoBytes, signatures: [signature] })).finish();
  return [bytesToHex(sha256(raw)).toUpperCase(), base64.encode(raw)];
}

export { pubAddr, isBech32, message, signDirect };
