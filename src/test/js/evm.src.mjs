// An Ethereum chain for the tests (@ethereumjs/vm), run by src/test/java/.../Evm.java in GraalJS:
// it runs the signed transactions the app sends to the server, as a node would, and answers calls.
// build/pages.mjs bundles it into target/test-js/evm.bundle.js.
import { createVM, runTx } from '@ethereumjs/vm';
import { Common, Mainnet, Hardfork } from '@ethereumjs/common';
import { createTxFromRLP } from '@ethereumjs/tx';
import { createAddressFromString, createAccount, hexToBytes, bytesToHex } from '@ethereumjs/util';

const common = new Common({ chain: Mainnet, hardfork: Hardfork.Prague });
let vm;
let now = 1700000000n;

async function account(address) {
  return (await vm.stateManager.getAccount(createAddressFromString(address.toLowerCase()))) || createAccount({});
}

globalThis.evm = {
  // A new chain with mainnet's rules (chain id 1).
  async reset() {
    vm = await createVM({ common });
  },
  // Moves the chain's clock on by seconds.
  advance(seconds) {
    now += BigInt(seconds);
  },
  async fund(address, wei) {
    const a = await account(address);
    a.balance += BigInt(wei);
    await vm.stateManager.putAccount(createAddressFromString(address.toLowerCase()), a);
  },
  async balance(address) {
    return String((await account(address)).balance);
  },
  async nonce(address) {
    return String((await account(address)).nonce);
  },
  // Runs a signed raw transaction in a block of its own: JSON {ok, error, created, gasUsed}.
  async send(raw) {
    const tx = createTxFromRLP(hexToBytes(raw), { common });
    const block = { header: { timestamp: now, number: 1n, gasLimit: 30000000n, baseFeePerGas: 7n, coinbase: createAddressFromString('0x' + '00'.repeat(20)) } };
    const r = await runTx(vm, { tx, block, skipBlockGasLimitValidation: true, skipHardForkValidation: true });
    now += 12n;
    const error = r.execResult.exceptionError;
    return JSON.stringify({
      ok: !error, error: error ? String(error.error) : '', created: r.createdAddress ? r.createdAddress.toString() : '',
      gasUsed: String(r.totalGasSpent),
    });
  },
  // The return data (0x hex) of a call of `to` with data, or "revert".
  async call(to, data) {
    const r = await vm.evm.runCall({
      to: createAddressFromString(to.toLowerCase()), data: hexToBytes(data), gasLimit: 10000000n,
      block: { header: { timestamp: now, number: 1n, gasLimit: 30000000n, baseFeePerGas: 7n } },
    });
    return r.execResult.exceptionError ? 'revert' : bytesToHex(r.execResult.returnValue);
  },
};
