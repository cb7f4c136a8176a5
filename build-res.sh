#!/usr/bin/env bash
# Puts the classes of every AAR on the class path and makes R with aapt (run by Maven in generate-sources).
set -euo pipefail
fw="$1"; t="$2"; cd "$(dirname "$0")"
rm -rf $t/aar/x $t/assets; mkdir -p $t/aar/x $t/classes $t/test-classes $t/assets $t/generated-sources/r
cp -r src/main/assets/. $t/assets/ 2>/dev/null || true
res=(); pkgs=()
for kind in res classes test; do
  for a in $t/aar/$kind/*.aar; do
    [ -e "$a" ] || continue
    d=$t/aar/x/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
    out=$t/classes; [ $kind = test ] && out=$t/test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d $out; done
    [ -d "$d/assets" ] && cp -r "$d/assets/." $t/assets/
    if [ $kind = res ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res+=(-S "$d/res"); pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
rm -rf $t/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A $t/assets \
  -I "$fw" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$(cd $t && pwd)/resources.ap_" com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker \
  > $t/test-classes/com/android/tools/test_config.properties
