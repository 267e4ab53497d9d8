// Source of ethext.bundle.js, the script functions EthExtJsWrapperHelper calls (with eth.common.mjs).
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { bytesToHex } from '@noble/hashes/utils';
import {
  ok, fail, keyAt, privateKeyBytes, signType2, tokenCallData, typedDataHash, signHash,
} from './eth.common.mjs';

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

Object.assign(globalThis, {
  signTypedData,
  buildEthTransaction_ethtxtype2,
  buildEthTxBySeedHex_ethtxtype2,
  buildTokenTransaction_ethtxtype2,
  buildTokenTxBySeedHex_ethtxtype2,
});
