#!/bin/bash
# Unzips each AAR's classes into target/classes (test-only AARs into target/test-classes)
# and runs aapt once over the app's res and every AAR's res: R for com.dorlador.app and
# each AAR package, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
tr ':' '\n' < $T/aar-main.txt | sort -u > $T/aar-main.list
tr ':' '\n' < $T/aar-all.txt | sort -u > $T/aar-all.list
res_args=() packages=()
for aar in $(cat $T/aar-all.list); do
  dir=$T/aar/$(basename "$aar" .aar)
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  out=$T/classes
  grep -qxF "$aar" $T/aar-main.list || out=$T/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $out
  done
  [ "$out" = $T/classes ] || continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
