// Source of luna.bundle.js, the Terra script functions LunaJsWrapperHelper calls.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { utf8ToBytes } from '@noble/hashes/utils';
import { answer, run, mnemonicSeed, secpKey, units, text } from '../account.common.mjs';
import { pubAddr, isBech32, anyMessage, signDirect } from '../cosmos.common.mjs';

// BIP44 path of the first Terra account (coin type 330).
const PATH_LUNA = "m/44'/330'/0'/0/0";
const CHAIN_ID = 'phoenix-1';
const DENOM = 'uluna';
// The app passes no gas or fee for LUNA: gas limits for a bank send and a CW20 transfer, paid at
// the chain's minimum gas price of 0.015 uluna.
const GAS_SEND = 200000n;
const GAS_CW20 = 300000n;
const feeOf = (gas) => (gas * 15n + 999n) / 1000n;

const keyOfMnemonic = (mnemonic) => secpKey(mnemonicSeed(mnemonic), PATH_LUNA);
// Account addresses are 20-byte hashes, contract addresses 32 bytes.
const isTerra = (address) => isBech32(address, 'terra', [20, 32]);

function isAddress(address) {
  return run(() => [isTerra(address) ? 'true' : 'false']);
}
function getPubAddrFromMnemonic(mnemonic) {
  return run(() => pubAddr('terra', keyOfMnemonic(mnemonic)));
}
// A transfer from the app's JSON {token ("uluna" or a CW20 contract), toAddress, amount (base
// units), accountNumber, sequence, memo}; answers ("transaction", TxRaw (base64)).
function buildPaymentTxWithMnemonic(mnemonic, txJson) {
  return answer('transaction', () => {
    const data = typeof txJson === 'string' ? JSON.parse(txJson) : txJson;
    if (!data) throw new Error('invalid transaction data');
    const key = keyOfMnemonic(mnemonic);
    const from = pubAddr('terra', key)[1];
    const to = text(data.toAddress).trim();
    if (!isTerra(to)) throw new Error('invalid address: ' + to);
    const amount = units(data.amount, 'amount').toString();
    const token = text(data.token).trim();
    let msg;
    let gas;
    if (token === DENOM || token === '') {
      msg = anyMessage('/cosmos.bank.v1beta1.MsgSend', { fromAddress: from, toAddress: to, amount: [{ denom: DENOM, amount }] });
      gas = GAS_SEND;
    } else {
      if (!isTerra(token)) throw new Error('invalid token: ' + token);
      msg = anyMessage('/cosmwasm.wasm.v1.MsgExecuteContract', {
        sender: from,
        contract: token,
        msg: utf8ToBytes(JSON.stringify({ transfer: { recipient: to, amount } })),
        funds: [],
      });
      gas = GAS_CW20;
    }
    return signDirect(key, [msg], {
      memo: text(data.memo),
      fee: [{ denom: DENOM, amount: feeOf(gas).toString() }],
      gas,
      sequence: data.sequence,
      accountNumber: data.accountNumber,
      chainId: CHAIN_ID,
    })[1];
  });
}

Object.assign(globalThis, {
  isAddress,
  getPubAddrFromMnemonic,
  buildPaymentTxWithMnemonic,
});
