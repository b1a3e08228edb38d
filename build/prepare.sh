#!/usr/bin/env bash
# Runs before compile (pom.xml, generate-sources): unpacks each AAR and puts its classes on the class
# path, makes R with Debian's aapt from the app's and the AARs' resources, and tells Robolectric
# where the app's manifest and linked resources are.
set -euo pipefail
root=$(cd "$1" && pwd)
t=$root/target
gen=$t/generated-sources/r
mkdir -p "$gen" "$t/classes" "$t/test-classes/com/android/tools" "$t/assets"
res=()
pkgs=()
for f in "$t"/aars/*.aar; do
  a=${f%.aar}/
  [ -d "$a" ] || unzip -qo "$f" -d "$a"
  for j in "$a"classes.jar "$a"libs/*.jar; do
    [ -f "$j" ] && { unzip -qqo "$j" -x 'META-INF/*' -d "$t/classes" || [ $? = 11 ]; }  # 11: only META-INF
  done
  if [ -d "$a"res ] && [ -n "$(ls -A "$a"res)" ]; then
    res+=(-S "$a"res)
    pkgs+=("$(grep -o 'package="[^"]*"' "$a"AndroidManifest.xml | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$t/assets
android_custom_package=net.solratra.cb123
PROPS
