#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build dir>/aar, puts their classes in <build dir>/aar-classes, and builds R for the app
# and each library, and the resource APK that Robolectric loads, with Debian's aapt.
set -euo pipefail
T="${1:-target}"
rm -rf "$T/aar-classes" "$T/generated-sources/r"
mkdir -p "$T/aar-classes" "$T/generated-sources/r" "$T/android-config/com/android/tools"
res=()
pkgs=()
for a in "$T"/aar/*.aar; do
  d="${a%.aar}/"
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  # aapt 1 reads an id only in its <item type="id"> form
  [ -d "${d}res" ] && find "${d}res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' {} +
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/aar-classes"
  done
  [ -d "${d}res" ] && res+=(-S "${d}res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -F "$T/resources.apk" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/android-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.belviren.idphoto
PROPS
