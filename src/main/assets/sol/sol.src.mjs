// Source of sol.bundle.js, the Solana script functions SolJsWrapperHelper calls.
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
//
// Transfers are signed offline with the recent blockhash the app gets from its server. The multisig
// functions target the coral (formerly Serum) multisig program, MULTISIG_PROGRAM below: a Multisig
// account (a fresh key, created here with the app's rent for 400 bytes) holds the owners and the
// threshold, and its funds sit at the program address derived from it (the "multisig PDA"); each
// payment is a Transaction account (a fresh key, the app's rent for 800 bytes) that its proposer
// approves on creation, other owners approve, and anyone executes once the threshold is met.
import { sha256 } from '@noble/hashes/sha256';
import { bytesToHex, concatBytes, utf8ToBytes } from '@noble/hashes/utils';
import { base58 } from '@scure/base';
import {
  ASSOCIATED_TOKEN_PROGRAM, SYS_PROGRAM, TOKEN_PROGRAM, createTxComplex, getAddress, getPublicKey, isOnCurve,
  programAddress, signTx, sys,
} from 'micro-sol-signer';
import { answer, run, seedBytes, ed25519Key, units, text } from '../account.common.mjs';

// SLIP-0010 path of the first Solana account.
const PATH_SOL = "m/44'/501'/0'/0'";
const TOKEN_2022_PROGRAM = 'TokenzQdBNbLqP5VEhdkAS6EPFLC1PHnBqCXEpPxuEb';
const COMPUTE_BUDGET_PROGRAM = 'ComputeBudget111111111111111111111111111111';
const MULTISIG_PROGRAM = 'msigmtwzgXJHj2ext4XJjCDmpbcMuufFb5cHuwg6Xdt';
// Account sizes the app's rent figures are for (GetSolAccountInfoResponse.rentExemption400/800).
const MULTISIG_SPACE = 400n;
const TRANSACTION_SPACE = 800n;

const keyOfSeed = (seedHex) => ed25519Key(seedBytes(seedHex), PATH_SOL);

function address(a, what) {
  const s = text(a).trim();
  let bytes;
  try {
    bytes = base58.decode(s);
  } catch (e) {
    bytes = null;
  }
  if (!bytes || bytes.length !== 32) throw new Error('invalid ' + what + ': ' + s);
  return s;
}
const u64 = (n) => {
  const b = new Uint8Array(8);
  new DataView(b.buffer).setBigUint64(0, n, true);
  return b;
};
const u32 = (n) => {
  const b = new Uint8Array(4);
  new DataView(b.buffer).setUint32(0, n, true);
  return b;
};
const key = (address, sign, write) => ({ address, sign, write });

// Signs a transaction of these instructions, paid by the first key, with every key given:
// the base64 wire form.
function signed(keys, instructions, blockhash) {
  let tx = createTxComplex(getAddress(keys[0]), instructions, address(blockhash, 'blockhash'));
  for (const k of keys) tx = signTx(k, tx)[1];
  return tx;
}
// The dynamic fee the app gets from its server, as the compute unit price (micro-lamports).
function withFee(fee, instructions) {
  const price = units(fee, 'fee');
  if (price === 0n) return instructions;
  return [{ program: COMPUTE_BUDGET_PROGRAM, keys: [], data: concatBytes(Uint8Array.of(3), u64(price)) }].concat(instructions);
}

// ---------------------------------------------------------------- tokens
const tokenProgram = (isToken2022) => (isToken2022 === true || isToken2022 === 'true' ? TOKEN_2022_PROGRAM : TOKEN_PROGRAM);
const tokenAccount = (owner, mint, program) =>
  programAddress(ASSOCIATED_TOKEN_PROGRAM, base58.decode(owner), base58.decode(program), base58.decode(mint));
// A recipient that is a wallet gets its associated token account; any other address is taken as
// the token account itself.
const recipientTokenAccount = (to, mint, program) => (isOnCurve(to) ? tokenAccount(to, mint, program) : to);
// Creates the owner's associated token account unless it exists (CreateIdempotent), paid by payer.
const createTokenAccount = (payer, owner, mint, program) => ({
  program: ASSOCIATED_TOKEN_PROGRAM,
  keys: [
    key(payer, true, true),
    key(tokenAccount(owner, mint, program), false, true),
    key(owner, false, false),
    key(mint, false, false),
    key(SYS_PROGRAM, false, false),
    key(program, false, false),
  ],
  data: Uint8Array.of(1),
});
const transferChecked = (program, source, mint, destination, owner, amount, decimals) => ({
  program,
  keys: [key(source, false, true), key(mint, false, false), key(destination, false, true), key(owner, true, false)],
  data: concatBytes(Uint8Array.of(12), u64(amount), Uint8Array.of(decimals)),
});
function decimalsOf(d) {
  const n = Number(d);
  if (!Number.isInteger(n) || n < 0 || n > 255) throw new Error('invalid decimals');
  return n;
}

