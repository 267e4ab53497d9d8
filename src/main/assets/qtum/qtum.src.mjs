// Source of qtum.bundle.js, the QTUM script functions QtumJsWrapperHelper calls, from the bitcoin family's shared
// source with QTUM's network parameters; also the BTC P2SH multisig signer of "3" multisig addresses.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { bytesToHex } from '@noble/hashes/utils';
import { secp256k1 } from '@noble/curves/secp256k1';
import {
  utxoPage, expose, NETWORKS, run, parseTx, signTx, multisigSignatures, redeemScriptHex, btcReceiveKey,
} from '../bitcoin/utxo.common.mjs';

const QTUM = NETWORKS.qtum;
const page = utxoPage(QTUM);

// [public key hex, Q address]
function getPubAddrFromWIF(wifStr) {
  return run(() => {
    const { key, compressed } = page.privateKey(String(wifStr));
    const pub = secp256k1.getPublicKey(key, compressed);
    return [bytesToHex(pub), page.addr.p2pkh(pub)];
  });
}

// [txid, signed transaction hex]: spends every output of the server's UTXO list ({utxo: [{txid, vout, satoshis,
// scriptPubKey, ...}]}) with the key, pays amount (satoshis) to toAddress and the rest, less the fee the send screen
// shows ((72 + 24 + 136 per input) * 400), back to the key's address.
function buildPaymentTxWithWIF(wifStr, utxosJson, toAddress, amount) {
  return run(() => {
    const k = page.privateKey(String(wifStr));
    const own = page.addr.p2pkh(secp256k1.getPublicKey(k.key, k.compressed));
    const utxos = (typeof utxosJson === 'string' ? JSON.parse(utxosJson) : utxosJson).utxo;
    if (!Array.isArray(utxos) || !utxos.length) throw new Error('UTXO empty!');
    const total = utxos.reduce((sum, u) => sum + BigInt(u.satoshis), 0n);
    const fee = BigInt((72 + 24 + 136 * utxos.length) * 400);
    const change = total - BigInt(amount) - fee;
    if (BigInt(amount) <= 0n || change < 0n) throw new Error('insufficient balance');
    const outputs = [{ address: String(toAddress).trim(), amount: String(amount) }];
    if (change > 0n) outputs.push({ address: own, amount: change.toString() });
    const inputs = utxos.map((u) => ({ txid: u.txid, vout: u.vout, satoshis: u.satoshis, scriptPubKey: u.scriptPubKey }));
    return signTx(parseTx({ inputs, outputs }, QTUM), () => k, QTUM);
  });
}

// BTC multisig of a P2SH ("3") address: the owner key's legacy signature of every input through the redeem script.
function getSignatureWithSeedHexOld(seedHex, signOrder, txJson, redeemScript) {
  return run(() =>
    multisigSignatures(parseTx(txJson, NETWORKS.btc), btcReceiveKey(seedHex, 0), redeemScriptHex(redeemScript), NETWORKS.btc, true)
  );
}

expose(page.fns, ['isAddress']);
Object.assign(globalThis, { getPubAddrFromWIF, buildPaymentTxWithWIF, getSignatureWithSeedHexOld });
