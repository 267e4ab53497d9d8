#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin fetched into target/aar, then has Debian's aapt
# compile the app's resources with theirs and generate R for the app and each library, and
# writes the test_config.properties through which Robolectric loads the compiled resources.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$root/target}; libs=$root/lib/aar
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "needs: apt-get install aapt android-framework-res" >&2; exit 1; }
cd "$libs"
res_args=() pkgs=()
for aar in *.aar; do
  name=${aar%.aar}
  if [ ! -d "$name" ] || [ "$aar" -nt "$name" ]; then
    rm -rf "$name"; mkdir "$name"; (cd "$name" && unzip -qo "../$aar")
    [ -f "$name/classes.jar" ] || (cd "$name" && zip -q classes.jar AndroidManifest.xml)
    # this aapt reads no <id name="x"/> tag
    [ -d "$name/res" ] && find "$name/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
  if [ -d "$name/res" ] && [ -n "$(ls -A "$name/res")" ]; then
    res_args+=(-S "$libs/$name/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$name/AndroidManifest.xml" | head -1)")
  fi
done
app_res=() assets=()
[ -d "$root/src/main/res" ] && app_res=(-S "$root/src/main/res")
# the merged assets: src/main/assets with the pages' bundles (build/pages.sh)
[ -d "$t/assets" ] && assets=(-A "$t/assets")
gen=${GEN_DIR:-$t}
mkdir -p "$gen/generated-sources/r"
# the manifest with the assistant's redirect scheme filled in from BTConfig.APP_IDENTIFIER
scheme=$(sed -n 's/.*String APP_IDENTIFIER = "\([^"]*\)".*/\1/p' "$root/src/main/java/com/brarenia/www/bittool/core/BTConfig.java")
[ -n "$scheme" ] || { echo "no APP_IDENTIFIER in BTConfig.java" >&2; exit 1; }
sed "s/\${bittoolScheme}/$scheme/g" "$root/src/main/AndroidManifest.xml" > "$gen/AndroidManifest.xml"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$gen/AndroidManifest.xml" \
  "${app_res[@]}" "${res_args[@]}" "${assets[@]}" -I "$fw" \
  -J "$gen/generated-sources/r" -F "$gen/resources.ap_" --extra-packages "$extra"
touch "$libs/ready"
[ -z "${GEN_DIR:-}" ] || exit 0
cfg=$t/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$t/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$t/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.brarenia.www
CFG
