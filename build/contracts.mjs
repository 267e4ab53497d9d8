// Compiles the app's contracts (src/main/contracts/*.sol) with the solc of package.json and writes
// their ABI and creation bytecode to target/contracts/contracts.json, which the eth pages import
// (build/pages.mjs maps the name "@brarenia/contracts" to it).
import { createRequire } from 'node:module';
import { mkdirSync, readdirSync, readFileSync, writeFileSync } from 'node:fs';
import { dirname, join } from 'node:path';

const solc = createRequire(import.meta.url)('solc');

export function compileContracts(root) {
  const dir = join(root, 'src/main/contracts');
  const sources = {};
  for (const f of readdirSync(dir).filter((f) => f.endsWith('.sol'))) sources[f] = { content: readFileSync(join(dir, f), 'utf8') };
  const output = JSON.parse(solc.compile(JSON.stringify({
    language: 'Solidity',
    sources,
    settings: {
      // paris: no PUSH0 or MCOPY, so the code runs on every EVM chain the app serves
      evmVersion: 'paris',
      // the smallest code, so deploys fit the gas limit the app gives them (980000)
      viaIR: true,
      debug: { revertStrings: 'strip' },
      optimizer: { enabled: true, runs: 1 },
      outputSelection: { '*': { '*': ['abi', 'evm.bytecode.object'] } },
    },
  })));
  const errors = (output.errors || []).filter((e) => e.severity === 'error');
  if (errors.length) throw new Error(errors.map((e) => e.formattedMessage).join('\n'));
  const contracts = {};
  for (const file of Object.values(output.contracts)) {
    for (const [name, c] of Object.entries(file)) {
      if (c.evm.bytecode.object) contracts[name] = { abi: c.abi, bytecode: '0x' + c.evm.bytecode.object };
    }
  }
  const out = join(root, 'target/contracts/contracts.json');
  mkdirSync(dirname(out), { recursive: true });
  writeFileSync(out, JSON.stringify(contracts));
  return out;
}
