// Source of eth.bundle.js, the ETH script functions EthJsWrapperHelper calls (with eth.common.mjs).
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { bytesToHex } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import { HDKey } from '@scure/bip32';
import {
  run, strip0x, hexArg, toChecksum, addressOfPublicKey, isEthAddress, chainNode, childIndex, keyAt, seedBytes, privateKeyBytes, pubAddr,
  signLegacy, tokenTx, personalHash, signHash, keystoreKey, ibanToAddr,
} from './eth.common.mjs';

// ---------------------------------------------------------------- script functions
function isAddress(address) {
  return run(() => [isEthAddress(address) ? 'true' : 'false']);
}

function toChecksumAddress(address) {
  return run(() => {
    const h = strip0x(String(address).trim());
    if (!/^[0-9a-fA-F]{40}$/.test(h)) throw new Error('invalid address: ' + address);
    return [toChecksum(h)];
  });
}

function ibanToAddress(iban) {
  return run(() => [ibanToAddr(iban)]);
}

// [receive chain xpub (m/44'/60'/0'/0), public key of address index, address]
function seedHexToPubAddr(seedHex, index) {
  return run(() => {
    const chain = chainNode(seedHex);
    return [chain.publicExtendedKey].concat(pubAddr(chain.deriveChild(childIndex(index)).publicKey));
  });
}

// [0x private key of m/44'/60'/0'/0/index]
function seedHexToPrivateHex(seedHex, index) {
  return run(() => ['0x' + bytesToHex(keyAt(seedHex, index))]);
}

// [0x private key of index 0 on the coin's chain path (CoinType: TRX m/44'/195'/0'/0, ZIL m/44'/313'/0'/0)]
function seedHexToTrxPrivKey(seedHex) {
  return run(() => ['0x' + bytesToHex(HDKey.fromMasterSeed(seedBytes(seedHex)).derive("m/44'/195'/0'/0/0").privateKey)]);
}
function seedHexToZilPrivKey(seedHex) {
  return run(() => ['0x' + bytesToHex(HDKey.fromMasterSeed(seedBytes(seedHex)).derive("m/44'/313'/0'/0/0").privateKey)]);
}

// [public key, address] of child index of the chain xpub seedHexToPubAddr returns.
function extPubKeyToPubAddr(extPubKey, index) {
  return run(() => pubAddr(HDKey.fromExtendedKey(String(extPubKey).trim()).deriveChild(childIndex(index)).publicKey));
}

// [public key, address]
function getPubAddrFromPrivate(privateKey) {
  return run(() => pubAddr(secp256k1.getPublicKey(privateKeyBytes(privateKey), true)));
}

// [private key hex, public key, address]
function getKeyPairAddrFromKeystore(password, keystore) {
  return run(() => {
    const key = keystoreKey(password, keystore);
    return [bytesToHex(key)].concat(pubAddr(secp256k1.getPublicKey(key, true)));
  });
}

// [0x r s v signature (v 27/28)] of the EIP-191 personal message
function signEthereumMessage(message, privateKey) {
  return run(() => [signHash(personalHash(message), privateKeyBytes(privateKey))]);
}

// [address that signed the personal message]
function getMessageSignAddress(message, signature) {
  return run(() => {
    const raw = hexArg(signature, 'signature');
    if (raw.length !== 65) throw new Error('invalid signature');
    const v = raw[64];
    const recovery = v >= 27 ? (v - 27) & 1 : v & 1;
    const point = secp256k1.Signature.fromCompact(raw.slice(0, 64)).addRecoveryBit(recovery).recoverPublicKey(personalHash(message));
    return [addressOfPublicKey(point.toRawBytes(true))];
  });
}

// Transfers: [tx hash, signed raw transaction]. A null "to" deploys a contract.
function buildEthTransaction(privateKey, amount, to, nonce, gasPrice, gasLimit, data, chainId) {
  return run(() => signLegacy(privateKeyBytes(privateKey), { nonce, gasPrice, gasLimit, to, value: amount, data, chainId }));
}

function buildEthTxBySeedHex(seedHex, index, amount, to, nonce, gasPrice, gasLimit, data, chainId) {
  return run(() => signLegacy(keyAt(seedHex, index), { nonce, gasPrice, gasLimit, to, value: amount, data, chainId }));
}

// ERC-20 transfer of amount (smallest units) to "to" through the token contract; ercType 0 only.
function buildTokenTransaction(amount, to, nonce, contractAddress, gasLimit, gasPrice, privateKey, ercType, from, tokenId, chainId) {
  return run(() =>
    tokenTx(privateKeyBytes(privateKey), amount, to, nonce, contractAddress, gasLimit, gasPrice, ercType, chainId)
  );
}

function buildTokenTxBySeedHex(seedHex, index, amount, to, nonce, contractAddress, gasLimit, gasPrice, ercType, from, tokenId, chainId) {
  return run(() =>
    tokenTx(keyAt(seedHex, index), amount, to, nonce, contractAddress, gasLimit, gasPrice, ercType, chainId)
  );
}

Object.assign(globalThis, {
  isAddress,
  toChecksumAddress,
  ibanToAddress,
  seedHexToPubAddr,
  seedHexToPrivateHex,
  seedHexToTrxPrivKey,
  seedHexToZilPrivKey,
  extPubKeyToPubAddr,
  getPubAddrFromPrivate,
  getKeyPairAddrFromKeystore,
  signEthereumMessage,
  getMessageSignAddress,
  buildEthTransaction,
  buildEthTxBySeedHex,
  buildTokenTransaction,
  buildTokenTxBySeedHex,
});
