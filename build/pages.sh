#!/usr/bin/env bash
# Installs the pages' npm packages (package-lock.json) when they changed, then bundles the pages
# into the merged assets folder $1/assets (build/pages.mjs).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$root/target}
cd "$root"
if [ ! -f node_modules/.package-lock.json ] || [ package-lock.json -nt node_modules/.package-lock.json ]; then
  npm ci --no-audit --no-fund --loglevel=error
fi
node build/pages.mjs "$t/assets"
