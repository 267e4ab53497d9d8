// Source of dot.bundle.js, the DOT script functions DotJsWrapperHelper calls, from the relay chains' shared source
// (substrate.common.mjs) with Polkadot's parameters. build/pages.mjs bundles it (mvn initialize) with the packages
// pinned in package.json.
import { substratePage } from './substrate.common.mjs';
import { expose } from '../bitcoin/utxo.common.mjs';

expose(substratePage({
  prefix: 0, // SS58 address format of Polkadot
  node: 'https://rpc.polkadot.io',
  transferKeepAlive: [5, 3], // Balances pallet, transfer_keep_alive
}).fns, ['isAddress', 'getPubAddr', 'buildPaymentTx']);