// ---------------------------------------------------------------- multisig
const anchorMethod = (name) => sha256(utf8ToBytes('global:' + name)).slice(0, 8);
// The program address that signs for a multisig (seeds: the multisig account), and its bump.
function multisigSigner(multisig) {
  const signer = programAddress(MULTISIG_PROGRAM, base58.decode(multisig));
  const seed = base58.decode(multisig);
  for (let nonce = 255; nonce >= 0; nonce--) {
    const hash = sha256(concatBytes(seed, Uint8Array.of(nonce), base58.decode(MULTISIG_PROGRAM), utf8ToBytes('ProgramDerivedAddress')));
    if (base58.encode(hash) === signer) return [signer, nonce];
  }
  throw new Error('no multisig signer');
}
function newAccount(payer, account, lamports, space) {
  return sys.createAccount({ source: payer, newAccount: account, lamports: units(lamports, 'rent'), space, owner: MULTISIG_PROGRAM });
}
function freshKey() {
  return crypto.getRandomValues(new Uint8Array(32));
}
// Proposes one instruction, signed by the multisig signer, as a new Transaction account.
function proposal(provider, seedHex, multisig, inner, fee, blockhash, rent) {
  const proposer = keyOfSeed(seedHex);
  const account = freshKey();
  const txAccount = getAddress(account);
  const accs = inner.keys.map((k) => concatBytes(base58.decode(k.address), Uint8Array.of(k.sign ? 1 : 0, k.write ? 1 : 0)));
  const data = concatBytes(
    anchorMethod('create_transaction'),
    base58.decode(inner.program),
    u32(accs.length),
    ...accs,
    u32(inner.data.length),
    inner.data
  );
  const create = {
    program: MULTISIG_PROGRAM,
    keys: [key(multisig, false, false), key(txAccount, true, true), key(getAddress(proposer), true, false)],
    data,
  };
  const tx = signed([proposer, account], withFee(fee, [newAccount(getAddress(proposer), txAccount, rent, TRANSACTION_SPACE), create]), blockhash);
  return 'create_transaction:' + tx + ':' + txAccount;
}

