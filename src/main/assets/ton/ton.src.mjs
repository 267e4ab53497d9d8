// Source of ton.bundle.js, the TON script functions TonJsWrapperHelper calls.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
//
// Keys: the wallet's BIP39 seed, SLIP-0010 ed25519 at m/44'/607'/0'. Wallet contract: v4 (revision
// 2) of @ton/ton, workchain 0, its default wallet id. Transfers are signed offline with the seqno
// the app gets from its server; seqno 0 also deploys the wallet (state init in the message).
import '../buffer.global.mjs';
import { Address, SendMode, beginCell, external, internal, storeMessage, toNano } from '@ton/core';
import { keyPairFromSeed } from '@ton/crypto';
import { WalletContractV4 } from '@ton/ton/dist/wallets/v4/WalletContractV4';
import { answer, mnemonicSeed, ed25519Key, units, text } from '../account.common.mjs';

const PATH_TON = "m/44'/607'/0'";
// Coins attached to a jetton transfer for the jetton wallets' fees (the excess returns to the sender).
const JETTON_FEE = toNano('0.05');
// Seconds a signed transfer stays valid.
const TIMEOUT = 300;

function walletOf(mnemonic) {
  const keys = keyPairFromSeed(Buffer.from(ed25519Key(mnemonicSeed(mnemonic), PATH_TON)));
  return { keys, wallet: WalletContractV4.create({ workchain: 0, publicKey: keys.publicKey }) };
}
// A wallet's address as shown to people: user-friendly, URL-safe, non-bounceable.
const shown = (address) => address.toString({ urlSafe: true, bounceable: false });
// The address and whether a message to it bounces: as its user-friendly form says (raw: bounceable).
function recipient(address, what) {
  const s = text(address).trim();
  try {
    if (Address.isFriendly(s)) {
      const f = Address.parseFriendly(s);
      return { to: f.address, bounce: f.isBounceable };
    }
    if (Address.isRaw(s)) return { to: Address.parseRaw(s), bounce: true };
  } catch (e) {
    // a bad checksum or workchain
  }
  throw new Error('invalid ' + what + ': ' + s);
}
function seqnoOf(seqno) {
  const n = units(seqno, 'seqno');
  if (n > 0xffffffffn) throw new Error('invalid seqno');
  return Number(n);
}
// The external message carrying one signed transfer: "<message hash (hex)>:<BOC (hex)>".
function transfer(mnemonic, seqno, message) {
  const { keys, wallet } = walletOf(mnemonic);
  const n = seqnoOf(seqno);
  const body = wallet.createTransfer({
    seqno: n,
    secretKey: keys.secretKey,
    messages: [message(wallet)],
    sendMode: SendMode.PAY_GAS_SEPARATELY + SendMode.IGNORE_ERRORS,
    timeout: Math.floor(Date.now() / 1000) + TIMEOUT,
  });
  const ext = beginCell()
    .store(storeMessage(external({ to: wallet.address, init: n === 0 ? wallet.init : undefined, body })))
    .endCell();
  return ext.hash().toString('hex') + ':' + ext.toBoc().toString('hex');
}

// ---------------------------------------------------------------- script functions
function isAddress(address) {
  let valid;
  try {
    recipient(address, 'address');
    valid = true;
  } catch (e) {
    valid = false;
  }
  return JSON.stringify({ status: 0, message: '', data: [valid ? 'true' : 'false'] });
}
// Answers ("address", "<address>|<public key (hex)>|<raw address>").
function getPubAddr(mnemonic) {
  return answer('address', () => {
    const { keys, wallet } = walletOf(mnemonic);
    return [shown(wallet.address), keys.publicKey.toString('hex'), wallet.address.toRawString()].join('|');
  });
}
// Sends amount TON (a decimal string) to "to" with an optional text comment; answers
// ("transaction", "<hash>:<BOC>").
function buildPaymentTxWithMnemonic(mnemonic, to, amount, seqno, comment) {
  return answer('transaction', () => {
    const r = recipient(to, 'address');
    const value = toNano(text(amount).trim());
    if (value <= 0n) throw new Error('invalid amount');
    return transfer(mnemonic, seqno, () =>
      internal({ to: r.to, value, bounce: r.bounce, body: text(comment) === '' ? undefined : text(comment) }));
  });
}
// Sends amount (base units) of a jetton from the sender's jetton wallet to "to" (TEP-74 transfer,
// the comment as forward payload); answers ("transaction", "<hash>:<BOC>").
function buildPaymentTokenTxWithMnemonic(mnemonic, ownJettonWallet, to, jettonMaster, receiverState, amount, seqno, comment) {
  return answer('transaction', () => {
    const jettonWallet = recipient(ownJettonWallet, 'jetton wallet').to;
    const destination = recipient(to, 'address').to;
    const value = units(amount, 'amount');
    return transfer(mnemonic, seqno, (wallet) => {
      const note = text(comment);
      const body = beginCell()
        .storeUint(0x0f8a7ea5, 32)
        .storeUint(0, 64)
        .storeCoins(value)
        .storeAddress(destination)
        .storeAddress(wallet.address)
        .storeBit(0)
        .storeCoins(note === '' ? 0n : 1n);
      if (note === '') body.storeBit(0);
      else body.storeBit(1).storeRef(beginCell().storeUint(0, 32).storeStringTail(note).endCell());
      return internal({ to: jettonWallet, value: JETTON_FEE, bounce: true, body: body.endCell() });
    });
  });
}

Object.assign(globalThis, {
  isAddress,
  getPubAddr,
  buildPaymentTxWithMnemonic,
  buildPaymentTokenTxWithMnemonic,
});
