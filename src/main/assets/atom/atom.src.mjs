// Source of atom.bundle.js, the Cosmos Hub script functions AtomJsWrapperHelper calls.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import { run, seedBytes, secpKey, units, text } from '../account.common.mjs';
import { pubAddr, isBech32, anyMessage, signDirect } from '../cosmos.common.mjs';

// BIP44 path of the first Cosmos Hub account.
const PATH_ATOM = "m/44'/118'/0'/0/0";
const CHAIN_ID = 'cosmoshub-4';
const DENOM = 'uatom';

const keyOfSeed = (seedHex) => secpKey(seedBytes(seedHex), PATH_ATOM);

function isAddress(address) {
  return run(() => [isBech32(address, 'cosmos') ? 'true' : 'false']);
}
function getAddrFromSeedHex(seedHex) {
  return run(() => pubAddr('cosmos', keyOfSeed(seedHex)));
}
// msgType 0 sends amount (uatom) to toAddress; 1 delegates it to the validator toAddress, 2
// undelegates it. fee (uatom) and gas as the app works them out: [tx hash, TxRaw (base64)].
function buildAtomPaymentTxWithSeedHex(seedHex, fromAddress, accountNumber, sequence, toAddress, amount, fee, gas, memo, msgType) {
  return run(() => {
    const key = keyOfSeed(seedHex);
    const from = pubAddr('cosmos', key)[1];
    if (text(fromAddress) !== '' && text(fromAddress) !== from) throw new Error('the key is not the account ' + fromAddress);
    const coin = { denom: DENOM, amount: units(amount, 'amount').toString() };
    const to = text(toAddress).trim();
    let msg;
    switch (Number(msgType)) {
      case 0:
        if (!isBech32(to, 'cosmos')) throw new Error('invalid address: ' + to);
        msg = anyMessage('/cosmos.bank.v1beta1.MsgSend', { fromAddress: from, toAddress: to, amount: [coin] });
        break;
      case 1:
      case 2:
        if (!isBech32(to, 'cosmosvaloper')) throw new Error('invalid validator: ' + to);
        msg = Number(msgType) === 1
          ? anyMessage('/cosmos.staking.v1beta1.MsgDelegate', { delegatorAddress: from, validatorAddress: to, amount: coin })
          : anyMessage('/cosmos.staking.v1beta1.MsgUndelegate', { delegatorAddress: from, validatorAddress: to, amount: coin });
        break;
      default:
        throw new Error('unsupported message type ' + msgType);
    }
    return signDirect(key, [msg], {
      memo: text(memo),
      fee: [{ denom: DENOM, amount: units(fee, 'fee').toString() }],
      gas,
      sequence,
      accountNumber,
      chainId: CHAIN_ID,
    });
  });
}

Object.assign(globalThis, {
  isAddress,
  getAddrFromSeedHex,
  buildAtomPaymentTxWithSeedHex,
});
