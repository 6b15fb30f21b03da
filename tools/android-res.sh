#!/bin/bash
# Run by `mvn generate-sources`: unpacks the AARs that maven-dependency-plugin copied to target/aar,
# puts their classes into target/classes, and runs aapt (R.java for the app and every library + resource apk).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T"; exec 9>"$T/.android-res.lock"; flock 9
res=(-S src/main/res -S stubs/res); pkgs=(); assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$T/classes" "$T/generated-sources/r"
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -f "$d/.unpacked" ] || [ ! -f "$T/classes/.unpacked-$(basename "$d")" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$T/classes" && jar xf "$j"); fi
    done
    touch "$d/.unpacked" "$T/classes/.unpacked-$(basename "$d")"
  fi
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
if [ ! -f "$T/classes/.jetified" ]; then
  java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED \
    --add-exports java.base/jdk.internal.org.objectweb.asm.commons=ALL-UNNAMED tools/Jetify.java "$T/classes/com/scwang"
  touch "$T/classes/.jetified"
fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
