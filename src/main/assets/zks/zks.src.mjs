// Source of zks.bundle.js, the zkSync Lite script functions ZksJsWrapperHelper calls: a transfer on
// zkSync or a withdrawal to Ethereum, from the account of the Ethereum key the app passes (its
// address is the ETH address), signed and sent to the zkSync operator by the zksync library
// (with ethers 5). The zkSync signing key is derived as the protocol defines it: from the Ethereum
// signature of the "Access zkSync account" message; an account whose signing key is not set yet
// sets it first (ChangePubKey, authorized by an Ethereum signature, its fee in the same token).
// The library and its signer (zksync-crypto, WebAssembly) are loaded when a send first needs them,
// so the page itself loads fast. The transaction hash is answered through the page's "android"
// interface: jsSuccessHandler("transaction", hash) or jsFailureHandler("transaction", message).
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.

// The operator's network (its JSON-RPC API is the library's default for it).
const NETWORK = 'mainnet';

// ---------------------------------------------------------------- results
function ok(data) {
  return JSON.stringify({ status: 0, message: '', data: data.map(String) });
}
const message = (e) => String(e && e.message ? e.message : e);
function answer(fn) {
  Promise.resolve()
    .then(fn)
    .then(
      (hash) => android.jsSuccessHandler('transaction', hash),
      (e) => android.jsFailureHandler('transaction', message(e))
    );
  return ok(['ASYNC']);
}

// ---------------------------------------------------------------- the zkSync wallet
let libraries = null;
function lib() {
  if (!libraries) libraries = { zksync: require('zksync'), ethers: require('ethers') };
  return libraries;
}

function ethKey(privateKey) {
  const h = String(privateKey === undefined || privateKey === null ? '' : privateKey).trim().replace(/^0x/i, '');
  if (!/^[0-9a-fA-F]{64}$/.test(h)) throw new Error('invalid private key');
  return '0x' + h.toLowerCase();
}

// The zkSync wallet of the Ethereum key, its signing key set on the operator's side.
async function walletOf(privateKey, token) {
  const { zksync, ethers } = lib();
  const provider = await zksync.getDefaultProvider(NETWORK);
  const wallet = await zksync.Wallet.fromEthSigner(new ethers.Wallet(ethKey(privateKey)), provider);
  if (!(await wallet.isSigningKeySet())) {
    const change = await wallet.setSigningKey({ feeToken: token, ethAuthType: 'ECDSA' });
    await change.awaitReceipt();
  }
  return wallet;
}

// ---------------------------------------------------------------- script functions
// (Ethereum key, recipient, amount in the token's smallest unit, token symbol: "ETH" for ZKS)
function buildZksyncTransfer(privateKey, to, amount, token) {
  return answer(async () => {
    const wallet = await walletOf(privateKey, token);
    const tx = await wallet.syncTransfer({ to: String(to).trim(), token, amount: String(amount) });
    return tx.txHash;
  });
}
// The same, to an Ethereum address.
function buildZksyncWithdraw(privateKey, to, amount, token) {
  return answer(async () => {
    const wallet = await walletOf(privateKey, token);
    const tx = await wallet.withdrawFromSyncToEthereum({ ethAddress: String(to).trim(), token, amount: String(amount) });
    return tx.txHash;
  });
}

Object.assign(globalThis, {
  buildZksyncTransfer,
  buildZksyncWithdraw,
});
