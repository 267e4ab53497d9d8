// Source of ethext.bundle.js, the script functions EthExtJsWrapperHelper calls (with eth.common.mjs).
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { bytesToHex } from '@noble/hashes/utils';
import {
  ok, fail, keyAt, privateKeyBytes, signType2, tokenCallData, typedDataHash, signHash,
} from './eth.common.mjs';
import { spendCall, approve, changeOwnersCall, changeSignersCall, executeData, wcHash } from './ms.common.mjs';

// EIP-1559 builders answer through the page's "android" interface, as the app's other asynchronous
// signers do: jsSuccessHandler("transaction", "<tx hash>:<signed raw tx>"), and return ["ASYNC"];
// a failure goes to jsFailureHandler and is returned as well.
function asyncTx(fn) {
  try {
    const [hash, raw] = fn();
    android.jsSuccessHandler('transaction', hash + ':' + raw);
    return ok(['ASYNC']);
  } catch (e) {
    const message = String(e && e.message ? e.message : e);
    if (typeof android === 'object' && android) android.jsFailureHandler('transaction', message);
    return fail(message);
  }
}
function tokenType2(key, contractAddress, to, amount, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce, tokenId, ercType) {
  return signType2(key, {
    chainId, nonce, maxPriorityFeePerGas, maxFeePerGas, gasLimit, to: contractAddress, value: 0n,
    data: bytesToHex(tokenCallData(key, ercType, null, to, amount, tokenId)),
  });
}

// ---------------------------------------------------------------- script functions
// [0x r s v signature (v 27/28)] of EIP-712 typed data (eth_signTypedData_v4)
function signTypedData(privateKey, typedData) {
  try {
    return ok([signHash(typedDataHash(typedData), privateKeyBytes(privateKey))]);
  } catch (e) {
    return fail(e);
  }
}

// A null "to" deploys a contract.
function buildEthTransaction_ethtxtype2(privateKey, to, amount, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce, data) {
  return asyncTx(() =>
    signType2(privateKeyBytes(privateKey), { chainId, nonce, maxPriorityFeePerGas, maxFeePerGas, gasLimit, to, value: amount, data })
  );
}

function buildEthTxBySeedHex_ethtxtype2(seedHex, index, to, amount, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce, data) {
  return asyncTx(() =>
    signType2(keyAt(seedHex, index), { chainId, nonce, maxPriorityFeePerGas, maxFeePerGas, gasLimit, to, value: amount, data })
  );
}

// Token send through the token contract: ERC-20 amount (smallest units), or an NFT's tokenId (ercType 1, 2).
function buildTokenTransaction_ethtxtype2(privateKey, contractAddress, to, amount, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce, tokenId, ercType) {
  return asyncTx(() =>
    tokenType2(privateKeyBytes(privateKey), contractAddress, to, amount, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce, tokenId, ercType)
  );
}

function buildTokenTxBySeedHex_ethtxtype2(seedHex, index, contractAddress, to, amount, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce, tokenId, ercType) {
  return asyncTx(() =>
    tokenType2(keyAt(seedHex, index), contractAddress, to, amount, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce, tokenId, ercType)
  );
}

