// Source of ksm.bundle.js, the KSM script functions KsmJsWrapperHelper calls, from the relay chains' shared source
// (../dot/substrate.common.mjs) with Kusama's parameters. build/pages.mjs bundles it (mvn initialize) with the
// packages pinned in package.json.
import { substratePage } from '../dot/substrate.common.mjs';
import { expose } from '../bitcoin/utxo.common.mjs';

expose(substratePage({
  prefix: 2, // SS58 address format of Kusama
  node: 'https://kusama-rpc.polkadot.io',
  transferKeepAlive: [4, 3], // Balances pallet, transfer_keep_alive
}).fns, ['isAddress', 'getPubAddr', 'buildPaymentTx']);
