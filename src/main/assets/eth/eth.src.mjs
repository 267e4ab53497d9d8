// Source of eth.bundle.js, the ETH script functions EthJsWrapperHelper calls (with eth.common.mjs).
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { bytesToHex, concatBytes, utf8ToBytes } from '@noble/hashes/utils';
import { keccak_256 } from '@noble/hashes/sha3';
import { secp256k1 } from '@noble/curves/secp256k1';
import { HDKey } from '@scure/bip32';
import {
  run, strip0x, hexArg, toChecksum, addressOfPublicKey, isEthAddress, addressBytes, chainNode, childIndex, keyAt, seedBytes,
  privateKeyBytes, pubAddr, pad32, bigBytes, signLegacy, tokenTx, personalHash, signHash, keystoreKey, ibanToAddr,
} from './eth.common.mjs';
import { eosKeyPair, publicKeyBytes } from '../eos/eos.common.mjs';
import { deployData, spendCall, spendHash, approve, changeOwnersCall, changeSignersCall, executeData, caExecuteData } from './ms.common.mjs';

// EIP-155 chain ids of the EVM chains whose builders take none: Ethereum Classic, POA Network core, GoChain.
const CHAIN_ETC = 61;
const CHAIN_POA = 99;
const CHAIN_GO = 60;

// Private key of index 0 on a coin's own BIP44 chain (CoinConstants' paths).
function coinKey(seedHex, coinType) {
  return HDKey.fromMasterSeed(seedBytes(seedHex)).derive("m/44'/" + coinType + "'/0'/0/0").privateKey;
}

// EOS token mapping on Ethereum: register(string) of the EOS public key, sent to the mapping
// contract with no value, signed for Ethereum mainnet.
function mapEosTx(key, eosPublicKey, nonce, contract, gasLimit, gasPrice) {
  const eosKey = String(eosPublicKey === undefined || eosPublicKey === null ? '' : eosPublicKey).trim();
  publicKeyBytes(eosKey);
  const text = utf8ToBytes(eosKey);
  const padded = concatBytes(text, new Uint8Array((32 - (text.length % 32)) % 32));
  const data = concatBytes(keccak_256(utf8ToBytes('register(string)')).slice(0, 4), pad32(bigBytes(32n)), pad32(bigBytes(BigInt(text.length))), padded);
  return signLegacy(key, { nonce, gasPrice, gasLimit, to: contract, value: 0n, data: bytesToHex(data), chainId: 1 });
}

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