// ---------------------------------------------------------------- the app's multisig contract
// The execute of an approved call by the multisig (approvals vs, rs, ss), EIP-1559, from the
// sender's own key; answered as asyncTx does.
function executeType2(key, ms, call, vs, rs, ss, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce) {
  return asyncTx(() => signType2(key, {
    chainId, nonce, maxPriorityFeePerGas, maxFeePerGas, gasLimit, to: ms, value: 0n, data: executeData(call, vs, rs, ss),
  }));
}
// A send of the coin or a token (ercType) to `to`.
function buildCallMSContractMdTxV3_ethtxtype2(privateKey, ms, token, to, amount, vs, rs, ss, ercType, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce) {
  return executeType2(privateKeyBytes(privateKey), ms, spendCall(ms, token, ercType, to, amount), vs, rs, ss, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce);
}
function buildCallMSContractMdTxBySeedHexV3_ethtxtype2(seedHex, index, ms, token, to, amount, vs, rs, ss, ercType, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce) {
  return executeType2(keyAt(seedHex, index), ms, spendCall(ms, token, ercType, to, amount), vs, rs, ss, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce);
}
// A DApp's call of `to` with value amount and its data.
function buildCallMSContractMdTxV3Generic_ethtxtype2(privateKey, ms, to, amount, hexData, vs, rs, ss, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce) {
  return executeType2(privateKeyBytes(privateKey), ms, [to, amount, hexData], vs, rs, ss, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce);
}
function buildCallMSContractMdTxBySeedHexV3Generic_ethtxtype2(seedHex, index, ms, to, amount, hexData, vs, rs, ss, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce) {
  return executeType2(keyAt(seedHex, index), ms, [to, amount, hexData], vs, rs, ss, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce);
}
// An enterprise multisig's new owners (admins) and how many must sign; its new signers, weights and the weight required.
function buildCallMSContractMdTxV3_changeOwners_ethtxtype2(privateKey, ms, owners, required, vs, rs, ss, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce) {
  return executeType2(privateKeyBytes(privateKey), ms, changeOwnersCall(ms, owners, required), vs, rs, ss, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce);
}
function buildCallMSContractMdTxBySeedHexV3_changeOwners_ethtxtype2(seedHex, index, ms, owners, required, vs, rs, ss, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce) {
  return executeType2(keyAt(seedHex, index), ms, changeOwnersCall(ms, owners, required), vs, rs, ss, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce);
}
function buildCallMSContractMdTxV3_changeSigners_ethtxtype2(privateKey, ms, signers, weights, required, vs, rs, ss, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce) {
  return executeType2(privateKeyBytes(privateKey), ms, changeSignersCall(ms, signers, weights, required), vs, rs, ss, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce);
}
function buildCallMSContractMdTxBySeedHexV3_changeSigners_ethtxtype2(seedHex, index, ms, signers, weights, required, vs, rs, ss, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce) {
  return executeType2(keyAt(seedHex, index), ms, changeSignersCall(ms, signers, weights, required), vs, rs, ss, gasLimit, maxFeePerGas, maxPriorityFeePerGas, chainId, nonce);
}

// An owner's approval [v, r, s] of a WalletConnect sign request (method, payload) made of the
// multisig on chainId, which the multisig's isValidSignature accepts once enough owners signed.
function wcSignMsMessageBySeedHex(seedHex, index, ms, chainId, method, payload) {
  try {
    return ok(approve(wcHash(ms, chainId, method, payload), keyAt(seedHex, index)));
  } catch (e) {
    return fail(e);
  }
}
function wcSignMsMessageByPrivateKey(privateKey, ms, chainId, method, payload) {
  try {
    return ok(approve(wcHash(ms, chainId, method, payload), privateKeyBytes(privateKey)));
  } catch (e) {
    return fail(e);
  }
}

Object.assign(globalThis, {
  signTypedData,
  buildEthTransaction_ethtxtype2,
  buildEthTxBySeedHex_ethtxtype2,
  buildTokenTransaction_ethtxtype2,
  buildTokenTxBySeedHex_ethtxtype2,
  buildCallMSContractMdTxV3_ethtxtype2,
  buildCallMSContractMdTxBySeedHexV3_ethtxtype2,
  buildCallMSContractMdTxV3Generic_ethtxtype2,
  buildCallMSContractMdTxBySeedHexV3Generic_ethtxtype2,
  buildCallMSContractMdTxV3_changeOwners_ethtxtype2,
  buildCallMSContractMdTxBySeedHexV3_changeOwners_ethtxtype2,
  buildCallMSContractMdTxV3_changeSigners_ethtxtype2,
  buildCallMSContractMdTxBySeedHexV3_changeSigners_ethtxtype2,
  wcSignMsMessageBySeedHex,
  wcSignMsMessageByPrivateKey,
});
