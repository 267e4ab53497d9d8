// Source of bnb.bundle.js, the BNB Beacon Chain script functions BnbJsWrapperHelper calls.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
// Transactions are amino-encoded StdTx with one MsgSend, signed over the canonical JSON sign doc.
import { sha256 } from '@noble/hashes/sha256';
import { ripemd160 } from '@noble/hashes/ripemd160';
import { bytesToHex, concatBytes, hexToBytes, utf8ToBytes } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import { bech32 } from '@scure/base';
import { run, mnemonicSeed, secpKey, units, decimalUnits, text } from '../account.common.mjs';

// BIP44 path of the first BNB Beacon Chain account.
const PATH_BNB = "m/44'/714'/0'/0/0";
// Amounts on the chain have 8 decimals.
const DECIMALS = 8;
// Amino prefixes of the registered types.
const STD_TX = hexToBytes('f0625dee');
const MSG_SEND = hexToBytes('2a2c87fa');
const PUB_KEY_SECP256K1 = hexToBytes('eb5ae98721');

const keyOfMnemonic = (mnemonic) => secpKey(mnemonicSeed(mnemonic), PATH_BNB);
const hash160 = (pub) => ripemd160(sha256(pub));
function pubAddr(key) {
  const pub = secp256k1.getPublicKey(key, true);
  return [bytesToHex(pub), bech32.encode('bnb', bech32.toWords(hash160(pub)))];
}
function addressBytes(address) {
  const s = text(address).trim();
  const d = bech32.decode(s);
  const bytes = bech32.fromWords(d.words);
  if (d.prefix !== 'bnb' || bytes.length !== 20 || s !== s.toLowerCase()) throw new Error('invalid address: ' + s);
  return Uint8Array.from(bytes);
}

// ---------------------------------------------------------------- amino (proto3 wire format)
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
const bytesField = (field, b) => concatBytes(Uint8Array.of((field << 3) | 2), varint(b.length), b);
const varintField = (field, n) => (BigInt(n) === 0n ? new Uint8Array(0) : concatBytes(Uint8Array.of(field << 3), varint(n)));
const coin = (denom, amount) => concatBytes(bytesField(1, utf8ToBytes(denom)), varintField(2, amount));
const io = (address, denom, amount) => concatBytes(bytesField(1, addressBytes(address)), bytesField(2, coin(denom, amount)));

// [tx hash (upper-case hex), signed transaction (hex, length-prefixed amino)]
function signSend(key, { chainId, from, accountNumber, sequence, to, denom, amount, memo }) {
  const coins = [{ amount: Number(amount), denom }];
  const msg = { inputs: [{ address: from, coins }], outputs: [{ address: to, coins }] };
  // Canonical JSON: keys sorted, as the chain checks the signature.
  const signDoc = JSON.stringify({
    account_number: String(accountNumber),
    chain_id: chainId,
    data: null,
    memo,
    msgs: [msg],
    sequence: String(sequence),
    source: '0',
  });
  const sig = secp256k1.sign(sha256(utf8ToBytes(signDoc)), key, { lowS: true }).toCompactRawBytes();
  const msgBytes = concatBytes(MSG_SEND, bytesField(1, io(from, denom, amount)), bytesField(2, io(to, denom, amount)));
  const stdSig = concatBytes(
    bytesField(1, concatBytes(PUB_KEY_SECP256K1, secp256k1.getPublicKey(key, true))),
    bytesField(2, sig),
    varintField(3, accountNumber),
    varintField(4, sequence)
  );
  const tx = concatBytes(STD_TX, bytesField(1, msgBytes), bytesField(2, stdSig), bytesField(3, utf8ToBytes(memo)));
  return [bytesToHex(sha256(tx)).toUpperCase(), bytesToHex(concatBytes(varint(tx.length), tx))];
}

// ---------------------------------------------------------------- script functions
function isAddress(address) {
  return run(() => {
    try {
      addressBytes(address);
      return ['true'];
    } catch (e) {
      return ['false'];
    }
  });
}
function getPubAddrFromMnemonic(mnemonic) {
  return run(() => pubAddr(keyOfMnemonic(mnemonic)));
}
// [private key (hex)]
function getPrivateKeyFromMnemonic(mnemonic) {
  return run(() => [bytesToHex(keyOfMnemonic(mnemonic))]);
}
// Sends amount (a decimal string) of symbol ("BNB" or a BEP2 asset) from fromAddress to toAddress.
function buildPaymentTxWithMnemonic(mnemonic, chainId, fromAddress, accountNumber, sequence, toAddress, symbol, amount, memo) {
  return run(() => {
    const key = keyOfMnemonic(mnemonic);
    const from = pubAddr(key)[1];
    if (text(fromAddress) !== '' && text(fromAddress) !== from) throw new Error('the key is not the account ' + fromAddress);
    if (text(chainId) === '') throw new Error('missing chain id');
    return signSend(key, {
      chainId: text(chainId),
      from,
      accountNumber: units(accountNumber, 'account number'),
      sequence: units(sequence, 'sequence'),
      to: text(toAddress).trim(),
      denom: text(symbol) || 'BNB',
      amount: decimalUnits(amount, DECIMALS, 'amount'),
      memo: text(memo),
    });
  });
}

Object.assign(globalThis, {
  isAddress,
  getPubAddrFromMnemonic,
  getPrivateKeyFromMnemonic,
  buildPaymentTxWithMnemonic,
});