// ---------------------------------------------------------------- script functions
function isAddress(addr) {
  return run(() => {
    try {
      address(addr, 'address');
      return ['true'];
    } catch (e) {
      return ['false'];
    }
  });
}
// [public key (hex), address]
function getPubAddrFromSeed(seedHex) {
  return run(() => {
    const k = keyOfSeed(seedHex);
    return [bytesToHex(getPublicKey(k)), getAddress(k)];
  });
}
// A SOL transfer of lamports; answers ("transaction", signed transaction (base64)).
function buildPaymentTxWithSeed(provider, seedHex, to, lamports, fee, blockhash) {
  return answer('transaction', () => {
    const k = keyOfSeed(seedHex);
    const from = getAddress(k);
    const transfer = sys.transfer({ source: from, destination: address(to, 'address'), lamports: units(lamports, 'amount') });
    return signed([k], withFee(fee, [transfer]), blockhash);
  });
}
// An SPL token transfer of amount (base units) from the sender's associated token account.
function buildTokenPaymentTxWithSeed(provider, seedHex, mint, isToken2022, to, amount, decimals, fee, blockhash, lastValidBlockHeight, createRecipientAccount) {
  return answer('transaction', () => {
    const k = keyOfSeed(seedHex);
    const from = getAddress(k);
    const program = tokenProgram(isToken2022);
    const m = address(mint, 'mint');
    const recipient = address(to, 'address');
    const instructions = [];
    if (createRecipientAccount === true || createRecipientAccount === 'true') {
      if (!isOnCurve(recipient)) throw new Error('cannot create a token account for ' + recipient);
      instructions.push(createTokenAccount(from, recipient, m, program));
    }
    instructions.push(transferChecked(program, tokenAccount(from, m, program), m, recipientTokenAccount(recipient, m, program), from,
      units(amount, 'amount'), decimalsOf(decimals)));
    return signed([k], withFee(fee, instructions), blockhash);
  });
}
// A multisig of the owners ("a:b:c") and threshold; answers ("mstransaction",
// "create_multisig:<signed transaction>:<multisig PDA>:<multisig account>:<PDA bump>").
function createMultisig(provider, seedHex, owners, threshold, fee, blockhash, lastValidBlockHeight, rent) {
  return answer('mstransaction', () => {
    const payer = keyOfSeed(seedHex);
    const list = text(owners).split(':').filter((o) => o !== '').map((o) => address(o, 'owner'));
    const m = units(threshold, 'threshold');
    if (list.length === 0 || m < 1n || m > BigInt(list.length)) throw new Error('invalid threshold');
    const account = freshKey();
    const multisig = getAddress(account);
    const [signer, nonce] = multisigSigner(multisig);
    const create = {
      program: MULTISIG_PROGRAM,
      keys: [key(multisig, true, true)],
      data: concatBytes(anchorMethod('create_multisig'), u32(list.length), ...list.map((o) => base58.decode(o)), u64(m), Uint8Array.of(nonce)),
    };
    const tx = signed([payer, account], withFee(fee, [newAccount(getAddress(payer), multisig, rent, MULTISIG_SPACE), create]), blockhash);
    return ['create_multisig', tx, signer, multisig, nonce].join(':');
  });
}
// Proposes a transfer of lamports from the multisig PDA; answers ("mstransaction",
// "create_transaction:<signed transaction>:<transaction account>").
function createMultisigTransactionForSol(provider, seedHex, multisig, to, lamports, fee, blockhash, lastValidBlockHeight, rent) {
  return answer('mstransaction', () => {
    const ms = address(multisig, 'multisig');
    const [signer] = multisigSigner(ms);
    const inner = sys.transfer({ source: signer, destination: address(to, 'address'), lamports: units(lamports, 'amount') });
    return proposal(provider, seedHex, ms, inner, fee, blockhash, rent);
  });
}
// Proposes a token transfer from the multisig PDA's associated token account.
function createMultisigTransactionForToken(provider, seedHex, multisig, mint, isToken2022, to, amount, decimals, fee, blockhash, lastValidBlockHeight, rent) {
  return answer('mstransaction', () => {
    const ms = address(multisig, 'multisig');
    const [signer] = multisigSigner(ms);
    const program = tokenProgram(isToken2022);
    const m = address(mint, 'mint');
    const recipient = address(to, 'address');
    const inner = transferChecked(program, tokenAccount(signer, m, program), m, recipientTokenAccount(recipient, m, program), signer,
      units(amount, 'amount'), decimalsOf(decimals));
    return proposal(provider, seedHex, ms, inner, fee, blockhash, rent);
  });
}
// The owner's approval; answers ("mstransaction", "approve:<signed transaction>").
function approveMultisigTransaction(provider, seedHex, multisig, txAccount, fee, blockhash) {
  return answer('mstransaction', () => {
    const owner = keyOfSeed(seedHex);
    const approve = {
      program: MULTISIG_PROGRAM,
      keys: [key(address(multisig, 'multisig'), false, false), key(address(txAccount, 'transaction account'), false, true),
        key(getAddress(owner), true, false)],
      data: anchorMethod('approve'),
    };
    return 'approve:' + signed([owner], withFee(fee, [approve]), blockhash);
  });
}
// Executes a proposed transfer to "to": of SOL when mint is the system program's address (the app
// passes 32 "1"s), else of that token, creating the recipient's token account first when asked;
// answers ("mstransaction", "execute_transaction:<signed transaction>").
function executeMultisigTransaction(provider, seedHex, multisig, txAccount, mint, isToken2022, to, createRecipientAccount, fee, blockhash) {
  return answer('mstransaction', () => {
    const executor = keyOfSeed(seedHex);
    const ms = address(multisig, 'multisig');
    const [signer] = multisigSigner(ms);
    const recipient = address(to, 'address');
    const m = address(mint, 'mint');
    const instructions = [];
    let inner;
    if (m === SYS_PROGRAM) {
      inner = [key(signer, false, true), key(recipient, false, true), key(SYS_PROGRAM, false, false)];
    } else {
      const program = tokenProgram(isToken2022);
      if (createRecipientAccount === true || createRecipientAccount === 'true') {
        instructions.push(createTokenAccount(getAddress(executor), recipient, m, program));
      }
      inner = [key(tokenAccount(signer, m, program), false, true), key(m, false, false),
        key(recipientTokenAccount(recipient, m, program), false, true), key(signer, false, false), key(program, false, false)];
    }
    instructions.push({
      program: MULTISIG_PROGRAM,
      keys: [key(ms, false, false), key(signer, false, false), key(address(txAccount, 'transaction account'), false, true)].concat(inner),
      data: anchorMethod('execute_transaction'),
    });
    return 'execute_transaction:' + signed([executor], withFee(fee, instructions), blockhash);
  });
}

Object.assign(globalThis, {
  isAddress,
  getPubAddrFromSeed,
  buildPaymentTxWithSeed,
  buildTokenPaymentTxWithSeed,
  createMultisig,
  createMultisigTransactionForSol,
  createMultisigTransactionForToken,
  approveMultisigTransaction,
  executeMultisigTransaction,
});
