// Source of neo.bundle.js, the NEO script functions NeoJsWrapperHelper calls (NEO and GAS; Ontology
// asks getPubAddrFromPrivKey and getWIFFromPrivKey too, its keys and addresses being the same).
// Keys are P-256 with "A…" addresses of NEO's legacy network. Payments (contract transactions
// spending the address's unspent outputs) and GAS claims (claim transactions of its claimable
// outputs) are built and signed here on what the network's node answers and sent to that node;
// the transaction id is answered through the page's "android" interface:
// jsSuccessHandler("transaction", txid) or jsFailureHandler("transaction", message).
// build/pages.mjs bundles it (mvn initialize) with the packages pinned in package.json.
import {
  run, ok, message, b58c, privateKeyBytes, publicKeyOf, scriptHashOf, addressOf, addressHash, verificationScript,
  signP256, u8, uintLE, varint, varBytes, reversed, txid, units, concatBytes, bytesToHex, hexToBytes,
} from './neo.common.mjs';

// The legacy network's JSON-RPC node (with its unspent-output and claim calls).
const NODE = 'https://seed1.neo.org:10331';
// The two system assets' ids, as the chain shows them.
const ASSETS = {
  NEO: '0xc56f33fc6ecfcd0c225c4ab356fee59390af8560be0e930faebe74a6daff7c9b',
  GAS: '0x602c79718b16e442de58778e148d0b1084e3b2dffd5de6b7b16cee7969282de7',
};
const DECIMALS = { NEO: 0, GAS: 8 };
const TX_CLAIM = 0x02;
const TX_CONTRACT = 0x80;

// ---------------------------------------------------------------- node
async function rpc(method, params) {
  const res = await fetch(NODE, {
    method: 'POST',
    headers: { 'Content-Type': 'application/json' },
    body: JSON.stringify({ jsonrpc: '2.0', id: 1, method, params }),
  });
  const body = await res.json();
  if (body.error) throw new Error(body.error.message || JSON.stringify(body.error));
  if (!res.ok) throw new Error('node answered ' + res.status);
  return body.result;
}
function answer(fn) {
  Promise.resolve()
    .then(fn)
    .then(
      (id) => android.jsSuccessHandler('transaction', id),
      (e) => android.jsFailureHandler('transaction', message(e))
    );
  return ok(['ASYNC']);
}

// ---------------------------------------------------------------- transactions
const hash256 = (hex) => reversed(hexToBytes(String(hex).replace(/^0x/i, '').toLowerCase()));
// A node's value (number or decimal text) in 10^-8 units.
const fixed8 = (v) => units(typeof v === 'number' ? v.toFixed(8) : v, 8, 'value');
const outpoint = (o) => concatBytes(hash256(o.txid), uintLE(o.n, 2));
const output = (asset, value, hash) => concatBytes(hash256(ASSETS[asset]), uintLE(value, 8), hash);

// Signs the unsigned bytes with the key, sends the transaction to the node and gives its id.
async function signAndSend(key, unsigned) {
  const witness = concatBytes(varBytes(concatBytes(u8(0x40), signP256(unsigned, key))), varBytes(verificationScript(publicKeyOf(key))));
  const accepted = await rpc('sendrawtransaction', [bytesToHex(concatBytes(unsigned, varint(1), witness))]);
  if (accepted !== true) throw new Error('the node refused the transaction');
  return txid(unsigned);
}

async function pay(key, toAddress, amount, asset) {
  const to = addressHash(toAddress);
  const self = scriptHashOf(publicKeyOf(key));
  const value = units(amount, DECIMALS[asset], 'amount') * 10n ** BigInt(8 - DECIMALS[asset]);
  if (value <= 0n) throw new Error('invalid amount: ' + amount);
  const holding = await rpc('getunspents', [addressOf(self)]);
  const balance = (holding.balance || []).find((b) => String(b.asset_hash).replace(/^0x/i, '') === ASSETS[asset].slice(2));
  const inputs = [];
  let total = 0n;
  for (const u of (balance && balance.unspent) || []) {
    if (total >= value) break;
    inputs.push(u);
    total += fixed8(u.value);
  }
  if (total < value) throw new Error('insufficient ' + asset);
  const outputs = [output(asset, value, to)];
  if (total > value) outputs.push(output(asset, total - value, self));
  const unsigned = concatBytes(u8(TX_CONTRACT, 0x00), varint(0), varint(inputs.length), ...inputs.map(outpoint),
    varint(outputs.length), ...outputs);
  return signAndSend(key, unsigned);
}

async function claim(key) {
  const self = scriptHashOf(publicKeyOf(key));
  const claimable = await rpc('getclaimable', [addressOf(self)]);
  const claims = claimable.claimable || [];
  if (!claims.length) throw new Error('no GAS to claim');
  const total = claims.reduce((sum, c) => sum + fixed8(c.unclaimed), 0n);
  const unsigned = concatBytes(u8(TX_CLAIM, 0x00), varint(claims.length), ...claims.map(outpoint), varint(0), varint(0),
    varint(1), output('GAS', total, self));
  return signAndSend(key, unsigned);
}

// ---------------------------------------------------------------- script functions
// [compressed public key, address]
function getPubAddrFromPrivKey(privHex) {
  return run(() => {
    const pub = publicKeyOf(privateKeyBytes(privHex));
    return [bytesToHex(pub), addressOf(scriptHashOf(pub))];
  });
}

// [WIF of the key (compressed)]
function getWIFFromPrivKey(privHex) {
  return run(() => [b58c.encode(concatBytes(u8(0x80), privateKeyBytes(privHex), u8(0x01)))]);
}

// Pays amount (whole NEO, or GAS with up to 8 decimals) of "NEO" or "GAS" to toAddress.
function buildPaymentTxWithPrivKey(privHex, toAddress, amount, asset) {
  return answer(() => {
    const sym = String(asset).toUpperCase();
    if (!ASSETS[sym]) throw new Error('unknown asset: ' + asset);
    return pay(privateKeyBytes(privHex), toAddress, amount, sym);
  });
}

// Claims the GAS that the address's spent NEO has generated, to the address itself.
function buildPaymentClaimGasTxWithPrivKey(privHex) {
  return answer(() => claim(privateKeyBytes(privHex)));
}

Object.assign(globalThis, { getPubAddrFromPrivKey, getWIFFromPrivKey, buildPaymentTxWithPrivKey, buildPaymentClaimGasTxWithPrivKey });