// [ICAP direct IBAN, "XE" + 2 check digits + the address in base 36 (30 digits)]
function addressToIban(address) {
  return run(() => {
    const bban = BigInt('0x' + bytesToHex(addressBytes(address))).toString(36).toUpperCase().padStart(30, '0');
    const digits = (bban + 'XE00').replace(/[A-Z]/g, (ch) => String(ch.charCodeAt(0) - 55));
    return ['XE' + String(98n - (BigInt(digits) % 97n)).padStart(2, '0') + bban];
  });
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

// [0x private key of index 0 on the coin's chain: XEM m/44'/43'/0'/0, NEO (also GAS, ONT, ONG) m/44'/888'/0'/0]
function seedHexToXemPrivKey(seedHex) {
  return run(() => ['0x' + bytesToHex(coinKey(seedHex, 43))]);
}
function seedHexToNeoPrivKey(seedHex) {
  return run(() => ['0x' + bytesToHex(coinKey(seedHex, 888))]);
}

// Ethereum Classic's own BIP44 chain (m/44'/61'/0'/0), index 0: [chain xpub, public key, address] and [0x private key]
function seedHexToPubAddrForEtc(seedHex) {
  return run(() => {
    const chain = HDKey.fromMasterSeed(seedBytes(seedHex)).derive("m/44'/61'/0'/0");
    return [chain.publicExtendedKey].concat(pubAddr(chain.deriveChild(0).publicKey));
  });
}
function seedHexToPrivateForEtc(seedHex) {
  return run(() => ['0x' + bytesToHex(coinKey(seedHex, 61))]);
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

// The same transfers on ETC, POA and GoChain, signed for their chain ids.
function buildEtcTransaction(privateKey, amount, to, nonce, gasPrice, gasLimit, data) {
  return buildEthTransaction(privateKey, amount, to, nonce, gasPrice, gasLimit, data, CHAIN_ETC);
}
function buildEtcTxBySeedHex(seedHex, index, amount, to, nonce, gasPrice, gasLimit, data) {
  return buildEthTxBySeedHex(seedHex, index, amount, to, nonce, gasPrice, gasLimit, data, CHAIN_ETC);
}
function buildPoaTransaction(privateKey, amount, to, nonce, gasPrice, gasLimit, data) {
  return buildEthTransaction(privateKey, amount, to, nonce, gasPrice, gasLimit, data, CHAIN_POA);
}
function buildPoaTxBySeedHex(seedHex, index, amount, to, nonce, gasPrice, gasLimit, data) {
  return buildEthTxBySeedHex(seedHex, index, amount, to, nonce, gasPrice, gasLimit, data, CHAIN_POA);
}
function buildGoTransaction(privateKey, amount, to, nonce, gasPrice, gasLimit, data) {
  return buildEthTransaction(privateKey, amount, to, nonce, gasPrice, gasLimit, data, CHAIN_GO);
}
function buildGoTxBySeedHex(seedHex, index, amount, to, nonce, gasPrice, gasLimit, data) {
  return buildEthTxBySeedHex(seedHex, index, amount, to, nonce, gasPrice, gasLimit, data, CHAIN_GO);
}

// Token send through the token contract: ERC-20 amount (smallest units), or an NFT's tokenId
// (ercType 1 ERC-721, 2 ERC-1155 with amount copies) moved from "from".
function buildTokenTransaction(amount, to, nonce, contractAddress, gasLimit, gasPrice, privateKey, ercType, from, tokenId, chainId) {
  return run(() =>
    tokenTx(privateKeyBytes(privateKey), amount, to, nonce, contractAddress, gasLimit, gasPrice, ercType, from, tokenId, chainId)
  );
}

function buildTokenTxBySeedHex(seedHex, index, amount, to, nonce, contractAddress, gasLimit, gasPrice, ercType, from, tokenId, chainId) {
  return run(() =>
    tokenTx(keyAt(seedHex, index), amount, to, nonce, contractAddress, gasLimit, gasPrice, ercType, from, tokenId, chainId)
  );
}

// EOS mapping: a new random EOS key pair [EOS public key, WIF] (the app awaits it as a promise),
// and the mapping transaction [tx hash, signed raw transaction] by private key or by the seed's
// first ETH key.
function generateEosKeyPair() {
  return Promise.resolve(run(() => eosKeyPair(secp256k1.utils.randomPrivateKey())));
}
function buildMapEosTransaction(eosPublicKey, nonce, contract, gasLimit, gasPrice, privateKey) {
  return run(() => mapEosTx(privateKeyBytes(privateKey), eosPublicKey, nonce, contract, gasLimit, gasPrice));
}
function buildMapEosTxBySeedHex(seedHex, eosPublicKey, nonce, contract, gasLimit, gasPrice) {
  return run(() => mapEosTx(keyAt(seedHex, 0), eosPublicKey, nonce, contract, gasLimit, gasPrice));
}

// ---------------------------------------------------------------- multisig and inheritance (CA) contracts
// Deploy of the contract a constructor-arguments JSON asks for (ms.common.mjs): [tx hash, signed raw transaction].
function deployTx(key, argsJson, nonce, gasLimit, gasPrice, chainId, enterprise) {
  return signLegacy(key, { nonce, gasPrice, gasLimit, to: null, value: 0n, data: deployData(argsJson, enterprise), chainId });
}
function buildDeployContractTx(argsJson, nonce, gasLimit, gasPrice, privateKey, chainId) {
  return run(() => deployTx(privateKeyBytes(privateKey), argsJson, nonce, gasLimit, gasPrice, chainId, false));
}
function buildDeployContractTxBySeedHex(argsJson, nonce, gasLimit, gasPrice, seedHex, index, chainId) {
  return run(() => deployTx(keyAt(seedHex, index), argsJson, nonce, gasLimit, gasPrice, chainId, false));
}
function buildDeployEnterpriseContractTx(argsJson, nonce, gasLimit, gasPrice, privateKey, chainId) {
  return run(() => deployTx(privateKeyBytes(privateKey), argsJson, nonce, gasLimit, gasPrice, chainId, true));
}
function buildDeployEnterpriseContractTxBySeedHex(argsJson, nonce, gasLimit, gasPrice, seedHex, index, chainId) {
  return run(() => deployTx(keyAt(seedHex, index), argsJson, nonce, gasLimit, gasPrice, chainId, true));
}

// An approval of a multisig spend, signed with the seed's first ETH key (the owner's address):
// [v, r, s]. V1 signs no chain id, V2 and V3 one above 1, V4 always; V2 knows ERC-20 tokens only.
function approveSpend(seedHex, ms, call, nonce, chainId, forceChainId) {
  return run(() => approve(spendHash(ms, call, nonce, chainId, forceChainId), keyAt(seedHex, 0)));
}
function generateMultiSigBySeedHex(nonce, ms, amount, to, seedHex) {
  return approveSpend(seedHex, ms, [to, amount, '0x'], nonce, null, false);
}
function generateMultiSigBySeedHexV2(ms, token, to, amount, nonce, chainId, seedHex) {
  return approveSpend(seedHex, ms, spendCall(ms, token, 0, to, amount), nonce, chainId, false);
}
function generateMultiSigBySeedHexV3(ms, token, ercType, to, amount, nonce, chainId, seedHex) {
  return approveSpend(seedHex, ms, spendCall(ms, token, ercType, to, amount), nonce, chainId, false);
}
function generateMultiSigBySeedHexV4(ms, token, ercType, to, amount, nonce, chainId, seedHex) {
  return approveSpend(seedHex, ms, spendCall(ms, token, ercType, to, amount), nonce, chainId, true);
}
// A DApp's call of `to` with value amount and its data.
function generateMultiSigBySeedHexV3Generic(ms, to, amount, hexData, nonce, chainId, seedHex) {
  return approveSpend(seedHex, ms, [to, amount, hexData], nonce, chainId, false);
}
function generateMultiSigBySeedHexV4Generic(ms, to, amount, hexData, nonce, chainId, seedHex) {
  return approveSpend(seedHex, ms, [to, amount, hexData], nonce, chainId, true);
}
// An enterprise multisig's new owners (admins) and how many must sign; its new signers, weights and the weight required.
function generateMultiSigBySeedHexV3_changeOwners(ms, owners, required, nonce, chainId, seedHex) {
  return approveSpend(seedHex, ms, changeOwnersCall(ms, owners, required), nonce, chainId, false);
}
function generateMultiSigBySeedHexV4_changeOwners(ms, owners, required, nonce, chainId, seedHex) {
  return approveSpend(seedHex, ms, changeOwnersCall(ms, owners, required), nonce, chainId, true);
}
function generateMultiSigBySeedHexV3_changeSigners(ms, signers, weights, required, nonce, chainId, seedHex) {
  return approveSpend(seedHex, ms, changeSignersCall(ms, signers, weights, required), nonce, chainId, false);
}
function generateMultiSigBySeedHexV4_changeSigners(ms, signers, weights, required, nonce, chainId, seedHex) {
  return approveSpend(seedHex, ms, changeSignersCall(ms, signers, weights, required), nonce, chainId, true);
}

// The execute of an approved send by the multisig (vs, rs, ss: the approvals, as JSON text), from
// the sender's own key: [tx hash, signed raw transaction]. Before version 6 the fourth argument is
// the Compound mark, not a token type.
function executeTx(key, to, token, amount, ercType, vs, rs, ss, nonce, ms, gasLimit, gasPrice, chainId) {
  const data = executeData(spendCall(ms, token, ercType, to, amount), vs, rs, ss);
  return signLegacy(key, { nonce, gasPrice, gasLimit, to: ms, value: 0n, data, chainId });
}
function buildCallMSContractMdTx(to, token, amount, compound, vs, rs, ss, nonce, ms, gasLimit, gasPrice, privateKey, chainId) {
  return run(() => executeTx(privateKeyBytes(privateKey), to, token, amount, 0, vs, rs, ss, nonce, ms, gasLimit, gasPrice, chainId));
}
function buildCallMSContractMdTxBySeedHex(to, token, amount, compound, vs, rs, ss, nonce, ms, gasLimit, gasPrice, seedHex, index, chainId) {
  return run(() => executeTx(keyAt(seedHex, index), to, token, amount, 0, vs, rs, ss, nonce, ms, gasLimit, gasPrice, chainId));
}
function buildCallMSContractMdTxV3(to, token, amount, ercType, vs, rs, ss, nonce, ms, gasLimit, gasPrice, privateKey, chainId) {
  return run(() => executeTx(privateKeyBytes(privateKey), to, token, amount, ercType, vs, rs, ss, nonce, ms, gasLimit, gasPrice, chainId));
}
function buildCallMSContractMdTxBySeedHexV3(to, token, amount, ercType, vs, rs, ss, nonce, ms, gasLimit, gasPrice, seedHex, index, chainId) {
  return run(() => executeTx(keyAt(seedHex, index), to, token, amount, ercType, vs, rs, ss, nonce, ms, gasLimit, gasPrice, chainId));
}

// A send from the inheritance contract account by its holder or an inheritor (the key of index).
function buildCallCAContractMdTxBySeedHexV3(to, token, amount, ercType, nonce, ca, gasLimit, gasPrice, seedHex, index, chainId) {
  return run(() => signLegacy(keyAt(seedHex, index), {
    nonce, gasPrice, gasLimit, to: ca, value: 0n, data: caExecuteData(spendCall(ca, token, ercType, to, amount)), chainId,
  }));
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
  addressToIban,
  seedHexToXemPrivKey,
  seedHexToNeoPrivKey,
  seedHexToPubAddrForEtc,
  seedHexToPrivateForEtc,
  buildEtcTransaction,
  buildEtcTxBySeedHex,
  buildPoaTransaction,
  buildPoaTxBySeedHex,
  buildGoTransaction,
  buildGoTxBySeedHex,
  generateEosKeyPair,
  buildMapEosTransaction,
  buildMapEosTxBySeedHex,
  buildDeployContractTx,
  buildDeployContractTxBySeedHex,
  buildDeployEnterpriseContractTx,
  buildDeployEnterpriseContractTxBySeedHex,
  generateMultiSigBySeedHex,
  generateMultiSigBySeedHexV2,
  generateMultiSigBySeedHexV3,
  generateMultiSigBySeedHexV4,
  generateMultiSigBySeedHexV3Generic,
  generateMultiSigBySeedHexV4Generic,
  generateMultiSigBySeedHexV3_changeOwners,
  generateMultiSigBySeedHexV4_changeOwners,
  generateMultiSigBySeedHexV3_changeSigners,
  generateMultiSigBySeedHexV4_changeSigners,
  buildCallMSContractMdTx,
  buildCallMSContractMdTxBySeedHex,
  buildCallMSContractMdTxV3,
  buildCallMSContractMdTxBySeedHexV3,
  buildCallCAContractMdTxBySeedHexV3,
});
