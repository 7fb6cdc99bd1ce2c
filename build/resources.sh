#!/usr/bin/env bash
# Android build steps that Maven has no plug-in for here: puts each unpacked AAR's classes on the class path
# (target/classes), copies the libraries' res folders with the changes Debian's aapt 10 needs, and links them
# with src/main/res into one resource APK, with R classes for the app and for each library that reads its R.
# Usage: resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
libres=$target/res-libs
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$aars" "$libres" "$gen"

for file in "$target"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  [ -d "$aars/$name" ] || unzip -qo "$file" -d "$aars/$name"
done

for dir in "$aars"/*/; do
  name=$(basename "$dir")
  stamp=$target/classes/.aar-$name
  [ -f "$stamp" ] && continue
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'; done
  touch "$stamp"
done

python3 "$base/build/patch_res.py" "$aars" "$libres"

args=(-S "$base/src/main/res")
packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  [ -d "$libres/$name" ] && args+=(-S "$libres/$name")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay -I "$framework" -M "$base/src/main/AndroidManifest.xml" \
  "${args[@]}" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=org.quatanor.beer_browser
PROPS
