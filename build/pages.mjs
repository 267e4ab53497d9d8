// Builds the coins' script pages: copies src/main/assets into the merged assets folder (argument 1,
// default target/assets) that aapt packs and Robolectric reads, and bundles each page source
// <dir>/<name>.src.mjs with the npm packages of package.json into <dir>/<name>.bundle.js there
// (esbuild, IIFE), where the page's html loads it. Sources (*.mjs) stay out of the merged folder.
// The app's contracts are compiled first (build/contracts.mjs); pages import them as "@brarenia/contracts".
import { build } from 'esbuild';
import { cpSync, mkdirSync, readdirSync, rmSync } from 'node:fs';
import { dirname, join, relative, resolve } from 'node:path';
import { fileURLToPath } from 'node:url';
import { compileContracts } from './contracts.mjs';

const root = resolve(dirname(fileURLToPath(import.meta.url)), '..');
const src = join(root, 'src/main/assets');
const out = resolve(process.argv[2] || join(root, 'target/assets'));
const contracts = compileContracts(root);

rmSync(out, { recursive: true, force: true });
mkdirSync(out, { recursive: true });
cpSync(src, out, { recursive: true, filter: (f) => !f.endsWith('.mjs') });

const pages = [];
(function walk(dir) {
  for (const e of readdirSync(dir, { withFileTypes: true })) {
    const f = join(dir, e.name);
    if (e.isDirectory()) walk(f);
    else if (e.name.endsWith('.src.mjs')) pages.push(f);
  }
})(src);

await Promise.all(pages.map((page) => build({
  entryPoints: [page],
  outfile: join(out, relative(src, page)).replace(/\.src\.mjs$/, '.bundle.js'),
  bundle: true,
  format: 'iife',
  target: 'es2020',
  minify: true,
  charset: 'utf8',
  loader: { '.txt': 'text', '.wasm': 'binary' },
  // node's own modules, which some packages require only when they run under node, and
  // zksync-crypto's asm.js build, which it requires only where WebAssembly is missing
  external: ['fs', 'path', 'crypto', './zksync-crypto-bundler_asm.js'],
  alias: { '@brarenia/contracts': contracts },
  logLevel: 'warning',
})));
console.log(`pages: ${pages.length} bundled into ${relative(root, out)}`);

// The tests' Ethereum chain (src/test/js/evm.src.mjs, run by src/test/java/.../Evm.java).
await build({
  entryPoints: [join(root, 'src/test/js/evm.src.mjs')],
  outfile: join(root, 'target/test-js/evm.bundle.js'),
  bundle: true,
  format: 'iife',
  target: 'es2020',
  minify: true,
  logLevel: 'warning',
});
