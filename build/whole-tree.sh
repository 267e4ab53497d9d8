#!/usr/bin/env bash
# Compiles the whole tree (src/main/java, stubs/, R from src/main/res) into a scratch folder and
# prints its error count; errors go to target/whole-tree-errors.txt (or $1). Safe to run side by side.
# Needs one `mvn -q initialize` first (fetches and unpacks the AARs).
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
out=${1:-target/whole-tree-errors.txt}
mkdir -p target
[ -s target/classpath.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
scratch=$(mktemp -d)
trap 'rm -rf "$scratch"' EXIT
GEN_DIR=$scratch bash build/prepare-android.sh >"$scratch/aapt.log" 2>&1 || { cat "$scratch/aapt.log"; echo "aapt failed"; exit 1; }
find src/main/java stubs "$scratch/generated-sources/r" -name '*.java' -not -path 'stubs/*-server/*' -not -path 'stubs/wc-relay/*' 2>/dev/null > "$scratch/files"
mkdir -p "$scratch/classes"
javac -J-Xmx3g -encoding UTF-8 -nowarn -Xmaxerrs 200000 -proc:none ${WHOLE_TREE_JAVAC_OPTS:-} -d "$scratch/classes" \
  -cp "$(cat target/classpath.txt)" @"$scratch/files" > "$out" 2>&1
echo "errors: $(grep -c ': error:' "$out")"
